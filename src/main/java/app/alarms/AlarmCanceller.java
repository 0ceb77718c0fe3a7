package app.alarms;

import android.content.Context;

import reminder.ReminderScheduler;

/**
 * Cancels the scheduled alarm of a reminder row id (the developer screen's simulations).
 */
public final class AlarmCanceller {

    private AlarmCanceller() {
    }

    public static void cancel(Context context, int alarmId) {
        ReminderScheduler.cancelAlarm(context, alarmId);
    }
}
