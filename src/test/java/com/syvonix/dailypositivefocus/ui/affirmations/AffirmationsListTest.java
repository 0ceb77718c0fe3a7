/*
 * Checks the affirmations list screen against reminders seeded directly into the shared database
 * and scheduler. It covers listing a reminder, deleting and editing it from the row's context
 * menu, and the notification permission row and banner. Tests that need a reminder seed it before
 * building MainActivity, so the screen sees it when it first loads. Context menu actions go to the
 * current fragment's onContextItemSelected as a RoboMenuItem whose group id holds the row's
 * adapter position. current and tapRow come from AddAffirmationReminderTest, and
 * allowNotifications answers the permission request the way the system dialog does.
 */
package com.syvonix.dailypositivefocus.ui.affirmations;

import static com.syvonix.dailypositivefocus.ui.UiTestSupport.tap;
import static org.junit.Assert.*;

import android.content.Context;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import app.affirmations.items.AffirmationItem;
import app.affirmations.items.SelectionItem;
import app.data.PositiveDatabaseHelper;
import app.data.ReminderData;
import app.reminders.ReminderUtils;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import reminder.ReminderScheduler;

/**
 * The affirmations screen (first destination) lists a stored affirmation reminder with its time, and the fixed rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AffirmationsListTest {

    @Test
    public void listShowsStoredReminder() {
        // The application context is used because the activity does not exist yet when the row and
        // alarm are seeded.
        Context context = RuntimeEnvironment.getApplication();
        if (ReminderUtils.database == null) ReminderUtils.database = new PositiveDatabaseHelper(context);
        int alarmId = 7171;
        // The first argument, 117, is the type that later appears as the list item's affirmationId
        // and that getItemByType looks up.
        ReminderUtils.database.saveItem(new ReminderData(117, 10001, alarmId, Collections.<Integer>emptyList(), Collections.singletonList(100), 21, 5, "TODO", 0,
                System.currentTimeMillis(), 1, 0, 0, System.currentTimeMillis()));
        ReminderScheduler.setRescheduleAlarm(context, alarmId, true, 21, 5);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = main.findViewById(R.id.affirmationsList);
        FlexibleAdapter<?> adapter = (FlexibleAdapter<?>) list.getAdapter();
        AffirmationItem reminderRow = null;
        boolean randomRow = false, likedRow = false;
        // Scans every adapter item, not only the attached views, so rows off screen are found too.
        // The reminder row and the rows with ids 105 and 106 are all expected in the same list.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof AffirmationItem) {
                AffirmationItem a = (AffirmationItem) item;
                if (a.affirmationId == 117) reminderRow = a;
                if (a.affirmationId == 105) randomRow = true;
                if (a.affirmationId == 106) likedRow = true;
            }
        }
        assertNotNull("stored reminder listed", reminderRow);
        // The row's title comes from ReminderUtils.getTypeLabel for its type, and it carries the
        // more button that opens the context menu.
        assertEquals(ReminderUtils.getTypeLabel(context, 117), reminderRow.title);
        assertTrue(reminderRow.hasMoreButton);
        assertTrue(randomRow && likedRow);
        // the row is on screen with its title
        list.measure(0, 0);
        // Only attached children are searched, so the reminder row must fall within the first 4000
        // pixels of the laid-out list.
        list.layout(0, 0, 1080, 4000);
        boolean shown = false;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            // contentEquals compares the String with the view's CharSequence text whatever its
            // concrete type, which equals would not.
            if (title != null && reminderRow.title.contentEquals(title.getText())) shown = true;
        }
        assertTrue("reminder row shown", shown);
    }

    /** Delete: the reminder row's context menu -> delete -> confirm cancels its alarm and removes the row. */
    @Test
    public void deleteReminderFromList() {
        Context context = RuntimeEnvironment.getApplication();
        if (ReminderUtils.database == null) ReminderUtils.database = new PositiveDatabaseHelper(context);
        int alarmId = 7272;
        ReminderUtils.database.saveItem(new ReminderData(118, 10001, alarmId, Collections.<Integer>emptyList(), Collections.singletonList(100), 6, 40, "TODO", 0,
                System.currentTimeMillis(), 1, 0, 0, System.currentTimeMillis()));
        ReminderScheduler.setRescheduleAlarm(context, alarmId, true, 6, 40);
        android.app.AlarmManager am = (android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // One alarm before the delete, so the empty list afterwards shows that the delete
        // cancelled it.
        assertEquals(1, org.robolectric.Shadows.shadowOf(am).getScheduledAlarms().size());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = main.findViewById(R.id.affirmationsList);
        FlexibleAdapter<?> adapter = (FlexibleAdapter<?>) list.getAdapter();
        int pos = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = adapter.getItem(i);
            // If several items matched, pos would end on the last one.
            if (item instanceof AffirmationItem && ((AffirmationItem) item).affirmationId == 118) pos = i;
        }
        assertTrue(pos >= 0);
        org.robolectric.fakes.RoboMenuItem delete = new org.robolectric.fakes.RoboMenuItem(R.id.action_delete);
        // The adapter position travels as the menu item's group id; the test relies on the
        // fragment taking the row from there.
        delete.setGroupId(pos);
        assertTrue(AddAffirmationReminderTest.current(main).onContextItemSelected(delete));
        ShadowLooper.idleMainLooper();
        // The delete action opens a confirmation dialog instead of deleting at once, and the
        // latest dialog shown is that one.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tap(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper();

        // The database row, the alarm and the adapter item are all gone. The same adapter instance
        // is read again, so the screen updated its list in place.
        assertNull(ReminderUtils.database.getItemByType(118));
        assertTrue(org.robolectric.Shadows.shadowOf(am).getScheduledAlarms().isEmpty());
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = adapter.getItem(i);
            assertFalse(item instanceof AffirmationItem && ((AffirmationItem) item).affirmationId == 118);
        }
    }

    /** Edit: the row's context menu -> edit preloads the stored count, time and days; saving updates the row and re-arms its alarm. */
    @Test
    public void editReminderFromList() {
        Context context = RuntimeEnvironment.getApplication();
        if (ReminderUtils.database == null) ReminderUtils.database = new PositiveDatabaseHelper(context);
        int alarmId = 7373;
        // Hour 0 with minute 5 checks that a stored midnight hour counts as a real value. Repeat
        // ids 2 and 4 should come back as the Monday and Wednesday labels.
        ReminderUtils.database.saveItem(new ReminderData(117, 10001, alarmId, Collections.<Integer>emptyList(), java.util.Arrays.asList(2, 4), 0, 5, "TODO", 0,
                System.currentTimeMillis(), 1, 0, 0, System.currentTimeMillis()));
        ReminderScheduler.setRescheduleAlarm(context, alarmId, true, 0, 5);
        android.app.AlarmManager am = (android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The trigger time before the edit is kept so the check after saving can show that the
        // alarm moved.
        long before = org.robolectric.Shadows.shadowOf(am).getScheduledAlarms().get(0).triggerAtTime;

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        NavController nc = Navigation.findNavController(main, R.id.nav_host_fragment_content_main);
        FlexibleAdapter<?> adapter = (FlexibleAdapter<?>) ((RecyclerView) main.findViewById(R.id.affirmationsList)).getAdapter();
        int pos = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof AffirmationItem && ((AffirmationItem) item).affirmationId == 117) pos = i;
        }
        org.robolectric.fakes.RoboMenuItem edit = new org.robolectric.fakes.RoboMenuItem(R.id.action_edit);
        edit.setGroupId(pos);
        assertTrue(AddAffirmationReminderTest.current(main).onContextItemSelected(edit));
        ShadowLooper.idleMainLooper();
        // Edit opens at the selection screen, skipping the category list the add flow starts from.
        assertEquals(R.id.nav_affirmations_selection, nc.getCurrentDestination().getId());

        // The level 2 row is chosen here, and the count later read from getRandomQuestionsCount
        // for type 117 is 2.
        AddAffirmationReminderTest.tapRow(AddAffirmationReminderTest.current(main).getView().findViewById(R.id.selectionList),
                o -> o instanceof SelectionItem && ((SelectionItem) o).selected && ((SelectionItem) o).level == 2);
        assertEquals(R.id.nav_time_picker, nc.getCurrentDestination().getId());
        android.view.View timeScreen = AddAffirmationReminderTest.current(main).getView();
        TimePicker picker = timeScreen.findViewById(R.id.timePicker);
        assertEquals("a stored midnight hour is shown, not taken as unset", 0, picker.getHour());
        assertEquals(5, picker.getMinute());
        // The stored days are shown as their short labels joined by a single space.
        assertEquals(context.getString(R.string.label_mon_short) + " " + context.getString(R.string.label_wed_short),
                ((TextView) timeScreen.findViewById(R.id.repeatText)).getText().toString());

        picker.setHour(7);
        picker.setMinute(20);
        assertTrue(org.robolectric.Shadows.shadowOf(main).clickMenuItem(R.id.action_save));
        ShadowLooper.idleMainLooper();

        assertEquals(R.id.nav_affirmations, nc.getCurrentDestination().getId());
        ReminderData row = ReminderUtils.database.getItemByType(117);
        // The row keeps its original id, so saving updated it rather than adding a second row.
        assertEquals(alarmId, row.id);
        assertEquals(7, row.hour);
        assertEquals(20, row.minute);
        assertEquals(java.util.Arrays.asList(2, 4), row.repeatIds);
        assertEquals(2, app.util2.ApplicationSettingsKt.getRandomQuestionsCount(context, 117));
        java.util.List<org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm> alarms = org.robolectric.Shadows.shadowOf(am).getScheduledAlarms();
        // One alarm with a new trigger time, the same alarm id, and an active-alarm record whose
        // time equals the armed trigger: the old alarm was replaced and the record was updated
        // with it.
        assertEquals("the old alarm is replaced, not doubled", 1, alarms.size());
        assertNotEquals(before, alarms.get(0).triggerAtTime);
        assertEquals(alarmId, org.robolectric.Shadows.shadowOf(alarms.get(0).operation).getSavedIntent().getIntExtra("INTENT_EXTRA_ALARM_ID", 0));
        assertEquals(alarms.get(0).triggerAtTime, ReminderUtils.database.getActiveAlarm(alarmId).alarmTime);
    }

    /**
     * Reports whether any adapter item is a PermissionListAdapter, which is how the permission row
     * appears in the list.
     */
    private static boolean hasPermissionRow(FlexibleAdapter<?> adapter) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i) instanceof app.question.PermissionListAdapter) return true;
        }
        return false;
    }

    /** Answers the pending notification permission request as the system dialog does after the user allows it. */
    private static void allowNotifications(MainActivity main) {
        // Robolectric records the last permission request; it must ask for exactly
        // POST_NOTIFICATIONS.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = org.robolectric.Shadows.shadowOf(main).getLastRequestedPermission();
        assertNotNull("permission asked", asked);
        assertArrayEquals(new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, asked.requestedPermissions);
        // The permission is granted in the shadow application before the result is delivered, so
        // any permission check the activity makes while handling the result sees it as granted.
        org.robolectric.Shadows.shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
    }

    /** On API 33+: without notification permission the list shows the permission row (no reminders yet); tapping it asks, and granting removes it. */
    @Test
    public void permissionRowGoesWhenGranted() {
        // Nothing is seeded and the permission is not granted at start, so on SDK 35 the list
        // shows the permission row.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = main.findViewById(R.id.affirmationsList);
        FlexibleAdapter<?> adapter = (FlexibleAdapter<?>) list.getAdapter();
        assertTrue(hasPermissionRow(adapter));
        AddAffirmationReminderTest.tapRow(list, o -> o instanceof app.question.PermissionListAdapter);
        allowNotifications(main);
        // The same adapter is checked again, so the screen removed the row from its list after the
        // grant.
        assertFalse(hasPermissionRow(adapter));
    }

    /** On API 33+: with an armed reminder and no notification permission the banner shows; granting hides it on return. */
    @Test
    public void permissionBannerGoesWhenGranted() {
        Context context = RuntimeEnvironment.getApplication();
        if (ReminderUtils.database == null) ReminderUtils.database = new PositiveDatabaseHelper(context);
        ReminderUtils.database.saveItem(new ReminderData(117, 10001, 7474, Collections.<Integer>emptyList(), Collections.singletonList(100), 21, 5, "TODO", 0,
                System.currentTimeMillis(), 1, 0, 0, System.currentTimeMillis()));
        ReminderScheduler.setRescheduleAlarm(context, 7474, true, 21, 5);
        // The controller is kept so the test can pause and resume the activity around the
        // permission answer.
        org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ShadowLooper.idleMainLooper();
        android.view.View banner = main.findViewById(R.id.permissionLayout);
        assertEquals(android.view.View.VISIBLE, banner.getVisibility());
        // With a reminder stored, the banner is shown and the list carries no permission row.
        assertFalse(hasPermissionRow((FlexibleAdapter<?>) ((RecyclerView) main.findViewById(R.id.affirmationsList)).getAdapter()));
        tap(banner);
        // Pausing before the answer and resuming after it mirrors the system dialog covering the
        // activity. The banner is expected to be hidden once the activity resumes.
        controller.pause();
        allowNotifications(main);
        controller.resume();
        ShadowLooper.idleMainLooper();
        assertEquals(android.view.View.GONE, banner.getVisibility());
    }
}
