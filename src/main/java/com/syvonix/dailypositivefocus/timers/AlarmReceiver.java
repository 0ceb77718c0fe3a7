/*
 * Handles an alarm broadcast whose intent extras may carry a reminder alarm id, a task id and a
 * someday-tasks flag. Each extra is checked independently, so one intent can trigger all three
 * paths. A reminder alarm is shown and rescheduled only if reminders are enabled, the reminder
 * exists in the database, and its type is in ReminderUtils.getReminderIds(). A task id shows a
 * task notification. The someday flag loads the stored someday reminder, shows its notification
 * only when reminders are enabled, and reschedules it whenever it exists. Database access goes
 * through the shared ReminderUtils.database, which is created on first use.
 */
package com.syvonix.dailypositivefocus.timers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;



import app.data.PositiveDatabaseHelper;
import app.data.ReminderData;
import app.listeners3.NotificationsKt;
import app.reminders.ReminderUtils;
import app.util2.ApplicationSettingsKt;
import app.someday.SomedayReminderData;

import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import reminder.ReminderScheduler;

public final class AlarmReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");

        // A missing extra reads as 0, and 0 means there is no reminder alarm, so 0 cannot act as a
        // real alarm id.
        int alarmId = intent.getIntExtra("INTENT_EXTRA_ALARM_ID", 0);

        // 1 means show and 0 means suppress; the flag starts at show, and each failed check clears
        // it.
        int showNotification = 1;

        Logger.log("AlarmReceiver:onReceive alarmId " + alarmId);

        if (alarmId != 0) {

            if (!ApplicationSettingsKt.areRemindersEnabled(context)) {

                Logger.log("getShowNotificationForAlarmId reminders disabled");

                showNotification = 0;
            } else {

                // The shared helper is created once from the application context and then reused
                // by every later caller.
                if (ReminderUtils.database == null) {

                    Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();

                    ReminderUtils.database = new PositiveDatabaseHelper(appContext);

                }

                PositiveDatabaseHelper positiveDatabaseHelper = ReminderUtils.database;

                Intrinsics.checkNotNull(positiveDatabaseHelper);

                ReminderData reminderData = positiveDatabaseHelper.getItemById(alarmId);

                if (reminderData != null) {

                    // The result is cast to ArrayList below, so getReminderIds must return an
                    // ArrayList.
                    List affirmationsReminderList = ReminderUtils.getReminderIds();

                    Integer id = reminderData.type;

                    if (!((ArrayList) affirmationsReminderList).contains(id)) {

                        showNotification = 0;
                    }

                } else {

                    showNotification = 0;

                }

            }

            if (showNotification != 0) {

                // The second-alarm flag defaults to false, and the current time is passed as the
                // notification timestamp.
                NotificationsKt.showAlarmNotification(context, alarmId, intent.getBooleanExtra("INTENT_EXTRA_SECOND_ALARM", false), System.currentTimeMillis());

                // Rescheduling happens only on the show path, so a suppressed reminder is not
                // rescheduled by this receiver.
                ReminderScheduler.scheduleAlarm(context, alarmId, false, -1, -1);

            }

        }

        // A missing extra reads as 0L, which means there is no task; this check does not depend on
        // alarmId.
        long taskId = intent.getLongExtra("INTENT_EXTRA_TASK_ID", 0L);

        Logger.log("AlarmReceiver:onReceive taskId " + taskId);

        if (taskId != 0) {

            NotificationsKt.showTaskNotification(context, taskId);

        }

        if (intent.getBooleanExtra("INTENT_EXTRA_SOMEDAY_TASK_REMINDER", false)) {

            if (ReminderUtils.database == null) {

                Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();

                ReminderUtils.database = new PositiveDatabaseHelper(appContext);

            }

            PositiveDatabaseHelper positiveDatabaseHelper = ReminderUtils.database;

            Intrinsics.checkNotNull(positiveDatabaseHelper);

            SomedayReminderData som = positiveDatabaseHelper.getSomedayReminder();

            Logger.log("AlarmReceiver:onReceive someday reminder reminderId " + som);

            if (som != null) {

                if (ApplicationSettingsKt.areRemindersEnabled(context)) {

                    NotificationsKt.showSomedayTasksNotification(context, 1001);

                }

                // This runs whether or not reminders are enabled, so the someday reminder stays
                // scheduled even while its notifications are off.
                ReminderScheduler.scheduleSomedayReminder(context, som.alarmId, som.alarmTime);

            }

        }

    }

}
