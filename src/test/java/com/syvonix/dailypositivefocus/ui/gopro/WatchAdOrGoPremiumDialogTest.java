/*
 * Checks the premium gate on restarting a challenge. A finished, locked challenge is written
 * straight into the database, ChallengeActivity is opened on it, and its restart button is tapped
 * twice. The first time the "ChallengePremiumDialog" fragment is closed, which must remove it and
 * start nothing. The second time the dialog must show the go-premium-to-restart title with the
 * watch-ad button hidden, and its go-premium button must start GoPremiumActivity, dismiss the
 * dialog and leave premium false.
 */
package com.syvonix.dailypositivefocus.ui.gopro;

import static com.syvonix.dailypositivefocus.ui.UiTestSupport.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.MainActivity;
import com.syvonix.dailypositivefocus.ui.challenges.ChallengeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import app.reminders.ReminderUtils;
import app.advertiser.WatchAdOrGoPremiumDialog;
import app.data.PositiveDatabaseHelper;
import app.data.ReminderData;
import app.util2.ApplicationSettingsKt;

/** Restarting a completed, locked challenge asks for premium through the dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WatchAdOrGoPremiumDialogTest {

    @Test
    public void lockedRestartOffersPremium() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        long now = System.currentTimeMillis();
        // The start time is 40 days back: 40 × 86,400,000 = 3,456,000,000 ms. This exceeds
        // Integer.MAX_VALUE (2,147,483,647), so the 40L long literal is needed to avoid int
        // overflow. The same value serves as the challenge's id and as the last constructor
        // argument.
        long id = now - 40L * 24 * 3600 * 1000;
        // A 30-day challenge of type 3009 (an affirmation challenge, locked without premium) started 40 days ago.
        assertTrue(ReminderUtils.database.saveItem(new ReminderData(3009, 10004, 1, new ArrayList<>(), new ArrayList<>(),
                8, 15, "", 30, id, 1, 0, 0, id)));
        // The "challenge" extra carries the same id that was saved above.
        ChallengeActivity challenge = Robolectric.buildActivity(ChallengeActivity.class,
                new Intent(main, ChallengeActivity.class).putExtra("challenge", id)).setup().get();
        // Idling runs the work the activity posted during setup before the restart button's
        // visibility is checked.
        ShadowLooper.idleMainLooper();
        View restart = challenge.findViewById(R.id.restartChallenge);
        assertEquals(View.VISIBLE, restart.getVisibility());
        // Close only closes.
        tap(restart);
        ShadowLooper.idleMainLooper();
        // The cast needs a fragment under this tag, so the tap must have shown the dialog.
        WatchAdOrGoPremiumDialog closed = (WatchAdOrGoPremiumDialog) challenge.getSupportFragmentManager().findFragmentByTag("ChallengePremiumDialog");
        tap(closed.binding.closeButton);
        ShadowLooper.idleMainLooper();
        // The dialog is fetched again below because closing removed this instance.
        assertNull(challenge.getSupportFragmentManager().findFragmentByTag("ChallengePremiumDialog"));
        assertNull(shadowOf(challenge).getNextStartedActivity());

        tap(restart);
        ShadowLooper.idleMainLooper();
        WatchAdOrGoPremiumDialog dialog = (WatchAdOrGoPremiumDialog) challenge.getSupportFragmentManager().findFragmentByTag("ChallengePremiumDialog");
        assertNotNull(dialog);
        assertEquals(challenge.getString(R.string.label_go_premium_to_restart_the_challenge), dialog.binding.title.getText().toString());
        // In this case only the premium route is offered.
        assertEquals(View.GONE, dialog.binding.watchAdButton.getVisibility());
        tap(dialog.binding.goPremiumButton);
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(challenge).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(GoPremiumActivity.class.getName(), next.getComponent().getClassName());
        // Going to the purchase screen dismisses the dialog. Premium is still false because
        // nothing was bought.
        assertNull(challenge.getSupportFragmentManager().findFragmentByTag("ChallengePremiumDialog"));
        assertFalse(ApplicationSettingsKt.isPremium(challenge));
    }
}
