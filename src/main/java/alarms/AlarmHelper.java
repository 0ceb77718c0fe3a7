package alarms;

import android.content.Context;

import reminder.ReminderScheduler;

/**
 * Re-arms the alarm of a stored reminder at its next time (ReminderScheduler.setRescheduleAlarm).
 */
public final class AlarmHelper {
    private AlarmHelper() {
    }

    public static long updateAlarm(Context context, int alarmId) {
        return ReminderScheduler.setRescheduleAlarm(context, alarmId, false, -1, -1);
    }
}
