/*
 * Arms exact AlarmManager alarms that broadcast to AlarmReceiver and mirrors each armed alarm as
 * an ActiveAlarm row, so restartAlarms can later walk those rows and arm them again. Three intent
 * shapes are used: item alarms carry the item id as both request code and action, task reminders
 * (type 301) use a plain intent with the task id as request code, and someday reminders (types
 * 1002 to 1004) use a plain intent with the type as request code and are saved under id 1001.
 * AlarmManager matches a PendingIntent by request code and intent filter equality but ignores
 * extras, so each cancel path rebuilds the exact shape that was scheduled. Before every database
 * access the shared ReminderUtils.database is created if it is still null.
 */
package reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.text.format.DateUtils
import app.data.PositiveDatabaseHelper
import app.helpers.CommonUtils
import app.listeners3.showSomedayTaskNotification
import app.listeners3.showSomedayTasksReminder
import app.reminders.ReminderUtils
import app.util2.isRemindersEnabled
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication
import com.syvonix.dailypositivefocus.timers.AlarmReceiver
import logging.Logger2
import java.util.Calendar
import java.util.Locale

object ReminderScheduler {
    /**
     * Re-arms every saved active alarm from its stored row, and returns before touching the
     * database when reminders are disabled.
     */
    @JvmStatic
    fun restartAlarms(context: Context) {
        // Restart alarms
        if (!isRemindersEnabled(context)) {
            // Reminders are disabled
            Logger2.log("restartAlarms reminders disabled")
            return
        }

        if (ReminderUtils.database == null)
            ReminderUtils.database = PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.appContext())
        val database = ReminderUtils.database!!
        val activeAlarms = database.activeAlarms
        Logger2.log("restartAlarms activeAlarms count: %d", activeAlarms.size)
        for (alarm in activeAlarms) {
            Logger2.log("restartAlarms alarm.alarmType: %d, alarm.alarmId: %d", alarm.alarmType, alarm.alarmId)
            // Dispatches on the stored type: someday types 1002 to 1004, task reminder 301, and
            // everything else is treated as an item alarm keyed by its id.
            when (alarm.type) {
                // Someday task reminders (daily, weekly, monthly)
                1002, 1003, 1004 -> {
                    // Both branches reschedule because setRescheduleSomedayTaskReminder keeps only
                    // the time of day, weekday or day of month of the stored time and moves it
                    // forward past now; an overdue reminder is also shown once first.
                    if (alarm.timeInMillis < System.currentTimeMillis()) {
                        showSomedayTasksReminder(context, alarm.id.toInt())
                        setRescheduleSomedayTaskReminder(context, alarm.type, alarm.timeInMillis)
                    } else {
                        setRescheduleSomedayTaskReminder(context, alarm.type, alarm.timeInMillis)
                    }
                }
                // Task reminder
                301 -> {
                    // An overdue task reminder is shown and not re-armed; a future one is armed
                    // again at its saved time.
                    if (alarm.timeInMillis < System.currentTimeMillis()) {
                        // Show notification immediately
                        showSomedayTaskNotification(context, alarm.id)
                    } else {
                        setRescheduleTaskReminder(context, alarm.id, alarm.timeInMillis)
                    }
                }
                else -> {
                    if (ReminderUtils.isWeeklyChallenge(alarm.type)) {
                        val challenge = database.getItemById(alarm.id.toInt())
                        if (challenge != null) {
                            Logger2.log(
                                "restartAlarms affirmation days(%d) : hour:%d, minute:%d",
                                ReminderUtils.getOngoingDays(challenge),
                                challenge.hour,
                                challenge.minute
                            )
                            // Only a weekly challenge whose getOngoingDays is zero or less gets
                            // its own hour and minute; every other item, including a challenge id
                            // with no matching item, passes -1 for both.
                            if (ReminderUtils.getOngoingDays(challenge) <= 0) {
                                setRescheduleAlarm(
                                    context,
                                    alarm.id.toInt(),
                                    false,
                                    challenge.hour,
                                    challenge.minute
                                )
                            } else {
                                setRescheduleAlarm(context, alarm.id.toInt(), false, -1, -1)
                            }
                        } else
                            setRescheduleAlarm(context, alarm.id.toInt(), false, -1, -1)
                    } else
                        setRescheduleAlarm(context, alarm.id.toInt(), false, -1, -1)
                }
            }
        }
    }

    /**
     * Asks CommonUtils for the item's next alarm, arms it and records it; a next time of 0 means
     * nothing is armed and the item's saved row is deleted. Returns that time, 0 included.
     */
    @JvmStatic
    fun setRescheduleAlarm(context: Context, itemId: Int, bRepeat1: Boolean, hour: Int, minute: Int): Long {
        // Reschedule a new alarm
        val alarm = CommonUtils.getNextAlarmForId(context, itemId, hour, minute) // Get scheduled times
        // Schedule next challenge alarm
        Logger2.log("setRescheduleAlarm timeInMillis: %d secondAlarmOfDay: %b", alarm.alarmTime, alarm.secondAlarmOfDay)
        if (alarm.timeInMillis != 0L) {
            val dataIntent = Intent(context, AlarmReceiver::class.java)
            // The action keeps each item's intent distinct for filter matching, because extras are
            // ignored there; cancelAlarm rebuilds exactly this action and request code in order to
            // cancel it.
            dataIntent.action = "" + itemId
            dataIntent.putExtra("INTENT_EXTRA_ALARM_ID", itemId)
            dataIntent.putExtra("INTENT_EXTRA_SECOND_ALARM", alarm.secondAlarmOfDay)
            // Setting an alarm with a matching PendingIntent replaces the earlier alarm, and
            // FLAG_UPDATE_CURRENT refreshes its extras, so rescheduling an item leaves one alarm
            // carrying the latest second-alarm flag.
            val clickIntent = PendingIntent.getBroadcast(
                context, itemId, dataIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                else
                    PendingIntent.FLAG_UPDATE_CURRENT
            )
            setExactAlarm(context, clickIntent, alarm.timeInMillis)
            // Remmber that the alarm was scheduled
            if (ReminderUtils.database == null)
                ReminderUtils.database = PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.appContext())
            val database = ReminderUtils.database!!
            // The fourth value is the second alarm time taken from the next-alarm result.
            database.saveActiveAlarm(ActiveAlarm(itemId.toLong(), alarm.type, alarm.timeInMillis, alarm.extra))
        } else {
            if (ReminderUtils.database == null)
                ReminderUtils.database = PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.appContext())
            val database = ReminderUtils.database!!
            database.deleteActiveAlarm(itemId.toLong())
        }
        return alarm.timeInMillis
    }

    @JvmStatic
    fun setRescheduleSomedayTaskReminder(context: Context, reminderType: Int, nextDate: Long): Long {
        Logger2.log(
            "setRescheduleSomedayTaskReminder type: " + reminderType + " timeInMillis: " + nextDate
        )

        // A nextDate of 0 cancels all three someday types and removes row 1001 instead of
        // scheduling anything.
        if (nextDate == 0L) {
            cancelSomedayReminder(context)
            return nextDate
        }

        // Schedule the next reminder depending on the reminderType
        val alarmId = 1001
        // Only one someday reminder is kept: row 1001 and any armed alarm of types 1002 to 1004
        // are cleared before the new one is armed, so a change of type leaves no old alarm behind.
        removeReminder(context, alarmId)
        cancelSomedayReminderAlarms(context)

        // c starts at now and takes only hour and minute from nextDate, keeping today's date and
        // the current seconds and milliseconds until a branch below moves it.
        val c = Calendar.getInstance(Locale.US)
        val n = Calendar.getInstance(Locale.US)
        n.timeInMillis = nextDate
        c[Calendar.HOUR_OF_DAY] = n[Calendar.HOUR_OF_DAY]
        c[Calendar.MINUTE] = n[Calendar.MINUTE]
        when (reminderType) {
            1002 -> {
                // A time less than a minute ahead counts as passed. With now at 14:30 and a stored
                // 09:00, today at 09:00 is earlier, so the reminder lands tomorrow at 09:00.
                if (c.timeInMillis < System.currentTimeMillis() + DateUtils.MINUTE_IN_MILLIS) {
                    c.add(Calendar.DATE, 1) // Add one day
                }
            }
            1003 -> {
                // Setting DAY_OF_WEEK stays inside the current week, which starts on Sunday for
                // Locale.US. With now on a Wednesday and a stored Monday, c becomes this week's
                // Monday, which is past, so one week is added.
                c[Calendar.DAY_OF_WEEK] = n[Calendar.DAY_OF_WEEK]
                if (c.timeInMillis < System.currentTimeMillis() + DateUtils.MINUTE_IN_MILLIS) {
                    c.add(Calendar.WEEK_OF_YEAR, 1) // Add one week
                }
            }
            else -> {
                // Calendar is lenient by default, so a day of month that the current month lacks
                // rolls over: setting day 31 while in April gives 1 May.
                c[Calendar.DAY_OF_MONTH] = n[Calendar.DAY_OF_MONTH]
                if (c.timeInMillis < System.currentTimeMillis() + DateUtils.MINUTE_IN_MILLIS) {
                    c.add(Calendar.MONTH, 1) // Add one month
                }
            }
        }

        val newDate = c.timeInMillis
        Logger2.log(
            "setRescheduleSomedayTaskReminder newTime: %s",
            ReminderUtils.formatDateTime(newDate)
        )

        // A plain intent with the type as request code, which is the shape
        // cancelSomedayReminderAlarms looks up through cancelPlainAlarm.
        val intent = Intent(context, AlarmReceiver::class.java)
        intent.putExtra("INTENT_EXTRA_SOMEDAY_TASK_REMINDER", true)
        val clickIntent = PendingIntent.getBroadcast(
            context, reminderType, intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            else
                PendingIntent.FLAG_UPDATE_CURRENT
        )

        if (ReminderUtils.database == null)
            ReminderUtils.database = PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.appContext())
        val database = ReminderUtils.database!!

        setExactAlarm(context, clickIntent, newDate) // Schedule next alarm
        val db = database.writableDatabase
        // Remember the reminder
        Logger2.log(
            "insertData SomedayReminderData type: %d, time: %d", reminderType, newDate
        )
        val contentValues = ContentValues()
        contentValues.put("alarmId", alarmId)
        contentValues.put("typeReminder", reminderType)
        contentValues.put("alarmTime", newDate)
        try {
            // Updates row 1001 and inserts it only when no row was updated; an exception in either
            // step is swallowed, and the active-alarm row below is saved anyway.
            val affectedRows = db.update(
                "somedayReminderDb",
                contentValues,
                "alarmId = $alarmId",
                null
            )
            if (affectedRows == 0) {
                db.insertWithOnConflict(
                    "somedayReminderDb", null, contentValues,
                    SQLiteDatabase.CONFLICT_REPLACE
                )
            }
        } catch (ignored: Exception) {
        }
        // Saved under id 1001 with the concrete type, which is what sends it to the someday branch
        // of restartAlarms.
        database.saveActiveAlarm(ActiveAlarm(alarmId.toLong(), reminderType, newDate))
        // Returns the nextDate it was given, not the computed newDate.
        return nextDate
    }

    @JvmStatic
    fun setRescheduleTaskReminder(context: Context, itemId: Long, timeInMillis: Long): Long {
        Logger2.log("setRescheduleTaskReminder taskId: " + itemId + " timeInMillis: " + timeInMillis)
        // A time of 0 only deletes the saved row and returns 0, without arming anything.
        if (timeInMillis == 0L) {
            if (ReminderUtils.database == null)
                ReminderUtils.database = PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.appContext())
            val database = ReminderUtils.database!!
            database.deleteActiveAlarm(itemId)
            return timeInMillis
        }

        val intent = Intent(context, AlarmReceiver::class.java)
        intent.putExtra("INTENT_EXTRA_TASK_ID", itemId)
        // All task reminder intents are plain and therefore filter-equal, so only the request code
        // (the id converted with toInt()) tells them apart, and FLAG_UPDATE_CURRENT rewrites the
        // task id extra of a matching one.
        val clickIntent = PendingIntent.getBroadcast(
            context, itemId.toInt(), intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            else
                PendingIntent.FLAG_UPDATE_CURRENT
        )
        setExactAlarm(context, clickIntent, timeInMillis)
        if (ReminderUtils.database == null)
            ReminderUtils.database = PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.appContext())
        val database = ReminderUtils.database!!
        // Recorded with type 301 so that restartAlarms sends it to the task-reminder branch.
        database.saveActiveAlarm(ActiveAlarm(itemId, 301, timeInMillis))
        return timeInMillis
    }

    @JvmStatic
    fun removeReminder(context: Context, itemId: Int) {
        cancelAlarm(context, itemId)
        if (ReminderUtils.database == null)
            ReminderUtils.database = PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.appContext())
        val database = ReminderUtils.database!!
        database.deleteActiveAlarm(itemId.toLong())
    }

    @JvmStatic
    fun cancelAlarm(context: Context, itemId: Int) {
        try {
            // Cancel alarms
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Rebuilds the item-alarm intent with the same action and request code as
            // setRescheduleAlarm, because AlarmManager.cancel only removes alarms whose
            // PendingIntent matches.
            val resultIntent = Intent(context, AlarmReceiver::class.java)
            resultIntent.action = "" + itemId
            resultIntent.putExtra("INTENT_EXTRA_ALARM_ID", itemId)
            alarmManager.cancel(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    PendingIntent.getBroadcast(
                        context,
                        itemId,
                        resultIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                else
                    PendingIntent.getBroadcast(
                        context,
                        itemId,
                        resultIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
            )
            // Task reminders (setRescheduleTaskReminder) use a plain intent with the same request
            // code, which the action above does not match, so that alarm is cancelled too.
            cancelPlainAlarm(context, itemId)
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    // Names other callers use for the scheduling members above (one-line delegations).
    @JvmStatic
    fun scheduleAlarm(context: Context, itemId: Int, bRepeat1: Boolean, hour: Int, minute: Int): Long = setRescheduleAlarm(context, itemId, bRepeat1, hour, minute)

    @JvmStatic
    fun scheduleSomedayReminder(context: Context, reminderType: Int, nextDate: Long): Long = setRescheduleSomedayTaskReminder(context, reminderType, nextDate)

    @JvmStatic
    fun scheduleReminder(context: Context, itemId: Long, timeInMillis: Long): Long = setRescheduleTaskReminder(context, itemId, timeInMillis)

    /**
     * Cancels the someday reminder alarms of all three types (daily, weekly, monthly), which are
     * created with the type as request code, and removes their saved row (id 1001).
     */
    @JvmStatic
    fun cancelSomedayReminder(context: Context) {
        cancelSomedayReminderAlarms(context)
        removeReminder(context, 1001)
    }

    private fun cancelSomedayReminderAlarms(context: Context) {
        // Covers types 1002 through 1004 inclusive, the request codes
        // setRescheduleSomedayTaskReminder uses.
        for (type in 1002..1004) cancelPlainAlarm(context, type)
    }

    // Cancels the alarm of a plain AlarmReceiver intent (no action) with this request code, if any.
    private fun cancelPlainAlarm(context: Context, requestCode: Int) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // With FLAG_NO_CREATE, getBroadcast returns null when no PendingIntent matches, so nothing
        // is created just to be cancelled.
        val pending = PendingIntent.getBroadcast(
            context, requestCode, Intent(context, AlarmReceiver::class.java),
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        ) ?: return
        alarmManager.cancel(pending)
        // The PendingIntent itself is cancelled too, so a later FLAG_NO_CREATE lookup no longer
        // finds it.
        pending.cancel()
    }

    /**
     * Both calls use RTC_WAKEUP, a wall-clock time that wakes the device; from API 23,
     * setExactAndAllowWhileIdle is used so the alarm can also fire while the device is in idle
     * (Doze) mode.
     */
    @JvmStatic
    fun setExactAlarm(context: Context, clickIntent: PendingIntent, timeInMillis: Long) {
        val sdk = Build.VERSION.SDK_INT
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        if (sdk < Build.VERSION_CODES.M) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeInMillis, clickIntent)
        } else if (sdk >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP, timeInMillis,
                clickIntent
            )
        }
    }
}

// The names this file reads ActiveAlarm under (one-line delegations to its fields), and its
// three-value form (no second time).
private val ActiveAlarm.id: Long get() = alarmId
private val ActiveAlarm.type: Int get() = alarmType
private val ActiveAlarm.timeInMillis: Long get() = alarmTime
private val ActiveAlarm.extra: Long get() = secondAlarmTime
private fun ActiveAlarm(id: Long, type: Int, timeInMillis: Long) = ActiveAlarm(id, type, timeInMillis, 0L)
