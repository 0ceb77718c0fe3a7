/*
 * Robolectric tests reach the someday-task screens through MainActivity's drawer and check each
 * action against the database helper and the shadow AlarmManager. Before each test,
 * openSomedayTasks builds the activity and stores its NavController, the helper held by
 * ReminderUtils and the shadow AlarmManager in fields; after each test the default time zone is
 * reset, because one test moves it to New York. The helpers find the open or done tab's list among
 * the tab fragment's children, pick context-menu entries, seed stored tasks with an image and a
 * one-shot alarm, and find armed alarms by their intent extras. Alarms are fired by cancelling
 * them and passing their saved intent straight to AlarmReceiver.onReceive.
 */
package com.syvonix.dailypositivefocus.ui.someday;

import static com.syvonix.dailypositivefocus.ui.UiTestSupport.clickRow;
import static com.syvonix.dailypositivefocus.ui.UiTestSupport.find;
import static com.syvonix.dailypositivefocus.ui.UiTestSupport.row;
import static com.syvonix.dailypositivefocus.ui.UiTestSupport.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.MainActivity;
import com.syvonix.dailypositivefocus.notifications.SomedayTasksReminderNotificationActivity;
import com.syvonix.dailypositivefocus.timers.AlarmReceiver;
import com.syvonix.dailypositivefocus.ui.search.SearchSomedayTasksActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.function.Predicate;

import app.data.PositiveDatabaseHelper;
import app.data.SomedayTaskData;
import app.reminders.ReminderUtils;
import app.someday.DatePickerSelectionListener;
import app.someday.ReminderDatePickerListener;
import app.someday.SomedayReminderData;
import app.someday.SomedayReminderItem;
import app.someday.SomedayTaskHeaderItem;
import app.someday.SomedayTaskItem;
import app.someday.SomedayTasksFragment;
import app.theme.Affirmation;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;
import reminder.ReminderScheduler;

/**
 * From MainActivity's drawer: someday tasks added, opened, edited, marked done, found,
 * deleted; the repeating "look at your someday tasks" reminder set daily / weekly / monthly and
 * deleted; the task and periodic notifications and the screens they open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SomedayScreensTest {

    private MainActivity main;
    private NavController nc;
    /**
     * The same static helper the screens write to, so assertions read what the app stored.
     */
    private PositiveDatabaseHelper db;
    /**
     * Shadow of the activity's AlarmManager; the taskAlarm and periodicAlarm helpers and the tests
     * read the armed alarms from it.
     */
    private ShadowAlarmManager alarms;

    @Before
    public void openSomedayTasks() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        nc = Navigation.findNavController(main, R.id.nav_host_fragment_content_main);
        db = ReminderUtils.database;
        alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
    }

    @After
    public void systemTimeZone() {
        // setDefault(null) drops the zone set by a test, so the next test works in the JVM's own
        // default zone.
        TimeZone.setDefault(null);
    }

    /** What a date picker hands its listener for this day: the day's midnight in UTC. */
    private static long pickedDay(Calendar day) {
        // For a local day on the 15th the result is 00:00 UTC on the 15th, which in New York is
        // 19:00 or 20:00 on the 14th; the listener has to turn it back into the 15th.
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear() zeroes hour, minute, second and millisecond, so only year, month and day are set
        // afterwards.
        utc.clear();
        utc.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        return utc.getTimeInMillis();
    }

    private void drawerToSomedayTasks() {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_someday_tasks, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_someday_tasks, nc.getCurrentDestination().getId());
    }

    private Fragment current() {
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        // The primary navigation fragment of the nav host's child manager is the current
        // destination.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The list of the open (done = false) or done tab. */
    private RecyclerView tab(boolean done) {
        // Measures and lays out the screen at a fixed 1080 by 1920 before its child fragments are
        // searched.
        layout(current().requireView());
        for (Fragment f : current().getChildFragmentManager().getFragments()) {
            // The tab is told apart by its IS_DONE_EXTRA argument, not by its position among the
            // fragments.
            if (f instanceof SomedayTasksFragment && f.requireArguments().getBoolean("IS_DONE_EXTRA") == done) {
                return ((SomedayTasksFragment) f).binding.somedayTasksList;
            }
        }
        // Fails the test if no child fragment has the requested done flag.
        throw new AssertionError("tab not shown");
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private void selectDoneTab() {
        ((TabLayout) current().requireView().findViewById(R.id.someday_tasks_tabs)).getTabAt(1).select();
        ShadowLooper.idleMainLooper();
    }

    /** Long-presses the row and picks item `index` (0 Edit, 1 Delete) of its context menu. */
    private static void longPressMenu(RecyclerView list, Predicate<Object> match, int index) {
        assertTrue(row(list, match).performLongClick());
        android.app.AlertDialog menu = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The context menu must hold exactly two entries, which is what the index 0 and 1 rule in
        // the doc comment depends on.
        assertEquals(2, menu.getListView().getAdapter().getCount());
        menu.getListView().performItemClick(null, index, 0);
        ShadowLooper.idleMainLooper();
    }

    private static Predicate<Object> task(String title) {
        // Matches by title only; tests that store two tasks give them different titles.
        return it -> it instanceof SomedayTaskItem && title.equals(((SomedayTaskItem) it).task.title);
    }

    private static final Predicate<Object> REMINDER_ROW = it -> it instanceof SomedayReminderItem;

    private SomedayTaskInfoFragment info() {
        return (SomedayTaskInfoFragment) current();
    }

    private void confirm() {
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper();
    }

    /** A stored task with an image and a future one-shot reminder, as the add screen leaves it. */
    private SomedayTaskData storedTask(String title, long created) {
        // Three days ahead, so the reminder is still in the future when the test checks it.
        long reminder = System.currentTimeMillis() + 3 * 24 * 3600_000L;
        // saveSomedayTask returns the new row's id; the creation time also keys the image saved
        // next.
        long id = db.saveSomedayTask(new SomedayTaskData("Travel", title, "Some note", 0, 0, 0, 0, reminder, created));
        // The kind 2 and the creation time are the same key that getImageFiles(2, created) uses
        // later to check the images and their deletion.
        db.saveImage(new Affirmation("/data/img" + created + ".jpg", ""), created, 2);
        // Arms the one-shot alarm for this task id at the reminder time, as saving from the add
        // screen does.
        ReminderScheduler.scheduleReminder(main, id, reminder);
        // Read back from the database, so the id and the fields are the stored ones.
        return db.getSomedayTask(id);
    }

    /** The armed alarm whose intent carries this task id, or null. */
    private ShadowAlarmManager.ScheduledAlarm taskAlarm(long taskId) {
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            // A task alarm is recognised by its INTENT_EXTRA_TASK_ID extra; alarms without it read
            // 0 and do not match a stored id.
            if (shadowOf(a.operation).getSavedIntent().getLongExtra("INTENT_EXTRA_TASK_ID", 0L) == taskId) return a;
        }
        return null;
    }

    /** The armed "look at your someday tasks" alarm, or null. */
    private ShadowAlarmManager.ScheduledAlarm periodicAlarm() {
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            // The repeating reminder's alarm carries INTENT_EXTRA_SOMEDAY_TASK_REMINDER = true,
            // which tells it apart from task alarms.
            if (shadowOf(a.operation).getSavedIntent().getBooleanExtra("INTENT_EXTRA_SOMEDAY_TASK_REMINDER", false)) return a;
        }
        return null;
    }

    /** The add button of the tabs -> a new task with category, image and a one-shot reminder -> rows, category, image file, alarm, listed. */
    @Test
    public void newTaskWithReminderIsStoredAndItsAlarmArmed() {
        drawerToSomedayTasks();
        tap(main.getAddFab());
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_someday_task_modify, nc.getCurrentDestination().getId());
        ModifySomedayTaskFragment fragment = (ModifySomedayTaskFragment) current();

        // A category alone is no task: Save only tells so and stays.
        fragment.binding.categories.setText("Boats");
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_save));
        ShadowLooper.idleMainLooper();
        // A toast explains the refusal, the screen stays open and no open task row is written.
        assertEquals(main.getString(R.string.label_task_has_no_title_or_note), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.nav_someday_task_modify, nc.getCurrentDestination().getId());
        assertTrue(db.getSomedayTasksByDone(0).isEmpty());


        fragment.binding.titleEdit.setText("Buy a boat");
        fragment.binding.noteEdit.setText("A small one");
        // An image from the gallery: the add-image button -> "take a new photo?" No -> picker result.
        tap(fragment.binding.addImageFab);
        ShadowLooper.idleMainLooper();
        // The negative answer leads to the gallery picker, whose ACTION_GET_CONTENT intent is
        // checked next.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        ShadowLooper.idleMainLooper();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Three bytes are registered behind the picked URI, so the copied image file must be 3
        // bytes long (checked below).
        shadowOf(main.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[] {1, 2, 3}));
        // Delivers the picked URI as the picker's OK result.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowLooper.idleMainLooper();
        // The reminder switch is turned on before the date and time are set.
        tap(fragment.binding.reminderSwitch);
        // The date picker's OK hands the picked day to its listener; the time picker sets 09:30.
        // West of UTC the picked day's UTC midnight is still the evening before.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        Calendar day = Calendar.getInstance();
        // Two days ahead keeps the reminder in the future.
        day.add(Calendar.DATE, 2);
        // Calls the date picker's listener directly with the value its OK button would pass.
        new DatePickerSelectionListener(fragment, false).onPositiveButtonClick(pickedDay(day));
        fragment.setReminderTime(9, 30);
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_save));
        ShadowLooper.idleMainLooper();

        List<SomedayTaskData> open = db.getSomedayTasksByDone(0);
        assertEquals(1, open.size());
        SomedayTaskData task = open.get(0);
        assertEquals("Buy a boat", task.title);
        assertEquals("Boats", task.category);
        Calendar reminder = Calendar.getInstance();
        reminder.setTimeInMillis(task.reminder);
        // The saved reminder is on the picked local day even though the value passed in fell on
        // the evening before in local time.
        assertEquals(day.get(Calendar.DAY_OF_YEAR), reminder.get(Calendar.DAY_OF_YEAR));
        assertEquals(9, reminder.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, reminder.get(Calendar.MINUTE));
        assertTrue(db.getSomedayCategories().contains("Boats"));
        List<Affirmation> images = db.getImageFiles(2, task.created);
        assertEquals(1, images.size());
        // The image was copied into a file of its own: its length equals the 3 registered bytes.
        assertEquals(3L, new java.io.File(images.get(0).path).length());

        ShadowAlarmManager.ScheduledAlarm alarm = taskAlarm(task.id);
        assertNotNull(alarm);
        // The alarm fires exactly at the stored reminder time.
        assertEquals(task.reminder, alarm.triggerAtTime);

        // Back on the tabs: listed in the open tab under its category.
        assertEquals(R.id.nav_someday_tasks, nc.getCurrentDestination().getId());
        RecyclerView list = tab(false);
        // The adapter item at the found position is the task row; its header shows which category
        // it is listed under.
        SomedayTaskItem listed = (SomedayTaskItem) ((FlexibleAdapter<?>) list.getAdapter()).getItem(find(list, task("Buy a boat")));
        assertEquals("Boats", ((SomedayTaskHeaderItem) listed.getHeader()).title);
    }

    /** A task opened read-only, edited, marked done (open tab -> done tab), then deleted from the done tab's long-press menu. */
    @Test
    public void taskOpenedEditedMarkedDoneAndDeletedFromTheList() {
        // Two tasks with distinct creation times, so their images and rows can be checked
        // separately.
        SomedayTaskData stored = storedTask("Learn to sail", 1_700_000_000_000L);
        SomedayTaskData other = storedTask("Visit Iceland", 1_700_000_100_000L);
        drawerToSomedayTasks();

        clickRow(tab(false), task("Learn to sail"));
        assertEquals(R.id.nav_someday_task_info, nc.getCurrentDestination().getId());
        assertEquals("Learn to sail", info().getBinding().titleUneditable.getText().toString());
        // Opened from the list, the task is read-only: the uneditable title field shows and the
        // editable one is hidden.
        assertEquals(View.VISIBLE, info().getBinding().filledTitleTextFieldUneditable.getVisibility());
        assertEquals(View.GONE, info().getBinding().filledTitleTextField.getVisibility());
        // Nothing changed (images included): back leaves without the "leave without saving" question.
        main.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_someday_tasks, nc.getCurrentDestination().getId());
        clickRow(tab(false), task("Learn to sail"));

        // Edit: the fields open; the new title is saved into the same row.
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_edit));
        assertEquals(View.VISIBLE, info().getBinding().filledTitleTextField.getVisibility());
        info().getBinding().titleEdit.setText("Learn to sail well");
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_save));
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_someday_tasks, nc.getCurrentDestination().getId());
        // The same row id now has the new title, so editing updated the row instead of adding one.
        assertEquals("Learn to sail well", db.getSomedayTask(stored.id).title);

        // Done: the switch clears the reminder; saved, the task leaves the open tab for the done tab.
        clickRow(tab(false), task("Learn to sail well"));
        // Marking the task done switches its reminder off.
        tap(info().getBinding().doneSwitch);
        assertFalse(info().getBinding().reminderSwitch.isChecked());
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_save));
        ShadowLooper.idleMainLooper();
        SomedayTaskData done = db.getSomedayTask(stored.id);
        assertEquals(1, done.isDone);
        // Saving as done clears the reminder time to 0 and cancels its alarm.
        assertEquals(0L, done.reminder);
        assertNull("the reminder's alarm is cancelled", taskAlarm(stored.id));
        assertEquals(-1, find(tab(false), task("Learn to sail well")));
        assertTrue(find(tab(true), task("Learn to sail well")) >= 0);
        // The subtitle counts one open task (the other one) and one done task.
        assertEquals(main.getString(R.string.someday_tasks_active_done, 1, 1), main.binding.appBarMain.subtitleText.getText().toString());

        // On the done tab, long-press -> Edit opens it editable; back without changes.
        selectDoneTab();
        longPressMenu(tab(true), task("Learn to sail well"), 0);
        // Edit from the done tab's menu opens a separate destination that starts editable.
        assertEquals(R.id.nav_edit_someday_task_info, nc.getCurrentDestination().getId());
        assertEquals(View.VISIBLE, info().getBinding().filledTitleTextField.getVisibility());
        main.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();

        // Long-press -> Delete -> confirm: the rows and images keyed by its creation time are gone.
        selectDoneTab();
        RecyclerView doneList = tab(true);
        longPressMenu(doneList, task("Learn to sail well"), 1);
        confirm();
        assertNull(db.getSomedayTask(stored.id));
        assertTrue(db.getImageFiles(2, stored.created).isEmpty());
        // The deleted row also disappears from the done tab's list on screen.
        assertEquals(-1, find(doneList, task("Learn to sail well")));
        assertNotNull("the open task at the same row of the other tab stays", db.getSomedayTask(other.id));
    }

    /** Search hands the picked task back to the list, which opens it; deleted there: rows, images and alarm gone. */
    @Test
    public void searchedTaskOpensAndIsDeleted() {
        storedTask("Visit Iceland", 1_700_000_100_000L);
        SomedayTaskData wanted = storedTask("Climb a volcano", 1_700_000_200_000L);
        drawerToSomedayTasks();

        // Search is started for a result, so the picked task comes back through receiveResult.
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_search));
        Intent searchIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SearchSomedayTasksActivity.class.getName(), searchIntent.getComponent().getClassName());
        // The search activity is built by hand from the captured intent.
        SearchSomedayTasksActivity search = Robolectric.buildActivity(SearchSomedayTasksActivity.class, searchIntent).setup().get();
        ((EditText) search.findViewById(R.id.searchField)).setText("volcano");
        ShadowLooper.idleMainLooper();
        RecyclerView results = search.findViewById(R.id.searchList);
        clickRow(results, it -> it instanceof app.someday.SomedaySearchResultItem
                && "Climb a volcano".equals(((app.someday.SomedaySearchResultItem) it).task.title));
        assertTrue(search.isFinishing());
        // Picking a result finishes the search screen with result code 1202 and a result intent.
        assertEquals(1202, shadowOf(search).getResultCode());
        // Hands that code and intent back to MainActivity, which opens the task's info screen.
        shadowOf(main).receiveResult(searchIntent, 1202, shadowOf(search).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_someday_task_info, nc.getCurrentDestination().getId());
        assertEquals("Climb a volcano", info().getBinding().titleUneditable.getText().toString());

        assertNotNull(taskAlarm(wanted.id));
        // Deletes from the info screen's own menu, followed by the confirmation dialog.
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_delete));
        ShadowLooper.idleMainLooper();
        confirm();
        assertNull(db.getSomedayTask(wanted.id));
        assertTrue(db.getImageFiles(2, wanted.created).isEmpty());
        assertNull("its alarm is cancelled", taskAlarm(wanted.id));
        // Only the other task, "Visit Iceland", stays open.
        assertEquals(1, db.getSomedayTasksByDone(0).size());
    }

    /** The reminder row -> weekly, Thursday from the weekday dialog -> saved as weekly and armed on Thursday; reopened, Thursday is checked. */
    @Test
    public void weeklyReminderOnThursdayIsSavedAndArmedOnThursday() {
        drawerToSomedayTasks();
        clickRow(tab(false), REMINDER_ROW);
        assertEquals(R.id.nav_someday_task_reminder, nc.getCurrentDestination().getId());
        SomedayTaskReminderFragment fragment = (SomedayTaskReminderFragment) current();

        // Weekly box, then the weekday card opens the weekday dialog: Thursday.
        tap(fragment.getBinding().checkBox3);
        ShadowLooper.idleMainLooper();
        assertTrue(fragment.viewModel.reminderEnabled);
        // The end card opens the weekday dialog as a navigation destination.
        tap(fragment.getBinding().endCard);
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_someday_task_reminder_select_week_day, nc.getCurrentDestination().getId());
        // The weekday dialog is found among the parent manager's fragments, by its class.
        SomedayReminderSelectWeekDayFragment dialog = (SomedayReminderSelectWeekDayFragment) current().getParentFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SomedayReminderSelectWeekDayFragment).findFirst().get();
        tap(dialog.binding.thursdayCheckbox);
        // Dismissing the dialog hands the ticked day back to the reminder screen's view model.
        dialog.dismiss();
        ShadowLooper.idleMainLooper();
        assertTrue(fragment.viewModel.thursday);
        assertFalse("one weekday only", fragment.viewModel.monday);

        fragment.getBinding().timePicker.setHour(8);
        fragment.getBinding().timePicker.setMinute(15);
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_save));
        ShadowLooper.idleMainLooper();

        SomedayReminderData stored = db.getSomedayReminder();
        assertNotNull(stored);
        // The helper returns the reminder type in alarmId: 1003 = weekly.
        assertEquals(1003, stored.alarmId);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(stored.alarmTime);
        assertEquals(Calendar.THURSDAY, at.get(Calendar.DAY_OF_WEEK));
        assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(15, at.get(Calendar.MINUTE));
        // The next Thursday at 08:15 is always later than now, whichever day the test runs.
        assertTrue(stored.alarmTime > System.currentTimeMillis());
        List<ShadowAlarmManager.ScheduledAlarm> armed = alarms.getScheduledAlarms();
        assertEquals(1, armed.size());
        assertEquals(stored.alarmTime, armed.get(0).triggerAtTime);
        // The single armed alarm is the repeating reminder's, recognised by its extra.
        assertTrue(shadowOf(armed.get(0).operation).getSavedIntent().getBooleanExtra("INTENT_EXTRA_SOMEDAY_TASK_REMINDER", false));

        // Reopened from the list: weekly with Thursday, whatever day today is.
        clickRow(tab(false), REMINDER_ROW);
        SomedayTaskReminderFragment again = (SomedayTaskReminderFragment) current();
        assertTrue(again.getBinding().checkBox3.isChecked());
        assertTrue(again.viewModel.thursday);
        assertFalse(again.viewModel.monday);
    }

    /** Daily saved; reopened and changed to monthly on a date from the date card (the daily alarm goes); deleted (row and alarm gone). */
    @Test
    public void dailyReminderChangedToMonthlyThenDeleted() {
        drawerToSomedayTasks();
        clickRow(tab(false), REMINDER_ROW);
        SomedayTaskReminderFragment fragment = (SomedayTaskReminderFragment) current();
        // A new reminder starts on daily (checkBox1).
        assertTrue("daily is the preset", fragment.getBinding().checkBox1.isChecked());
        fragment.getBinding().timePicker.setHour(7);
        fragment.getBinding().timePicker.setMinute(0);
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_save));
        ShadowLooper.idleMainLooper();
        // Saving daily stores 1002 as the type.
        assertEquals(1002, db.getSomedayReminder().alarmId);
        assertEquals(1, alarms.getScheduledAlarms().size());
        // A daily alarm at 07:00 falls within the next 24 hours.
        assertTrue(alarms.getScheduledAlarms().get(0).triggerAtTime - System.currentTimeMillis() <= 24 * 3600_000L);

        // Monthly on the 28th through the date card's picker.
        clickRow(tab(false), REMINDER_ROW);
        fragment = (SomedayTaskReminderFragment) current();
        assertTrue(fragment.getBinding().checkBox1.isChecked());
        // checkBox2 chooses monthly; the start card then shows a Material date picker.
        tap(fragment.getBinding().checkBox2);
        ShadowLooper.idleMainLooper();
        tap(fragment.getBinding().startCard);
        ShadowLooper.idleMainLooper();
        // The picker is only checked to be shown; its result is delivered by calling the listener
        // directly.
        assertTrue(fragment.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MaterialDatePicker));
        Calendar day = Calendar.getInstance();
        // Every month has a 28th, so setting it keeps the current month and year.
        day.set(Calendar.DAY_OF_MONTH, 28);
        new ReminderDatePickerListener(fragment).onPositiveButtonClick(pickedDay(day));
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_save));
        ShadowLooper.idleMainLooper();
        SomedayReminderData monthly = db.getSomedayReminder();
        // Saving monthly stores 1004 as the type.
        assertEquals(1004, monthly.alarmId);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(monthly.alarmTime);
        assertEquals(28, at.get(Calendar.DAY_OF_MONTH));
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals("the daily alarm is replaced", 1, alarms.getScheduledAlarms().size());
        // The remaining alarm is the monthly one, at the stored time.
        assertEquals(monthly.alarmTime, alarms.getScheduledAlarms().get(0).triggerAtTime);

        // Reopened, monthly is checked; Delete removes the row and the alarm.
        clickRow(tab(false), REMINDER_ROW);
        assertTrue(((SomedayTaskReminderFragment) current()).getBinding().checkBox2.isChecked());
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_delete));
        ShadowLooper.idleMainLooper();
        assertNull(db.getSomedayReminder());
        // Deleting the reminder also cancels its alarm and returns to the task tabs.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertEquals(R.id.nav_someday_tasks, nc.getCurrentDestination().getId());
    }

    /** A task's alarm fires -> its notification opens SomedayInfoActivity showing that task; deleted there, the screen closes. */
    @Test
    public void taskAlarmNotificationOpensTheTask() {
        SomedayTaskData stored = storedTask("Run a marathon", 1_700_000_300_000L);
        // The intent the task's alarm would deliver, taken from its pending intent.
        Intent fired = shadowOf(taskAlarm(stored.id).operation).getSavedIntent();
        new AlarmReceiver().onReceive(main, fired);
        ShadowLooper.idleMainLooper();

        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted under the task id cast to int.
        Notification posted = shadowOf(nm).getNotification((int) stored.id);
        assertNotNull(posted);
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(SomedayInfoActivity.class.getName(), tap.getComponent().getClassName());
        // The activity is built from the notification's content intent, as a tap would start it.
        SomedayInfoActivity opened = Robolectric.buildActivity(SomedayInfoActivity.class, tap).setup().get();
        ShadowLooper.idleMainLooper();
        // The task is shown in the info fragment inside root_container.
        SomedayTaskInfoFragment shown = (SomedayTaskInfoFragment) opened.getSupportFragmentManager().findFragmentById(R.id.root_container);
        assertEquals("Run a marathon", shown.getBinding().titleUneditable.getText().toString());

        // Deleted there: the row goes and the screen closes.
        assertTrue(shadowOf(opened).clickMenuItem(R.id.action_delete));
        ShadowLooper.idleMainLooper();
        confirm();
        assertNull(db.getSomedayTask(stored.id));
        // After the delete is confirmed, the activity finishes.
        assertTrue(opened.isFinishing());
    }

    /** Rules of the firing: with reminders off neither notification is posted, yet the repeating reminder is re-armed;
     *  a task deleted before its alarm posts nothing. */
    @Test
    public void suppressedNotificationsPostNothing() {
        SomedayTaskData stored = storedTask("Plant a tree", 1_700_000_500_000L);
        Intent taskFired = shadowOf(taskAlarm(stored.id).operation).getSavedIntent();
        // Arms the repeating reminder (1002, as daily saves it) one hour ahead.
        ReminderScheduler.setRescheduleSomedayTaskReminder(main, 1002, System.currentTimeMillis() + 3600_000L);
        ShadowAlarmManager.ScheduledAlarm periodic = periodicAlarm();
        ((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).cancel(periodic.operation);
        // Turns reminders off before both alarms are delivered.
        app.util2.ApplicationSettingsKt.saveBoolean(main, "PREFERENCES_REMINDERS_ENABLED", false);
        new AlarmReceiver().onReceive(main, taskFired);
        new AlarmReceiver().onReceive(main, shadowOf(periodic.operation).getSavedIntent());
        ShadowLooper.idleMainLooper();
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
        // Even with reminders off, delivering the repeating reminder arms its next alarm.
        assertNotNull("re-armed while reminders are off", periodicAlarm());

        // Reminders are turned back on, so only the missing task row can stop the next
        // notification.
        app.util2.ApplicationSettingsKt.saveBoolean(main, "PREFERENCES_REMINDERS_ENABLED", true);
        // The task row is gone before its alarm's intent is delivered a second time.
        db.deleteSomedayTasksByCreated(stored.created);
        new AlarmReceiver().onReceive(main, taskFired);
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }

    /** The repeating reminder fires -> its notification opens SomedayTasksReminderNotificationActivity listing the tasks; the next one is armed. */
    @Test
    public void periodicReminderNotificationOpensTheTaskList() {
        storedTask("Write a book", 1_700_000_400_000L);
        ReminderScheduler.setRescheduleSomedayTaskReminder(main, 1002, System.currentTimeMillis() + 3600_000L);
        // The alarm goes off: AlarmManager forgets it and delivers its intent.
        ShadowAlarmManager.ScheduledAlarm armed = periodicAlarm();
        ((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).cancel(armed.operation);
        new AlarmReceiver().onReceive(main, shadowOf(armed.operation).getSavedIntent());
        ShadowLooper.idleMainLooper();

        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The repeating reminder's notification is posted under id 1001.
        Notification posted = shadowOf(nm).getNotification(1001);
        assertNotNull(posted);
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(SomedayTasksReminderNotificationActivity.class.getName(), tap.getComponent().getClassName());
        // Delivering the reminder armed the next one, since the armed alarm was cancelled before
        // delivery.
        assertNotNull("the next reminder is armed", periodicAlarm());

        SomedayTasksReminderNotificationActivity opened = Robolectric.buildActivity(SomedayTasksReminderNotificationActivity.class, tap).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment host = opened.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        // Inside this activity the nav host's current destination is the tab screen.
        Fragment tabs = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(tabs instanceof SomedayTasksTabFragment);
        layout(tabs.requireView());
        RecyclerView list = null;
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            // The open tab is the child whose IS_DONE_EXTRA is false.
            if (f instanceof SomedayTasksFragment && !f.requireArguments().getBoolean("IS_DONE_EXTRA")) {
                list = ((SomedayTasksFragment) f).binding.somedayTasksList;
            }
        }
        assertNotNull(list);
        assertTrue(find(list, task("Write a book")) >= 0);
        // Outside MainActivity the list's own add button opens the new-task screen.
        View add = ((View) list.getParent()).findViewById(R.id.addTaskFab);
        assertEquals(View.VISIBLE, add.getVisibility());
        tap(add);
        ShadowLooper.idleMainLooper();
        // The new-task screen opens in this activity's own nav host.
        assertEquals(R.id.nav_someday_task_modify, Navigation.findNavController(opened, R.id.nav_host_fragment_content_main).getCurrentDestination().getId());
    }
}
