/*
 * Java callers see these as members of RemindersKt. Each forwards its arguments unchanged to the
 * matching ReminderUtils member. database is a getter, so every read calls
 * ReminderUtils.getDatabase() again.
 */
@file:JvmName("RemindersKt")

package reminders

import android.content.Context
import app.data.PositiveDatabaseHelper
import app.data.ReminderData
import app.reminders.ReminderUtils

/** The reminder helpers of app.reminders.ReminderUtils under the top-level names Kotlin screens import. */
val database: PositiveDatabaseHelper
    get() = ReminderUtils.getDatabase()

/**
 * The category argument is passed as the group to ReminderUtils.getTypesForGroup.
 */
fun getReminderTypesForGroup(category: Int): List<Int> = ReminderUtils.getTypesForGroup(category)

fun getTypeLabel(context: Context, type: Int): String = ReminderUtils.getTypeLabel(context, type)

fun getRepeatAndClockText(context: Context, reminderData: ReminderData): String = ReminderUtils.getRepeatAndClockText(context, reminderData)

fun getDeleteInfoRes(type: Int): Int = ReminderUtils.getDeleteInfoRes(type)

fun isAffirmationType(type: Int): Boolean = ReminderUtils.isAffirmationType(type)
