package com.syvonix.dailypositivefocus.ui.someday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import app.data.PositiveDatabaseHelper;
import app.data.SomedayTaskData;
import app.model.ChallengeImageViewModel;
import app.model.ReminderViewModel;
import app.reminders.ReminderUtils;
import app.someday.DatePickerSelectionListener;
import app.someday.SomedayReminderData;
import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

/**
 * The someday screens that need no Hilt host, inside a plain activity with the app's nav host and
 * the someday graph: a new task with a one-shot reminder, and the weekly "look at your someday
 * tasks" reminder picked through its weekday dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SomedayScreensTest {

    private Context context;
    private PositiveDatabaseHelper db;
    private AppCompatActivity activity;
    private NavHostFragment host;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        db = new PositiveDatabaseHelper(context);
        ReminderUtils.database = db;
        // The app's context holder (used for date formats) answers from the test application.
        DailyPositiveFocusApplication holder = new DailyPositiveFocusApplication();
        try {
            java.lang.reflect.Method attach = android.content.ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(holder, context);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        DailyPositiveFocusApplication.instance = holder;
        shadowOf((Application) context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        activity = controller.get();
        activity.setTheme(R.style.Theme_DailyPositiveFocus_NoActionBar);
        controller.create().start().resume().visible();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.nav_host_fragment_content_main);
        activity.setContentView(container);
        host = new NavHostFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.nav_host_fragment_content_main, host)
                .setPrimaryNavigationFragment(host)
                .commitNow();
    }

    @After
    public void tearDown() {
        ReminderUtils.database = null;
        DailyPositiveFocusApplication.instance = null;
        db.close();
    }

    /** Runs the main looper including the frame callbacks data binding posts its passes to. */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private Fragment open(int destination) {
        NavController navController = host.getNavController();
        NavGraph graph = navController.getNavInflater().inflate(R.navigation.someday_reminder_navigation);
        graph.setStartDestination(destination);
        navController.setGraph(graph);
        settle();
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void newTaskWithReminderIsStoredAndItsAlarmArmed() {
        new ViewModelProvider(activity).get(ChallengeImageViewModel.class).reset();
        ModifySomedayTaskFragment fragment = (ModifySomedayTaskFragment) open(R.id.nav_someday_task_modify);

        fragment.binding.categories.setText("Boats");
        fragment.binding.titleEdit.setText("Buy a boat");
        fragment.binding.noteEdit.setText("A small one");
        fragment.binding.reminderSwitch.performClick();
        // The date picker's OK hands the picked day to the listener; the time picker sets 09:30.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 2);
        new DatePickerSelectionListener(fragment, false).onPositiveButtonClick(day.getTimeInMillis());
        fragment.setReminderTime(9, 30);
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        settle();

        List<SomedayTaskData> open = db.getSomedayTasksByDone(0);
        assertEquals(1, open.size());
        SomedayTaskData task = open.get(0);
        assertEquals("Buy a boat", task.title);
        assertEquals("Boats", task.category);
        Calendar reminder = Calendar.getInstance();
        reminder.setTimeInMillis(task.reminder);
        assertEquals(day.get(Calendar.DAY_OF_YEAR), reminder.get(Calendar.DAY_OF_YEAR));
        assertEquals(9, reminder.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, reminder.get(Calendar.MINUTE));
        assertTrue(db.getSomedayCategories().contains("Boats"));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(task.reminder, alarm.triggerAtTime);
        assertEquals(task.id, shadowOf(alarm.operation).getSavedIntent().getLongExtra("INTENT_EXTRA_TASK_ID", 0L));
    }

    @Test
    public void weeklyReminderOnThursdayIsSavedAndArmedOnThursday() {
        // What the list's reminder row sets up when no reminder is stored yet.
        ReminderViewModel model = new ViewModelProvider(activity).get(ReminderViewModel.class);
        model.resetState(context);
        model.notificationsOn = true;
        model.reminderEnabled = false;
        SomedayTaskReminderFragment fragment = (SomedayTaskReminderFragment) open(R.id.nav_someday_task_reminder);

        // Weekly box, then the weekday card opens the weekday dialog: Thursday.
        fragment.getBinding().checkBox3.performClick();
        settle();
        assertTrue(model.reminderEnabled);
        fragment.getBinding().endCard.performClick();
        settle();
        SomedayReminderSelectWeekDayFragment dialog = null;
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof SomedayReminderSelectWeekDayFragment) {
                dialog = (SomedayReminderSelectWeekDayFragment) f;
            }
        }
        assertNotNull(dialog);
        dialog.binding.thursdayCheckbox.performClick();
        dialog.dismiss();
        settle();
        assertTrue(model.thursday);

        fragment.getBinding().timePicker.setHour(8);
        fragment.getBinding().timePicker.setMinute(15);
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        settle();

        SomedayReminderData stored = db.getSomedayReminder();
        assertNotNull(stored);
        // The helper returns the reminder type in alarmId: 1003 = weekly.
        assertEquals(1003, stored.alarmId);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(stored.alarmTime);
        assertEquals(Calendar.THURSDAY, at.get(Calendar.DAY_OF_WEEK));
        assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(15, at.get(Calendar.MINUTE));
        assertTrue(stored.alarmTime > System.currentTimeMillis());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(stored.alarmTime, alarm.triggerAtTime);
        assertTrue(shadowOf(alarm.operation).getSavedIntent().getBooleanExtra("INTENT_EXTRA_SOMEDAY_TASK_REMINDER", false));
    }
}
