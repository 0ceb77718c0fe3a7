/*
 * Walks the challenge setup wizard from the grid activity and checks the row it stores. Each test
 * taps a challenge tile, opens its info sheet, and answers the bottom-sheet steps shown one at a
 * time in the sheet's fragment container. It then reads the row back by type from the app's
 * database and, for some tests, the alarm scheduled for the row's id. The static helpers give
 * views a fixed size so list rows exist, find and tap rows by their text, and fetch the current
 * wizard step; ChallengeScreensTest and ChallengeExportTest use them too. premiumInfoSheet,
 * startSheet and setTime shorten the common path for tests run as a premium user.
 */
package com.syvonix.dailypositivefocus.ui.challenges;

import static com.syvonix.dailypositivefocus.ui.UiTestSupport.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.dailypositiveaffirmations.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import android.content.SharedPreferences;

import com.syvonix.dailypositivefocus.TestPremium;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

import java.util.Collections;

import app.challenges.SheetContainerFragment;
import app.util2.ApplicationSettingsKt;
import app.data.PositiveDatabaseHelper;
import app.data.ReminderData;
import app.reminders.ReminderUtils;

/** A challenge started from the grid, through its info sheet and every wizard step. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ChallengeStartTest {

    /**
     * Measures and lays out the view at exactly 1080 by 6000 pixels, so a RecyclerView creates and
     * binds the rows that fit. Without this, findViewHolderForAdapterPosition and the text
     * searches find nothing.
     */
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 6000);
    }

    /** Clicks the list row that shows the given text (the nearest clicked view around it). */
    static boolean clickRowWithText(View v, String text) {
        // contentEquals compares the shown CharSequence, so styled text matches as well as plain
        // text.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            View row = v;
            while (!row.hasOnClickListeners() && !(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            tap(row);
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Depth-first in child order, so the first matching TextView decides which row is
            // tapped.
            for (int i = 0; i < g.getChildCount(); i++) if (clickRowWithText(g.getChildAt(i), text)) return true;
        }
        // Also false when the text sits only in rows not laid out.
        return false;
    }

    static boolean hasText(View v, String text) {
        // Searches the same way as clickRowWithText but only reports a match; an empty tree gives
        // false.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * A premium user. The app's start-up purchase refresh runs on a background thread and, finding no
     * purchase on the billing stand-in, stores "not premium"; it is awaited first, then a paid
     * subscription reaches the app's purchases listener (Play's part, played by the test).
     */
    static Fragment infoSheet(ChallengesMainActivity a) {
        // Returns the first ChallengeInfoFragment among the nav host's children, or null if the
        // tile tap opened none.
        for (Fragment f : a.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main)
                .getChildFragmentManager().getFragments()) if (f instanceof ChallengeInfoFragment) return f;
        return null;
    }

    static View step(SheetContainerFragment sheet) {
        // Idles first so that a step swapped in by the previous tap has been committed before it
        // is read.
        ShadowLooper.idleMainLooper();
        // Each call returns the step shown now, so callers call step again after every tap instead
        // of keeping a view.
        Fragment f = sheet.getChildFragmentManager().findFragmentById(R.id.fragment_container);
        assertNotNull("wizard step shown", f);
        View v = f.requireView();
        // Lays out the step so rows inside it, such as the affirmation choices, exist for
        // clickRowWithText.
        layout(v);
        return v;
    }

    @Test
    public void startAffirmationChallengeThroughWizard() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so the start is not held up by the notification permission request.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // From the app's start: the challenges list's add button opens the grid.
        com.syvonix.dailypositivefocus.MainActivity main = Robolectric.buildActivity(com.syvonix.dailypositivefocus.MainActivity.class).setup().get();
        Navigation.findNavController(main, R.id.nav_host_fragment_content_main).navigate(R.id.nav_challenges);
        ShadowLooper.idleMainLooper();
        tap(main.getAddFab());
        ChallengesMainActivity a = Robolectric.buildActivity(ChallengesMainActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        NavController nc = Navigation.findNavController(a, R.id.nav_host_fragment_content_main);
        // The grid activity opens on the grid destination of its own nav graph.
        assertEquals(R.id.nav_challenges_grid, nc.getCurrentDestination().getId());

        // Grid: the tile of 3008 (an affirmation challenge open without premium).
        RecyclerView grid = a.findViewById(R.id.challengesList);
        layout(grid);
        int pos = ReminderUtils.getChallengeTypes().indexOf(3008);
        // The tile at the type's index in getChallengeTypes; the list's order decides the
        // position.
        tap(grid.findViewHolderForAdapterPosition(pos).itemView);
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_challenge_info, nc.getCurrentDestination().getId());

        // Info sheet: "start".
        Fragment info = infoSheet(a);
        assertNotNull("info sheet", info);
        tap(info.requireView().findViewById(R.id.startChallenge));
        ShadowLooper.idleMainLooper();
        // The start button opens the setup wizard as a dialog fragment tagged "bottomDialog".
        SheetContainerFragment sheet = (SheetContainerFragment) a.getSupportFragmentManager().findFragmentByTag("bottomDialog");
        assertNotNull("setup sheet shown", sheet);

        // Days: 30; once a day; back steps from the time to the days; again 30, once a day; time
        // 08:15; 2 random affirmations; review: start.
        tap(step(sheet).findViewById(R.id.howLongLast30));
        tap(step(sheet).findViewById(R.id.oncePerDay));
        assertNotNull(step(sheet).findViewById(R.id.timePicker));
        // Back is sent as a key press, down and then up, to the sheet's dialog, and must return
        // from the time step to the days step.
        sheet.getDialog().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        sheet.getDialog().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        // After stepping back, the days and frequency are answered again, so the choices are not
        // assumed to survive the back step.
        tap(step(sheet).findViewById(R.id.howLongLast30));
        tap(step(sheet).findViewById(R.id.oncePerDay));
        View times = step(sheet);
        android.widget.TimePicker tp = times.findViewById(R.id.timePicker);
        tp.setHour(8);
        tp.setMinute(15);
        tap(times.findViewById(R.id.nextChallenge));
        View sel = step(sheet);
        ShadowLooper.idleMainLooper();
        layout(sel);
        // Choosing the 2-random-affirmations row moves to the review step, whose start button is
        // tapped next.
        assertTrue(clickRowWithText(sel, app.getString(R.string.show_2_random_affirmations)));
        tap(step(sheet).findViewById(R.id.startChallenge));
        ShadowLooper.idleMainLooper();

        ReminderData row = ReminderUtils.database.getItemByType(3008);
        assertNotNull("items2 row", row);
        assertEquals(30, row.challengeLength);
        assertEquals(8, row.hour);
        assertEquals(15, row.minute);
        assertTrue(row.challengeStart > 0);
        // A started challenge is stored with 10004 as its feature, the same value the other tests
        // pass to ReminderData.
        assertEquals(10004, row.feature);
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The next scheduled alarm's pending intent carries the new row's id as its action, the
        // key alarmSet matches in ChallengeScreensTest.
        assertEquals("alarm for the row's id", "" + row.id, shadowOf(shadowOf(am).getNextScheduledAlarm().operation).getSavedIntent().getAction());
    }

    /** A journaling challenge (premium user): days -> time -> review, no affirmation steps. */
    @Test
    public void startJournalingChallengeThroughWizard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Fragment info = premiumInfoSheet(app, 3002);
        SheetContainerFragment sheet = startSheet(info);
        // A journaling challenge goes from the days step straight to the time step, with no
        // frequency step.
        tap(step(sheet).findViewById(R.id.howLongLast14));
        setTime(sheet, 20);
        // After the time, the next step is the review, with no affirmation choice.
        tap(step(sheet).findViewById(R.id.startChallenge));
        ShadowLooper.idleMainLooper();

        ReminderData row = ReminderUtils.database.getItemByType(3002);
        assertNotNull("items2 row", row);
        assertEquals(14, row.challengeLength);
        assertEquals(20, row.hour);
        assertTrue(row.challengeStart > 0);
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertEquals("" + row.id, shadowOf(shadowOf(am).getNextScheduledAlarm().operation).getSavedIntent().getAction());
    }

    /** Grid -> the tile of the type -> its info sheet (a premium user). */
    private static Fragment premiumInfoSheet(Application app, int type) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        TestPremium.set(app);
        ChallengesMainActivity a = Robolectric.buildActivity(ChallengesMainActivity.class,
                new Intent(app, ChallengesMainActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView grid = a.findViewById(R.id.challengesList);
        layout(grid);
        tap(grid.findViewHolderForAdapterPosition(ReminderUtils.getChallengeTypes().indexOf(type)).itemView);
        ShadowLooper.idleMainLooper();
        return infoSheet(a);
    }

    /** The info sheet's start button: the setup sheet it opens. */
    private static SheetContainerFragment startSheet(Fragment info) {
        tap(info.requireView().findViewById(R.id.startChallenge));
        // Reads the sheet without idling; later calls to step() idle before reading its content.
        return (SheetContainerFragment) info.requireActivity().getSupportFragmentManager().findFragmentByTag("bottomDialog");
    }

    private static void setTime(SheetContainerFragment sheet, int hour) {
        View times = step(sheet);
        ((android.widget.TimePicker) times.findViewById(R.id.timePicker)).setHour(hour);
        ((android.widget.TimePicker) times.findViewById(R.id.timePicker)).setMinute(0);
        // Moving past the time step commits the hour with minute 0.
        tap(times.findViewById(R.id.nextChallenge));
    }

    /** The weekly review (3007) is counted in weeks: its shortest card is 4 weeks. */
    @Test
    public void weeklyReviewShortestCardIsFourWeeks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Fragment info = premiumInfoSheet(app, 3007);
        SheetContainerFragment sheet = startSheet(info);
        // The card tapped is the one with the 14 id, yet the stored length is 4, because this type
        // counts in weeks.
        tap(step(sheet).findViewById(R.id.howLongLast14));
        setTime(sheet, 19);
        // This type has one more step after the time, answered with its next button before the
        // review.
        tap(step(sheet).findViewById(R.id.nextChallenge));
        tap(step(sheet).findViewById(R.id.startChallenge));
        ShadowLooper.idleMainLooper();
        ReminderData row = ReminderUtils.database.getItemByType(3007);
        assertNotNull("items2 row", row);
        assertEquals(4, row.challengeLength);
    }

    /** An affirmation challenge's "select and add" step offers own affirmations, not own questions. */
    @Test
    public void affirmationChallengeOwnRowOffersOwnAffirmations() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Fragment info = premiumInfoSheet(app, 3008);
        SheetContainerFragment sheet = startSheet(info);
        tap(step(sheet).findViewById(R.id.howLongLast30));
        tap(step(sheet).findViewById(R.id.oncePerDay));
        setTime(sheet, 8);
        // From the affirmation choice step, the select-and-add row leads to a further step.
        assertTrue(clickRowWithText(step(sheet), app.getString(R.string.select_and_add_affirmations)));
        View own = step(sheet);
        assertTrue("own affirmations row", hasText(own, app.getString(R.string.label_add_own_affirmation)));
        assertFalse(hasText(own, app.getString(R.string.label_add_own_questions)));
    }

    /** Restart of a finished challenge from its info sheet sets up the same challenge again. */
    @Test
    public void restartFromInfoSheetStartsTheSameChallengeAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PositiveDatabaseHelper db = ReminderUtils.database;
        long old = System.currentTimeMillis() - 40 * 86_400_000L;
        // Stored 40 days into a 14-day length, so the challenge is finished and its info sheet
        // offers restart.
        db.saveItem(new ReminderData(3002, 10004, 4716, java.util.Collections.emptyList(), java.util.Collections.singletonList(100),
                8, 0, "", 14, old, 1, 0, 0, old));
        Fragment info = premiumInfoSheet(app, 3002);
        View restart = info.requireView().findViewById(R.id.restartChallenge);
        assertEquals(View.VISIBLE, restart.getVisibility());
        tap(restart);
        ShadowLooper.idleMainLooper();
        SheetContainerFragment sheet = (SheetContainerFragment) info.requireActivity().getSupportFragmentManager().findFragmentByTag("bottomDialog");
        // Restart runs the same wizard; a new length of 30 and time 20 replace the old 14 and 8.
        tap(step(sheet).findViewById(R.id.howLongLast30));
        setTime(sheet, 20);
        tap(step(sheet).findViewById(R.id.startChallenge));
        ShadowLooper.idleMainLooper();
        ReminderData row = db.getItemByType(3002);
        assertEquals(30, row.challengeLength);
        assertEquals(20, row.hour);
        // With a new start and a 30-day length, the challenge no longer counts as completed.
        assertFalse("running again", ReminderUtils.isChallengeCompleted(row));
    }
}
