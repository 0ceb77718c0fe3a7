package app.progress;

import android.content.Context;

import reminder.ReminderScheduler;

/**
 * Moves a stored challenge reminder on to its next alarm (ReminderScheduler.setRescheduleAlarm).
 */
public final class ChallengeProgress {
    private ChallengeProgress() {
    }

    public static long advanceDay(Context context, int alarmId) {
        return ReminderScheduler.setRescheduleAlarm(context, alarmId, false, -1, -1);
    }
}
