/*
 * Checks AlarmReceiver's handling of a reminder's alarm. With a reminder stored and its alarm
 * armed by ReminderScheduler, delivering the alarm's saved intent should post a notification under
 * the alarm id, whose tap opens NotificationActivity, and arm a new alarm in the future for the
 * same id. The second test shows that nothing is posted or armed for an id with no stored row, or
 * while reminders are switched off. Alarms run only through Robolectric's AlarmManager and
 * NotificationManager shadows, never by time passing.
 */
package com.syvonix.dailypositivefocus.notifications;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.syvonix.dailypositivefocus.MainActivity;
import com.syvonix.dailypositivefocus.timers.AlarmReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;

import app.data.PositiveDatabaseHelper;
import app.data.ReminderData;
import app.reminders.ReminderUtils;
import reminder.ReminderScheduler;

/**
 * The armed alarm of a stored affirmation reminder fires: AlarmReceiver posts the reminder notification
 * (tap opens NotificationActivity for that alarm) and arms the next alarm.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AlarmFiresTest {

    @Test
    public void firingAlarmPostsNotificationAndArmsNext() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Context context = main.getApplicationContext();
        // The helper is created here when MainActivity has not set it, so the stored reminder has
        // a database to go to.
        if (ReminderUtils.database == null) ReminderUtils.database = new PositiveDatabaseHelper(context);
        PositiveDatabaseHelper db = ReminderUtils.database;
        int alarmId = 5151;
        db.saveItem(new ReminderData(107, 10001, alarmId, Collections.<Integer>emptyList(), Collections.singletonList(100), 8, 15, "TODO", 0,
                System.currentTimeMillis(), 1, 0, 0, System.currentTimeMillis()));
        ReminderScheduler.setRescheduleAlarm(context, alarmId, true, 8, 15);

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf(am).getScheduledAlarms();
        // Exactly one alarm after arming, which also makes the first entry this reminder's alarm.
        assertEquals(1, alarms.size());
        Intent intent = shadowOf(alarms.get(0).operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), intent.getComponent().getClassName());
        // The one-shot alarm goes off: AlarmManager forgets it and delivers its intent.
        am.cancel(alarms.get(0).operation);
        assertTrue(shadowOf(am).getScheduledAlarms().isEmpty());

        // The receiver runs synchronously; idling then runs any work it posted to the main looper.
        new AlarmReceiver().onReceive(context, intent);
        ShadowLooper.idleMainLooper();

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(nm).getNotification(alarmId);
        assertNotNull("reminder notification posted under the alarm id", posted);
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(NotificationActivity.class.getName(), tap.getComponent().getClassName());
        // The tap intent names the same alarm id, which the viewer uses to find the reminder.
        assertEquals(alarmId, tap.getIntExtra("INTENT_EXTRA_ALARM_ID", 0));

        List<ShadowAlarmManager.ScheduledAlarm> next = shadowOf(am).getScheduledAlarms();
        assertEquals("next alarm armed", 1, next.size());
        // A trigger time after now shows this is the next occurrence, not the one that just fired.
        assertTrue(next.get(0).triggerAtTime > System.currentTimeMillis());
        assertEquals(alarmId, shadowOf(next.get(0).operation).getSavedIntent().getIntExtra("INTENT_EXTRA_ALARM_ID", 0));
    }

    /** Rules the firing rests on: a reminder is posted only while reminders are on and its row still exists;
     *  a suppressed alarm is neither posted nor re-armed. */
    @Test
    public void suppressedAlarmsPostNothing() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Context context = main.getApplicationContext();
        if (ReminderUtils.database == null) ReminderUtils.database = new PositiveDatabaseHelper(context);
        int alarmId = 5252;
        // The reminder is stored but no alarm is armed; the receiver is called directly.
        ReminderUtils.database.saveItem(new ReminderData(108, 10001, alarmId, Collections.<Integer>emptyList(), Collections.singletonList(100), 8, 15, "TODO", 0,
                System.currentTimeMillis(), 1, 0, 0, System.currentTimeMillis()));
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // a deleted reminder (no items2 row for the id)
        new AlarmReceiver().onReceive(context, new Intent(context, AlarmReceiver.class).putExtra("INTENT_EXTRA_ALARM_ID", 999));
        // reminders switched off
        app.util2.ApplicationSettingsKt.saveBoolean(context, "PREFERENCES_REMINDERS_ENABLED", false);
        // With reminders off, even the stored id must post nothing.
        new AlarmReceiver().onReceive(context, new Intent(context, AlarmReceiver.class).putExtra("INTENT_EXTRA_ALARM_ID", alarmId));
        ShadowLooper.idleMainLooper();

        // Neither call posts a notification or re-arms an alarm.
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
        assertTrue(shadowOf(am).getScheduledAlarms().isEmpty());
    }
}
