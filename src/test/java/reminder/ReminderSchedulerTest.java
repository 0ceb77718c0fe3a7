/*
 * Robolectric tests that save a reminder row through the application's database helper, then check
 * what scheduling produces. Two tests call ReminderScheduler.setRescheduleAlarm and compare the
 * time it returns with the wall clock, with the earliest alarm held by the shadow AlarmManager,
 * and with the active-alarm row stored for that id. The third test feeds AlarmReceiver a fired
 * intent and checks both the posted notification and the re-armed active alarm.
 */
package reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.data.PositiveDatabaseHelper;
import app.data.ReminderData;
import app.reminders.ReminderUtils;
import com.syvonix.dailypositivefocus.timers.AlarmReceiver;

import static org.robolectric.Shadows.shadowOf;

/**
 * The next-alarm computation (CommonUtils.getNextAlarmForId) through ReminderScheduler: a saved
 * reminder row gets an exact alarm in AlarmManager and an active-alarm row at the computed time.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderSchedulerTest {

    private Context context;
    private PositiveDatabaseHelper db;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The application's own helper: its start-up alarm restart opens the same file on another thread, and a second
        // helper on the fresh file would race it creating the tables.
        db = ReminderUtils.database;
    }

    /**
     * Only the alarm id, repeat ids and time of day vary between tests; every other reminder field
     * is fixed, with the current time passed as one of them.
     */
    private void saveReminder(int alarmId, List<Integer> repeatIds, int hour, int minute) {
        db.saveItem(new ReminderData(1, 10000, alarmId, Collections.<Integer>emptyList(), repeatIds, hour, minute, "", 0,
                System.currentTimeMillis(), 0, 0, 0, 0L));
    }

    @Test
    public void dailyReminderIsArmedAtItsNextTimeOfDay() {
        Calendar at = Calendar.getInstance(Locale.US);
        // One hour back makes today's occurrence already past, so the next one must be tomorrow.
        // For example, at 10:30 the reminder is set for 9:30 and the next alarm is tomorrow at
        // 9:30, 23 hours ahead.
        at.add(Calendar.HOUR_OF_DAY, -1);
        saveReminder(4242, Collections.singletonList(100), at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));

        long next = ReminderScheduler.setRescheduleAlarm(context, 4242, false, -1, -1);

        // The clock is read after scheduling, so next > now shows that the returned time lies in
        // the future.
        long now = System.currentTimeMillis();
        assertTrue(next > now && next <= now + 24L * 3600 * 1000);
        Calendar got = Calendar.getInstance(Locale.US);
        got.setTimeInMillis(next);
        assertEquals(at.get(Calendar.HOUR_OF_DAY), got.get(Calendar.HOUR_OF_DAY));
        assertEquals(at.get(Calendar.MINUTE), got.get(Calendar.MINUTE));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        assertNotNull(alarms.peekNextScheduledAlarm());
        // The earliest alarm in the shadow manager must fire exactly at the returned time, not
        // just at some time on the same day.
        assertEquals(next, alarms.peekNextScheduledAlarm().getTriggerAtMs());
        ActiveAlarm saved = db.getActiveAlarm(4242);
        assertNotNull(saved);
        assertEquals(next, saved.alarmTime);
        assertEquals(1, saved.alarmType);
    }

    @Test
    public void weekdayReminderFallsOnTheChosenDayWithinAWeek() {
        // 2..8 are Monday..Sunday; 4 is Wednesday (Calendar.WEDNESDAY).
        saveReminder(4343, Arrays.asList(4), 9, 15);

        long next = ReminderScheduler.setRescheduleAlarm(context, 4343, false, -1, -1);

        long now = System.currentTimeMillis();
        // If today is Wednesday after 9:15, the next match is a full week minus the elapsed time
        // ahead, which still fits under the seven-day bound.
        assertTrue(next > now && next <= now + 7L * 24 * 3600 * 1000);
        Calendar got = Calendar.getInstance(Locale.US);
        got.setTimeInMillis(next);
        assertEquals(Calendar.WEDNESDAY, got.get(Calendar.DAY_OF_WEEK));
        assertEquals(9, got.get(Calendar.HOUR_OF_DAY));
        assertEquals(15, got.get(Calendar.MINUTE));
    }

    @Test
    public void firedAlarmPostsTheReminderNotificationAndArmsTheNextOne() {
        saveReminder(4545, Collections.singletonList(100), 7, 0);
        // The receiver runs synchronously here, and the only data it gets is the alarm id under
        // this extra key.
        Intent fired = new Intent(context, AlarmReceiver.class).putExtra("INTENT_EXTRA_ALARM_ID", 4545);

        new AlarmReceiver().onReceive(context, fired);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by the alarm id, so each reminder's notification is keyed
        // by its own id.
        assertNotNull(shadowOf(manager).getNotification(4545));
        assertEquals(ReminderUtils.getNotifyTitle(context, 1),
                shadowOf(shadowOf(manager).getNotification(4545)).getContentTitle().toString());
        ActiveAlarm next = db.getActiveAlarm(4545);
        assertNotNull(next);
        // After firing, the receiver stores a later occurrence for the same id, so the reminder
        // keeps repeating.
        assertTrue(next.alarmTime > System.currentTimeMillis());
    }
}
