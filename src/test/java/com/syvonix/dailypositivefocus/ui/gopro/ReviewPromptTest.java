/*
 * Walks the rate-app bottom sheet over MainActivity through every branch of its two-step flow.
 * open shows the sheet with CommonUtils.showRateAppDialog and fetches it by the tag
 * "rateAppBottomDialog". click taps a button in the sheet's current dialog and idles the looper,
 * so the next step or the dismissal is applied. The same two button ids, okSureButton and
 * noThanksButton, serve both steps, so what a tap means depends on the step. Each test checks the
 * intent started (store page, mail chooser or none), that the sheet is removed, and the
 * PREFERENCES_IS_REVIEW_DIALOG_SHOWN and PREFERENCES_REVIEW_DIALOG_NEW_TIMER_3 preferences.
 */
package com.syvonix.dailypositivefocus.ui.gopro;

import static com.syvonix.dailypositivefocus.ui.UiTestSupport.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.helpers.CommonUtils;
import app.util.AppHelpers;
import app.util2.ApplicationSettingsKt;

/** The review prompt sheet over MainActivity, through its states. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ReviewPromptTest {

    private static DialogFragment open(MainActivity main) {
        CommonUtils.showRateAppDialog(main);
        // The fragment transaction that adds the sheet is committed through the main looper.
        // Without idling, the lookup below would find nothing.
        ShadowLooper.idleMainLooper();
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("rateAppBottomDialog");
        assertNotNull(sheet);
        return sheet;
    }

    private static void click(DialogFragment sheet, int id) {
        // The button is looked up fresh from the dialog on each call because the sheet's content
        // changes between steps. The visibility assertion makes sure the id belongs to a button
        // shown in the current step.
        Dialog dialog = sheet.getDialog();
        View button = dialog.findViewById(id);
        assertNotNull(button);
        assertEquals(View.VISIBLE, button.getVisibility());
        tap(button);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void likeThenReviewOpensStorePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DialogFragment sheet = open(main);
        click(sheet, R.id.okSureButton);   // do you like -> would you like to review
        click(sheet, R.id.okSureButton);   // -> store page
        Intent store = shadowOf(main).getNextStartedActivity();
        assertNotNull(store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent's data must include the app's own package name, so the link points at
        // this app's page.
        assertTrue(store.getDataString().contains(main.getPackageName()));
        // After the store branch the shown flag is set and the sheet is removed.
        assertTrue(ApplicationSettingsKt.getPreferences(main).getBoolean("PREFERENCES_IS_REVIEW_DIALOG_SHOWN", false));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("rateAppBottomDialog"));
    }

    @Test
    public void laterReschedulesTheTimer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DialogFragment sheet = open(main);
        // before is taken ahead of both taps, so any timer the app writes is computed no earlier
        // than this instant.
        long before = System.currentTimeMillis();
        click(sheet, R.id.okSureButton);
        click(sheet, R.id.laterButton);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("rateAppBottomDialog"));
        // Later is the only branch here that leaves the shown flag false.
        assertFalse(ApplicationSettingsKt.getPreferences(main).getBoolean("PREFERENCES_IS_REVIEW_DIALOG_SHOWN", false));
        long timer = ApplicationSettingsKt.getLong(main, "PREFERENCES_REVIEW_DIALOG_NEW_TIMER_3");
        // Three days are 3 × 24 × 3600 × 1000 = 259,200,000 ms. Less one hour of slack (3,600,000
        // ms), the stored timer must be at least 255,600,000 ms after before.
        assertTrue(timer >= before + 3L * 24 * 3600 * 1000 - 3_600_000L);
    }
    @Test
    public void dislikeThenFeedbackOpensEmail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DialogFragment sheet = open(main);
        click(sheet, R.id.noThanksButton);   // do you like -> not really -> would you like to give feedback
        click(sheet, R.id.okSureButton);     // -> feedback e-mail
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // This typed getParcelableExtra overload exists from API 33 and is available because the
        // tests run on sdk 35. The mail intent is wrapped inside the chooser's EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The recipient array must hold exactly the one address from own_email_address, and the
        // subject must come from label_feedback_email_subject.
        assertArrayEquals(new String[]{main.getString(R.string.own_email_address)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(main.getString(R.string.label_feedback_email_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(ApplicationSettingsKt.getPreferences(main).getBoolean("PREFERENCES_IS_REVIEW_DIALOG_SHOWN", false));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("rateAppBottomDialog"));
    }

    @Test
    public void noThanksStopsThePromptWithoutNewTimer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On a freshly built activity the prompt counts as due. This gives the final assertion a
        // state change to check.
        assertTrue(AppHelpers.isReviewDialogDue(main));
        DialogFragment sheet = open(main);
        click(sheet, R.id.noThanksButton);   // -> would you like to give feedback
        click(sheet, R.id.noThanksButton);   // -> no thanks
        // Neither no-thanks tap starts an activity.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("rateAppBottomDialog"));
        assertTrue(ApplicationSettingsKt.getPreferences(main).getBoolean("PREFERENCES_IS_REVIEW_DIALOG_SHOWN", false));
        // Unlike Later, this branch writes no timer key at all. Together with the shown flag, that
        // makes the prompt no longer due.
        assertFalse(ApplicationSettingsKt.getPreferences(main).contains("PREFERENCES_REVIEW_DIALOG_NEW_TIMER_3"));
        assertFalse(AppHelpers.isReviewDialogDue(main));
    }
}
