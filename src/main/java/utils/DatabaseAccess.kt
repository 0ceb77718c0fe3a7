package utils

import app.data.PositiveDatabaseHelper
import app.reminders.ReminderUtils

/** The shared database helper (ReminderUtils.database) as a top-level property. */
var database: PositiveDatabaseHelper?
    get() = ReminderUtils.database
    set(value) {
        ReminderUtils.database = value
    }

/** ReminderUtils' date texts as top-level functions. */
fun formatDate(j: Long): String = ReminderUtils.formatDate(j)

fun formatDateTime(j: Long): String = ReminderUtils.formatDateTime(j)
