package app.alarms

import android.content.Context
import reminder.ReminderScheduler

/** Re-arms the alarm of a stored reminder at its next time (ReminderScheduler.setRescheduleAlarm). */
object ReminderAlarms {
    fun updateAlarm(context: Context, alarmId: Int): Long = ReminderScheduler.setRescheduleAlarm(context, alarmId, false, -1, -1)
}
