@file:JvmName("DateFormatKt")

package dateformat

import app.reminders.ReminderUtils

/** Date and clock text of a time in millis (ReminderUtils.formatDateTime). */
fun formatDateTime(millis: Long): String = ReminderUtils.formatDateTime(millis)
