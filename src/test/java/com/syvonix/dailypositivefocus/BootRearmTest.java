/*
 * Simulates a reboot: a reminder row is saved and scheduled, which also stores an active-alarm
 * row, and then every pending alarm is cancelled so AlarmManager is empty, as after a restart.
 * Delivering ACTION_BOOT_COMPLETED to BootCompletedReceiver must put at least one alarm back. The
 * receiver does its work off the main thread, so the test polls up to 50 times, 100 ms apart,
 * idling the main looper each round before the final check.
 */
package com.syvonix.dailypositivefocus;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import app.data.PositiveDatabaseHelper;
import app.data.ReminderData;
import app.reminders.ReminderUtils;

/**
 * A boot broadcast re-arms the stored reminders in AlarmManager.
 */
@RunWith(RobolectricTestRunner.class)
public class BootRearmTest {

    @Test
    public void bootBroadcastPutsStoredAlarmBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PositiveDatabaseHelper db = ReminderUtils.database;
        ReminderUtils.database = db;
        // Alarm id 4242 is the key setRescheduleAlarm is called with next; the row's 9 and 30 give
        // it an hour and minute to schedule.
        db.saveItem(new ReminderData(1, 10000, 4242, Collections.<Integer>emptyList(), Collections.singletonList(100), 9, 30, "", 0,
                System.currentTimeMillis(), 0, 0, 0, 0L));
        // Scheduling stores the alarm as an active alarm row; then the device "reboots" (AlarmManager forgets it).
        reminder.ReminderScheduler.setRescheduleAlarm(context, 4242, false, -1, -1);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        assertFalse(db.getActiveAlarms().isEmpty());
        // Cancelling each scheduled alarm by its PendingIntent empties AlarmManager, while the
        // active-alarm row in the database stays for the receiver to read.
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            alarmManager.cancel(alarm.operation);
        }
        org.junit.Assert.assertTrue(shadowOf(alarmManager).getScheduledAlarms().isEmpty());

        new BootCompletedReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The re-arm runs on Dispatchers.IO; wait for it.
        for (int i = 0; i < 50 && shadowOf(alarmManager).getScheduledAlarms().isEmpty(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(shadowOf(alarmManager).getScheduledAlarms().isEmpty());
    }
}
