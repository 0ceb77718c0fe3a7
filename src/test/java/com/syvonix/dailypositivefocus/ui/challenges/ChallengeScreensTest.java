/*
 * Checks the challenge screens reached from MainActivity against rows written straight into the
 * app's database: the challenges list with its started and completed sections and row menu, the
 * challenge screen for affirmation and journaling challenges, editing through the setup sheet, and
 * restarting a finished locked challenge. Each test stores rows with store(), which also arms that
 * row's reschedule alarm. Screens are opened through challengesTab, openFromList or openFromGrid,
 * which rebuild each activity from the intent Robolectric recorded. Results are read back from the
 * database and from the shadow AlarmManager, whose alarms are matched by the alarm id carried as
 * the pending intent's action. The list and wizard helpers come from ChallengeStartTest.
 */
package com.syvonix.dailypositivefocus.ui.challenges;

import static com.syvonix.dailypositivefocus.ui.UiTestSupport.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

import app.advertiser.WatchAdOrGoPremiumDialog;
import app.challenges.SheetContainerFragment;
import app.data.AffirmationChallengeData;
import app.data.PositiveDatabaseHelper;
import app.data.ReminderData;
import app.journey.ui.JourneyItem;
import app.reminders.ReminderUtils;
import app.theme.ThemeBackgrounds;
import infotext.InfoUtils;
import reminder.ReminderScheduler;

/** The challenge screen and the challenges list, reached from MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ChallengeScreensTest {
    /**
     * The affirmation challenge that storeStartedChallenge stores before every test, with a length
     * of 30.
     */
    private static final int TYPE = 3008;
    /**
     * Alarm id of the TYPE row; alarmSet looks for it as the text "4711".
     */
    private static final int ALARM_ID = 4711;
    /**
     * One day in milliseconds, used to place challenge starts in the past.
     */
    private static final long DAY = 86_400_000L;
    private Application app;
    private PositiveDatabaseHelper db;
    /**
     * Start of the TYPE row, one DAY before setup, so that challenge is running on its first days.
     */
    private long started;

    @Before
    public void storeStartedChallenge() {
        app = RuntimeEnvironment.getApplication();
        db = ReminderUtils.database; // the app's own helper (a second one would race the start-up alarm restart)
        started = System.currentTimeMillis() - DAY;
        // Runs before each test, so every test begins with the TYPE row and its alarm already
        // present.
        store(TYPE, ALARM_ID, started, 30);
    }

    private void store(int type, int alarmId, long start, int length) {
        // The type, alarm id, length and start vary per call; the other values are fixed, and the
        // hour 8 and minute 15 here match the ones passed to the alarm below.
        assertTrue(db.saveItem(new ReminderData(type, 10004, alarmId, Collections.emptyList(), Collections.singletonList(100),
                8, 15, "", length, start, 1, 0, 0, start)));
        // Arms the row's alarm as the app would, so a later delete can be checked by the alarm's
        // absence.
        ReminderScheduler.setRescheduleAlarm(app, alarmId, true, 8, 15);
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Scans every scheduled alarm and compares its saved intent's action with the id as text; for
     * example, 4711 matches the action "4711". It returns false when nothing matches.
     */
    private boolean alarmSet(int alarmId) {
        for (ShadowAlarmManager.ScheduledAlarm a : alarms().getScheduledAlarms()) {
            if (("" + alarmId).equals(shadowOf(a.operation).getSavedIntent().getAction())) return true;
        }
        return false;
    }

    /**
     * Set by challengesTab, so a later test can pause and resume the same MainActivity.
     */
    private ActivityController<MainActivity> mainController;

    private MainActivity challengesTab() {
        // Building MainActivity also runs its start-up work, which idleMainLooper then lets finish
        // before navigation.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        ShadowLooper.idleMainLooper();
        NavController nc = Navigation.findNavController(main, R.id.nav_host_fragment_content_main);
        nc.navigate(R.id.nav_challenges);
        ShadowLooper.idleMainLooper();
        // Fails early if the navigation did not reach the challenges list.
        assertEquals(R.id.nav_challenges, nc.getCurrentDestination().getId());
        // Lays out the list so its rows exist for the text lookups that follow.
        ChallengeStartTest.layout(main.findViewById(R.id.challengesList));
        return main;
    }

    private String title(int type) {
        // Rows are found by their displayed title, so the test looks up the same string resource
        // the app uses for that type.
        return app.getString(ReminderUtils.getChallengeTitle(type));
    }

    private static ChallengeActivity open(Intent intent) {
        assertEquals(ChallengeActivity.class.getName(), intent.getComponent().getClassName());
        ChallengeActivity activity = Robolectric.buildActivity(ChallengeActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // A finishing activity here means the challenge screen rejected its intent.
        assertFalse("challenge open", activity.isFinishing());
        return activity;
    }

    /** Taps the list row of the type and opens the challenge screen it starts. */
    private ChallengeActivity openFromList(MainActivity main, int type) {
        // Asserts the row was found and tapped; the tap records the challenge screen's intent on
        // MainActivity.
        assertTrue(ChallengeStartTest.clickRowWithText(main.findViewById(R.id.challengesList), title(type)));
        return open(shadowOf(main).getNextStartedActivity());
    }

    /** MainActivity, challenges tab, its add button, the grid tile of the type, info sheet "go to challenge". */
    private ChallengeActivity openFromGrid(int type) {
        MainActivity main = challengesTab();
        tap(main.getAddFab());
        ChallengesMainActivity grid = Robolectric.buildActivity(ChallengesMainActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView tiles = grid.findViewById(R.id.challengesList);
        ChallengeStartTest.layout(tiles);
        // Uses the adapter position equal to the type's index in getChallengeTypes, as in
        // ChallengeStartTest.
        tap(tiles.findViewHolderForAdapterPosition(ReminderUtils.getChallengeTypes().indexOf(type)).itemView);
        ShadowLooper.idleMainLooper();
        // The info sheet's start button records an intent on the grid activity, which open() then
        // builds.
        tap(ChallengeStartTest.infoSheet(grid).requireView().findViewById(R.id.startChallenge));
        return open(shadowOf(grid).getNextStartedActivity());
    }

    /** Long-presses the list row of the type and picks the context-menu entry at index. */
    private void contextMenu(MainActivity main, int type, int index) {
        RecyclerView list = main.findViewById(R.id.challengesList);
        ChallengeStartTest.layout(list);
        // Only rows bound by the layout above are searched, so the type's row must fit in the
        // 6000-pixel height.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (ChallengeStartTest.hasText(row, title(type))) {
                // The row's more button opens the menu; if no row matches, no menu opens and the
                // dialog read below is whatever dialog came last.
                tap(row.findViewById(R.id.moreButton));
                break;
            }
        }
        ShadowLooper.idleMainLooper();
        // The menu appears as a framework AlertDialog, while confirmation dialogs are read as the
        // AndroidX one.
        android.app.AlertDialog menu = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = menu.getListView();
        // Clicks the item at that index: 0 is read more and 1 is delete in the tests below.
        shadowOf(items).performItemClick(index);
        ShadowLooper.idleMainLooper();
    }

    /** Started and completed sections, affirmation and journaling challenges; read more and delete from a row's menu. */
    @Test
    public void challengesListShowsStartedAndCompletedReadMoreAndDelete() {
        // 40 days into a 14-day length, so this challenge belongs in the completed section.
        store(3011, 4713, System.currentTimeMillis() - 40 * DAY, 14);
        // One day into 14 days, a started journaling challenge; with 3002 below, both sections
        // hold both kinds of challenge.
        store(3001, 4714, System.currentTimeMillis() - DAY, 14);
        store(3002, 4715, System.currentTimeMillis() - 40 * DAY, 14);
        MainActivity main = challengesTab();
        RecyclerView list = main.findViewById(R.id.challengesList);
        assertTrue(ChallengeStartTest.hasText(list, app.getString(R.string.started_challenges)));
        assertTrue(ChallengeStartTest.hasText(list, app.getString(R.string.completed_challenges)));
        assertTrue(ChallengeStartTest.hasText(list, title(TYPE)));
        assertTrue(ChallengeStartTest.hasText(list, title(3011)));
        assertTrue("started journaling challenge", ChallengeStartTest.hasText(list, title(3001)));
        assertTrue("completed journaling challenge", ChallengeStartTest.hasText(list, title(3002)));
        assertEquals(View.GONE, main.findViewById(R.id.emptyView).getVisibility());

        contextMenu(main, 3011, 0);
        // Read more shows the info dialog under the tag "InfoDialogFragment", titled with
        // InfoUtils' text for the type.
        DialogFragment info = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("InfoDialogFragment");
        assertNotNull("read more", info);
        assertEquals(InfoUtils.getInfoTitle(main, 3011), ((TextView) info.getDialog().findViewById(R.id.infoTitle)).getText().toString());
        info.dismiss();
        ShadowLooper.idleMainLooper();

        contextMenu(main, 3011, 1);
        // Confirms the delete dialog's positive button.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper();
        // The delete removes only the 3011 row and its alarm 4713; the TYPE row is checked to
        // remain.
        assertNull("row removed", db.getItemByType(3011));
        assertFalse("alarm removed", alarmSet(4713));
        assertNotNull("other challenge kept", db.getItemByType(TYPE));
        ShadowLooper.idleMainLooper(); // the list is rebuilt 100 ms later
        ChallengeStartTest.layout(list);
        assertFalse(ChallengeStartTest.hasText(list, title(3011)));
        assertTrue(ChallengeStartTest.hasText(list, title(TYPE)));
        // A journaling challenge opens on its journal list rather than on affirmation days.
        ChallengeActivity journaling = openFromList(main, 3001);
        assertEquals("its journal page", R.id.nav_journey_list_fragment,
                Navigation.findNavController(journaling, R.id.nav_host_fragment_content_main).getCurrentDestination().getId());
    }

    /** Affirmation challenge opened from the list: its days; delete removes row, alarm and day rows. */
    @Test
    public void challengeScreenShowsDaysAndDeleteRemovesRowAlarmAndDays() {
        // Both day rows share started as their first value, which the final query matches as
        // challengeGroup; the 5 is the same value used to look up the background below.
        db.insertAffirmationChallenge(new AffirmationChallengeData(started, started, TYPE, 5, "false", Arrays.asList(1, 2)));
        db.insertAffirmationChallenge(new AffirmationChallengeData(started, started + DAY, TYPE, 5, "false", Arrays.asList(3)));
        // Confirms the alarm exists before the delete, so its absence afterwards is meaningful.
        assertTrue(alarmSet(ALARM_ID));

        MainActivity main = challengesTab();
        ChallengeActivity activity = openFromList(main, TYPE);
        RecyclerView days = activity.findViewById(R.id.affirmationsList);
        assertNotNull(days);
        ChallengeStartTest.layout(days);
        // At least the two stored days must appear as list items.
        assertTrue("two day rows", days.getAdapter().getItemCount() >= 2);
        // a day's title and its affirmations read on the day's background (>= 4.5:1)
        int art = BitmapFactory.decodeResource(app.getResources(), ThemeBackgrounds.getBackgroundDrawable(app, 5)).getPixel(0, 0);
        for (int line : new int[] {R.id.title, R.id.affirmationTypes}) {
            TextView text = days.findViewById(line);
            assertTrue(text.getText() + " contrast", ColorUtils.calculateContrast(text.getCurrentTextColor(), art) >= 4.5);
        }
        TextView progress = activity.findViewById(R.id.journalText);
        assertTrue("progress line shown", progress.isShown());
        // The day count comes from getOngoingDays on the stored row, and 30 is the length passed
        // in setup.
        assertTrue(progress.getText().toString().endsWith("Day " + ReminderUtils.getOngoingDays(db.getItemByType(TYPE)) + " of 30"));
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());

        // The delete item opens a confirmation dialog; nothing is removed until its positive
        // button is tapped.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_delete));
        ShadowLooper.idleMainLooper();
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper();

        assertNull("row removed", db.getItemByType(TYPE));
        assertFalse("alarm removed", alarmSet(ALARM_ID));
        // Counts the day rows left in the challenge's group, keyed by started as text.
        assertEquals("day rows removed", 0, db.getReadableDatabase()
                .rawQuery("select * from affirmationChallenges where challengeGroup=?", new String[]{"" + started}).getCount());
        // After the delete, the challenge screen closes itself.
        assertTrue(activity.isFinishing());
        mainController.pause().resume(); // back on the list: it is rebuilt
        ShadowLooper.idleMainLooper();
        ChallengeStartTest.layout(main.findViewById(R.id.challengesList));
        assertFalse(ChallengeStartTest.hasText(main.findViewById(R.id.challengesList), title(TYPE)));
    }

    /** Journaling challenge: progress, its journal entries, and a new entry saved with the toolbar's Save. */
    @Test
    public void journalingChallengeScreenShowsProgressAndEntriesAndSavesNewOne() throws Exception {
        // Journaling challenges need premium, as in ChallengeExportTest.
        com.syvonix.dailypositivefocus.TestPremium.set(app);
        long start = System.currentTimeMillis() - 2 * DAY;
        // Alarm id 4712 and a start two days back, so getOngoingDays reports a later day than for
        // TYPE.
        store(3001, 4712, start, 14);
        db.saveJourneyEntry(new JourneyItem("q1", "first entry", start + 1000, 1, start));
        db.saveJourneyEntry(new JourneyItem("q2", "second entry", start + DAY, 1, start));
        // Its last value is 0 rather than start, so this entry belongs to no challenge and must
        // stay out of the list.
        db.saveJourneyEntry(new JourneyItem("q3", "other journal", start + 2000, 1, 0));

        ChallengeActivity activity = openFromGrid(3001);
        assertEquals(R.id.nav_journey_list_fragment,
                Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).getCurrentDestination().getId());
        TextView progress = activity.findViewById(R.id.journalText);
        assertTrue(progress.isShown());
        ReminderData row = db.getItemByType(3001);
        // The whole line must equal the format string filled with the row's time text, its ongoing
        // day and the length 14.
        assertEquals(app.getString(R.string.label_positivity_challenge_reminder_day_2_line, ReminderUtils.getTimeText(app, row),
                ReminderUtils.getOngoingDays(row), 14), progress.getText().toString());
        assertTrue("the line shows the day and the length", progress.getText().toString().endsWith("Day " + ReminderUtils.getOngoingDays(row) + " of 14"));
        RecyclerView entries = activity.findViewById(R.id.journeyList);
        ChallengeStartTest.layout(entries);
        assertTrue(ChallengeStartTest.hasText(entries, "first entry"));
        assertTrue(ChallengeStartTest.hasText(entries, "second entry"));
        assertFalse("entries of this challenge only", ChallengeStartTest.hasText(entries, "other journal"));

        NavController nc = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
        // The add button moves the nav host to the add-entry page, and Save moves it back.
        tap(activity.findViewById(R.id.addFab));
        assertEquals(R.id.nav_add_journey_item, nc.getCurrentDestination().getId());
        ((EditText) activity.findViewById(R.id.textEdit)).setText("third entry");
        tap(activity.findViewById(R.id.action_save));
        assertEquals(R.id.nav_journey_list_fragment, nc.getCurrentDestination().getId());
        // Looked up again because the journal list page gets a new view after navigating back.
        entries = activity.findViewById(R.id.journeyList);
        ChallengeStartTest.layout(entries);
        assertTrue("listed in this challenge", ChallengeStartTest.hasText(entries, "third entry"));
    }

    /** Edit: the setup sheet's time step rewrites the row and re-arms its alarm at the new time. */
    @Test
    public void editThroughSetupSheetUpdatesRowAndAlarm() throws Exception {
        // 3002 is a journaling challenge, which needs premium.
        com.syvonix.dailypositivefocus.TestPremium.set(app);
        long start = System.currentTimeMillis() - 3 * DAY;
        store(3002, 4714, start, 14);
        ChallengeActivity activity = openFromGrid(3002);

        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_edit));
        ShadowLooper.idleMainLooper();
        SheetContainerFragment sheet = (SheetContainerFragment) activity.getSupportFragmentManager().findFragmentByTag("bottomDialog");
        assertNotNull("setup sheet", sheet);
        // The current wizard step here is the time step, so the picker is read directly.
        Fragment times = sheet.getChildFragmentManager().findFragmentById(R.id.fragment_container);
        TimePicker tp = times.requireView().findViewById(R.id.timePicker);
        tp.setHour(7);
        tp.setMinute(30);
        tap(times.requireView().findViewById(R.id.nextChallenge));
        ShadowLooper.idleMainLooper();

        ReminderData row = db.getItemByType(3002);
        assertEquals(7, row.hour);
        assertEquals(30, row.minute);
        // The edit rewrites the existing row: the timestamp and the start passed to store stay the
        // same.
        assertEquals("same challenge", start, row.timeStamp);
        assertEquals("started days ago: start kept", start, row.challengeStart);
        // Stays -1 if no alarm with action "4714" exists, which then fails the time check; if
        // several match, the last one wins.
        long at = -1;
        for (ShadowAlarmManager.ScheduledAlarm a : alarms().getScheduledAlarms()) {
            if ("4714".equals(shadowOf(a.operation).getSavedIntent().getAction())) at = a.triggerAtTime;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(at);
        // HOUR_OF_DAY and MINUTE are not zero-padded, so 07:30 compares as "7:30".
        assertEquals("alarm re-armed at 07:30", "7:30", c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE));
        assertFalse("sheet closed", sheet.isAdded());
        // The progress line is rebuilt with the edited time text.
        assertEquals("progress shows the new time", app.getString(R.string.label_positivity_challenge_reminder_day_2_line,
                ReminderUtils.getTimeText(app, row), ReminderUtils.getOngoingDays(row), 14),
                ((TextView) activity.findViewById(R.id.journalText)).getText().toString());
    }

    /** Restart: a finished challenge that is locked without premium goes through the premium dialog. */
    @Test
    public void restartOfLockedFinishedChallengeAsksForPremium() {
        // Stored 40 days into a 14-day length, so it is finished. Premium is not set, so this
        // challenge is locked.
        store(3009, 4715, System.currentTimeMillis() - 40 * DAY, 14);
        ChallengeActivity activity = openFromList(challengesTab(), 3009);
        View restart = activity.findViewById(R.id.restartChallenge);
        assertEquals(View.VISIBLE, restart.getVisibility());
        tap(restart);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("ChallengePremiumDialog") instanceof WatchAdOrGoPremiumDialog);
        // The locked restart must stop at the premium dialog without opening the setup sheet.
        assertNull("no setup sheet", activity.getSupportFragmentManager().findFragmentByTag("bottomDialog"));
    }

    /** Edit of an affirmation challenge made twice a day asks both times, then the affirmations, and stores both. */
    @Test
    public void editAffirmationChallengeToTwiceADayStoresBothTimes() {
        // TYPE (3008) opens without premium, so no premium flag is set here.
        ChallengeActivity activity = openFromList(challengesTab(), TYPE);
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_edit));
        ShadowLooper.idleMainLooper();
        SheetContainerFragment sheet = (SheetContainerFragment) activity.getSupportFragmentManager().findFragmentByTag("bottomDialog");
        // The first edit step offers how many times a day, and twoTimesPerDay leads to two time
        // steps.
        tap(ChallengeStartTest.step(sheet).findViewById(R.id.twoTimesPerDay));
        // The first pass sets the main time and the second the second time, checked below as hour
        // 7 and secondaryHour 21.
        for (int hour : new int[]{7, 21}) {
            View times = ChallengeStartTest.step(sheet);
            ((TimePicker) times.findViewById(R.id.timePicker)).setHour(hour);
            ((TimePicker) times.findViewById(R.id.timePicker)).setMinute(0);
            tap(times.findViewById(R.id.nextChallenge));
        }
        // After both times, the affirmation choice step is shown; picking a row there completes
        // the edit without a review step.
        View sel = ChallengeStartTest.step(sheet);
        ShadowLooper.idleMainLooper();
        ChallengeStartTest.layout(sel);
        assertTrue(ChallengeStartTest.clickRowWithText(sel, app.getString(R.string.show_2_random_affirmations)));
        ShadowLooper.idleMainLooper();
        ReminderData row = db.getItemByType(TYPE);
        assertEquals(7, row.hour);
        assertEquals(21, row.secondaryHour);
        // The timestamp stays started, so the edit updated the row stored in setup.
        assertEquals(started, row.timeStamp);
        // The row's alarm id is still armed after the edit.
        assertTrue(alarmSet(ALARM_ID));
    }
}
