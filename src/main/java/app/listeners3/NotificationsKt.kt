/*
 * Builds and posts the app's reminder, affirmation and someday-task notifications, and on Android
 * O and later keeps one notification channel whose id is stored in a preference. Each show
 * function builds a Notification through a matching build function, which attaches a PendingIntent
 * from a create function and, on O+, gets its channel from ensureNotificationChannel. When posting
 * throws a SecurityException, the show functions clear the stored channel id, turn the reminder
 * sound off and store the silent marker, then rebuild, so a new soundless channel is made before
 * the single retry. The reminder-sound preferences and the stored channel id are the shared state,
 * and they must be written before a notification is rebuilt.
 */
@file:JvmName("NotificationsKt")

package app.listeners3

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.database.DatabaseUtils
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import androidx.core.content.ContextCompat
import app.data.PositiveDatabaseHelper
import app.reminders.ReminderUtils
import app.theme.ThemeBackgrounds
import app.util2.*
import logging.Logger2
import com.syvonix.dailypositiveaffirmations.R
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication
import com.syvonix.dailypositivefocus.notifications.NotificationActivity
import com.syvonix.dailypositivefocus.notifications.SomedayTasksReminderNotificationActivity
import com.syvonix.dailypositivefocus.ui.someday.SomedayInfoActivity
import java.util.Random

/**
 * Returns the id of the channel that every O+ notification here is posted to, making a new channel
 * when the stored id is empty or the system no longer has that channel. Callers in this file reach
 * it only inside O-and-later branches, since NotificationChannel needs API 26.
 */
fun ensureNotificationChannel(context: Context): String {
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    var channelId = getString2(context, "PREFERENCES_NOTIFICATION_CHANNEL", "")
    if (channelId.isEmpty() || notificationManager.getNotificationChannel(channelId) == null) {
        // All of the app's posted notifications are cancelled before the channels go, then every
        // channel except LEAKCANARY_LOW is deleted, so only the channel created below remains for
        // this code.
        notificationManager.cancelAll()
        for (notificationChannel in notificationManager.notificationChannels) {
            Logger2.log("channelId: %s", notificationChannel.id)
            if ("LEAKCANARY_LOW" != notificationChannel.id) {
                notificationManager.deleteNotificationChannel(notificationChannel.id)
            }
        }
        // Eight random bytes are decoded as UTF-8 and appended, giving a fresh id on each rebuild,
        // so the new channel never takes the id of a deleted one and gets the sound settings set
        // here. The id is saved before the channel is created.
        val bArr = ByteArray(8)
        Random().nextBytes(bArr)
        channelId = channelId + String(bArr, Charsets.UTF_8)
        saveString(context, "PREFERENCES_NOTIFICATION_CHANNEL", channelId)
        // The visible channel name tells the user whether the channel was made with sound on or
        // off, read from the same preference that drives the sound below.
        val name = context.getString(
            if (isReminderSoundEnabled(context))
                R.string.label_reminder_notification
            else
                R.string.label_reminder_silent_notification
        )
        val notificationChannel = NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH)
        notificationChannel.enableLights(true)
        notificationChannel.lightColor = Color.GREEN
        notificationChannel.enableVibration(false)
        notificationChannel.lockscreenVisibility = 1
        // Three outcomes: sound disabled gives null; enabled with an empty stored sound gives the
        // SILENT_SOUND marker; otherwise the stored string is parsed as the sound URI.
        val notificationSound = if (isReminderSoundEnabled(context)) {
            val reminderSound = getReminderSound(context)
            if (reminderSound.isEmpty()) {
                Uri.parse("SILENT_SOUND")
            } else {
                Uri.parse(reminderSound)
            }
        } else {
            null
        }
        // With sound disabled, null differs from the marker, so setSound(null, attributes) runs
        // and the channel is silent. With the marker, both arguments are null. Only a real stored
        // URI gives an audible channel.
        if (Uri.parse("SILENT_SOUND") != notificationSound) {
            notificationChannel.setSound(notificationSound, AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build())
        } else {
            notificationChannel.setSound(null, null)
        }
        notificationManager.createNotificationChannel(notificationChannel)
    }
    return channelId
}
/**
 * Builds the tap action for a reminder notification, opening NotificationActivity with the alarm
 * id, time and second-alarm flag. Challenge types whose item exists also get the challenge day and
 * group id.
 */
fun createAlarmPendingIntent(context: Context, alarmId: Int, alarmTime: Long, type: Int, isSecondAlarm: Boolean): PendingIntent {
    val intent = Intent(context, NotificationActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
    intent.putExtra("INTENT_EXTRA_ALARM_ID", alarmId)
    intent.putExtra("INTENT_EXTRA_SECOND_ALARM", isSecondAlarm)
    intent.putExtra("INTENT_EXTRA_ALARM_TIME", alarmTime)
    if (ReminderUtils.isChallengeType(type)) {
        // The shared database helper is created lazily from the application context on first use.
        // The same pattern repeats in each function here that reads ReminderUtils.database.
        if (ReminderUtils.database == null) {
            ReminderUtils.database = PositiveDatabaseHelper(
                DailyPositiveFocusApplication.contextHelper.getContext()
            )
        }
        val database = ReminderUtils.database!!
        val itemById = database.getItemById(alarmId)
        if (itemById != null) {
            // The completed check looks up the item by type, not by alarm id. When that item's
            // challenge is complete, the completed-shown flag for this type is reset to false.
            val hasCompletedChallenge = if (ReminderUtils.isChallengeType(type)) {
                if (ReminderUtils.database == null) {
                    ReminderUtils.database = PositiveDatabaseHelper(
                        DailyPositiveFocusApplication.contextHelper.getContext()
                    )
                }
                val itemByType = ReminderUtils.database!!.getItemByType(type)
                if (itemByType != null) ReminderUtils.isChallengeCompleted(itemByType) else false
            } else {
                false
            }
            if (hasCompletedChallenge) {
                setChallengeCompletedShown(context, false, type)
            }
            // For type 3007 this extra holds the ongoing weeks of the item, and for other
            // challenge types its ongoing days. The group id is the item's timestamp.
            intent.putExtra(
                "INTENT_EXTRA_CHALLENGE_DAY",
                if (type == 3007) ReminderUtils.getOngoingWeeks(itemById) else ReminderUtils.getOngoingDays(itemById)
            )
            intent.putExtra(
                "INTENT_EXTRA_CHALLENGE_GROUP_ID",
                itemById.timeStamp
            )
        }
    }
    // The request code is the type, so two alarms of the same type share one PendingIntent, and
    // FLAG_UPDATE_CURRENT replaces its extras with the latest alarm's values. FLAG_IMMUTABLE is
    // added from API 23.
    return PendingIntent.getActivity(
        context,
        type,
        intent,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
    )
}
/**
 * Reads the alarm's type from the items2 row with this id, then posts the alarm notification and,
 * on O+, a group summary. It returns without posting when the query gives no cursor or no row.
 */
fun showAlarmNotification(context: Context, alarmId: Int, isSecondAlarm: Boolean, alarmTime: Long) {
    if (ReminderUtils.database == null) {
        ReminderUtils.database = PositiveDatabaseHelper(
            DailyPositiveFocusApplication.contextHelper.getContext()
        )
    }
    // The query selects every column of the items2 row whose id equals alarmId. The dump of the
    // cursor is only logged.
    val cursor = ReminderUtils.database!!.readableDatabase.rawQuery("select * from items2 where id=$alarmId", null)
    if (cursor != null) {
        Logger2.log("DailyPositiveDataBaseHandler:getData: %s", DatabaseUtils.dumpCursorToString(cursor))
    }
    if (cursor == null) {
        return
    }
    if (!cursor.moveToFirst()) {
        cursor.close()
        return
    }
    // The cursor is closed as soon as the type is read, before any notification work.
    val type = cursor.getInt(cursor.getColumnIndex("type"))
    cursor.close()
    val buildAlarmNotification = buildAlarmNotification(context, alarmId, isSecondAlarm, alarmTime, type)
    var buildAwakeningNotification: Notification? = null
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
// The summary shares the alarm notification's group and uses GROUP_ALERT_CHILDREN, so only the
// child alerts. It has no content intent of its own.
val builder = Notification.Builder(context, ensureNotificationChannel(context)).setContentText(ReminderUtils.getNotifyQuestionText(context, type)).setContentTitle(ReminderUtils.getNotifyTitle(context, type)).setOnlyAlertOnce(false).setGroupSummary(true).setGroup("grooppi").setAutoCancel(true).setShowWhen(true).setGroupAlertBehavior(Notification.GROUP_ALERT_CHILDREN).setColor(ContextCompat.getColor(context, ThemeBackgrounds.getThemeColor(context))).setWhen(System.currentTimeMillis())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        builder.setSmallIcon(ThemeBackgrounds.createMoodIcon(context))
    } else {
        builder.setSmallIcon(R.drawable.ic_baseline_mood_24)
    }
  buildAwakeningNotification = builder.build()
}
        // On O+ the alarm notification is posted under alarmId and the summary under id 0, so each
        // new summary replaces the last. Success returns at once. An exception other than
        // SecurityException sets the workaround flag and returns without a retry.
        if (buildAwakeningNotification != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val notifications =
                    (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).activeNotifications
                for (statusBarNotification in notifications) {
                    Logger2.log("AlarmReceiver:onReceive notif " + statusBarNotification.notification)
                }
        }
        try {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(alarmId, buildAlarmNotification)
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(0, buildAwakeningNotification)
            return
        } catch (e2: java.lang.Exception) {
            if (e2 !is SecurityException) {
                setWorkaroundInNotification(context, true)
                return
            }
        }
    } else {
        // Below O there is no summary, only the alarm notification, and failures are handled the
        // same way.
        try {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(alarmId, buildAlarmNotification)
            return
        } catch (e4: java.lang.Exception) {
            if (e4 !is SecurityException) {
                setWorkaroundInNotification(context, true)
                return
            }
        }
    }
    // On a SecurityException, retry once with a fresh silent channel
    try {
        // Reached only after a SecurityException. A failure of the retry is ignored, and the
        // workaround flag below is set whether the retry succeeded or not.
        notifyAlarmWithSilentSound(context, alarmId, isSecondAlarm, alarmTime, type)
    } catch (e3: java.lang.Exception) {
    }
    setWorkaroundInNotification(context, true)
}
/**
 * Posts a random line from the affirmations array with the fixed notification id 100123, so a new
 * affirmation replaces the one shown before.
 */
fun showAffirmationNotification(context: Context, showAffirmation: Boolean, showReminder: Boolean, showInfo: Boolean, showMessagePush: Boolean) {
    val pushNotificationAffirmations = context.resources.getStringArray(R.array.push_notification_affirmations)
    // The upper bound of nextInt is exclusive. With an array of five lines, the index runs from 0
    // to 4.
    val index = kotlin.random.Random.nextInt(0, pushNotificationAffirmations.size)
    val str = if (index >= 0 && index < pushNotificationAffirmations.size) pushNotificationAffirmations[index] else pushNotificationAffirmations[0]
    val string = context.getString(R.string.label_affirmation)
    val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val builder3 = Notification.Builder(context, ensureNotificationChannel(context)).setContentText(str).setContentTitle(string).setOnlyAlertOnce(false).setAutoCancel(true).setShowWhen(true).setColor(ContextCompat.getColor(context, ThemeBackgrounds.getThemeColor(context))).setWhen(System.currentTimeMillis()).setContentIntent(createAffirmationContentIntent(context, str))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder3.setSmallIcon(ThemeBackgrounds.createMoodIcon(context))
        } else {
            builder3.setSmallIcon(R.drawable.ic_baseline_mood_24)
        }
        builder3
    } else {
        val builder2 = Notification.Builder(context).setContentText(str).setContentTitle(string).setAutoCancel(false).setContentIntent(createAffirmationContentIntent(context, str))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder2.setSmallIcon(ThemeBackgrounds.createMoodIcon(context))
        } else {
            builder2.setSmallIcon(R.drawable.ic_baseline_mood_24)
        }
        val notificationSound = if (isReminderSoundEnabled(context)) {
            val reminderSound = getReminderSound(context)
            if (reminderSound.isEmpty()) {
                Uri.parse("SILENT_SOUND")
            } else {
                Uri.parse(reminderSound)
            }
        } else {
            null
        }
        if (Uri.parse("SILENT_SOUND") != notificationSound) {
            builder2.setSound(notificationSound)
        } else {
            builder2.setSound(null)
        }
        builder2.setShowWhen(true).setWhen(System.currentTimeMillis())
        builder2
    }
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    notificationManager.notify(100123, builder.build())
}
/**
 * Posts a notification for the someday task with this id when reminders are enabled and the task
 * exists, using id.toInt() as the notification id.
 */
fun showSomedayTaskNotification(context: Context, id: Long) {
    if (ReminderUtils.database == null) {
        ReminderUtils.database = PositiveDatabaseHelper(
            DailyPositiveFocusApplication.contextHelper.getContext()
        )
    }
    val database = ReminderUtils.database!!
    if (isRemindersEnabled(context)) {
        val someday = database.getSomedayTask(id)
        if (someday != null) {
            try {
                val buildSomedayTaskNotification = buildSomedayTaskNotification(context, id, someday.title, someday.note)
                (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(id.toInt(), buildSomedayTaskNotification)
            } catch (e2: Exception) {
                // On a SecurityException, the stored channel id is cleared and sound is turned off
                // before rebuilding, so the rebuild creates a new silent channel. Any failure of
                // this retry is ignored. The workaround flag is set for every caught exception,
                // not only SecurityException.
                if (e2 is SecurityException) {
                    try {
                        resetNotificationChannelPreference(context)
                        setReminderSound(context, "SILENT_SOUND")
                        setReminderSoundEnabled(context, false)
                        val buildSomedayTaskNotification = buildSomedayTaskNotification(context, id, someday.title, someday.note)
                        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(id.toInt(), buildSomedayTaskNotification)
                    } catch (e3: Exception) {
                    }
                }
                setWorkaroundInNotification(context, true)
            }
        }
    }
    // The task's active alarm is deleted whether or not a notification was posted, including when
    // reminders are off or the task is missing.
    database.deleteActiveAlarm(id)
}
/**
 * Builds the reminder notification for an alarm, with title and text chosen by type. On O+ it
 * joins the group of the summary in showAlarmNotification and takes its sound from the channel.
 * Below O the sound comes from the reminder-sound preferences.
 */
fun buildAlarmNotification(context: Context, alarmId: Int, isSecondAlarm: Boolean, alarmTime: Long, type: Int): Notification {
    val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val builder3 = Notification.Builder(context, ensureNotificationChannel(context)).setContentText(ReminderUtils.getNotifyQuestionText(context, type)).setContentTitle(ReminderUtils.getNotifyTitle(context, type)).setOnlyAlertOnce(false).setGroup("grooppi").setAutoCancel(true).setShowWhen(true).setColor(ContextCompat.getColor(context, ThemeBackgrounds.getThemeColor(context))).setWhen(System.currentTimeMillis()).setContentIntent(createAlarmPendingIntent(context, alarmId, alarmTime, type, isSecondAlarm))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder3.setSmallIcon(ThemeBackgrounds.createMoodIcon(context))
        } else {
            builder3.setSmallIcon(R.drawable.ic_baseline_mood_24)
        }
        builder3
    } else {
        val builder2 = Notification.Builder(context).setContentText(ReminderUtils.getNotifyQuestionText(context, type)).setContentTitle(ReminderUtils.getNotifyTitle(context, type)).setAutoCancel(false).setContentIntent(createAlarmPendingIntent(context, alarmId, alarmTime, type, isSecondAlarm))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder2.setSmallIcon(ThemeBackgrounds.createMoodIcon(context))
        } else {
            builder2.setSmallIcon(R.drawable.ic_baseline_mood_24)
        }
        val notificationSound = if (isReminderSoundEnabled(context)) {
            val reminderSound = getReminderSound(context)
            if (reminderSound.isEmpty()) {
                Uri.parse("SILENT_SOUND")
            } else {
                Uri.parse(reminderSound)
            }
        } else {
            null
        }
        if (Uri.parse("SILENT_SOUND") != notificationSound) {
            builder2.setSound(notificationSound)
        } else {
            builder2.setSound(null)
        }
        builder2.setShowWhen(true).setWhen(System.currentTimeMillis())
        builder2
    }
    return builder.build()
}
/**
 * Builds the generic someday-tasks reminder from fixed string resources. The task id only sets the
 * request code of its tap action.
 */
fun buildSomedayTasksReminderNotification(context: Context, taskId: Int): Notification {
    val title = context.getString(R.string.someday_tasks_reminder_title)
    val content = context.getString(R.string.someday_tasks_reminder_content)
    val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val builder3 = Notification.Builder(context, ensureNotificationChannel(context)).setContentText(content).setContentTitle(title).setOnlyAlertOnce(false).setAutoCancel(true).setShowWhen(true).setColor(ContextCompat.getColor(context, ThemeBackgrounds.getThemeColor(context))).setWhen(System.currentTimeMillis()).setContentIntent(createSomedayTasksReminderIntent(context, taskId))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder3.setSmallIcon(ThemeBackgrounds.createMoodIcon(context))
        } else {
            builder3.setSmallIcon(R.drawable.ic_baseline_mood_24)
        }
        builder3
    } else {
        val builder2 = Notification.Builder(context).setContentText(content).setContentTitle(title).setAutoCancel(false).setContentIntent(createSomedayTasksReminderIntent(context, taskId))
        val notificationSound = if (isReminderSoundEnabled(context)) {
            val reminderSound = getReminderSound(context)
            if (reminderSound.isEmpty()) {
                Uri.parse("SILENT_SOUND")
            } else {
                Uri.parse(reminderSound)
            }
        } else {
            null
        }
        if (Uri.parse("SILENT_SOUND") != notificationSound) {
            builder2.setSound(notificationSound)
        } else {
            builder2.setSound(null)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder2.setSmallIcon(ThemeBackgrounds.createMoodIcon(context))
        } else {
            builder2.setSmallIcon(R.drawable.ic_baseline_mood_24)
        }
        builder2.setShowWhen(true).setWhen(System.currentTimeMillis())
        builder2
    }
    return builder.build()
}
/**
 * Builds a notification showing a someday task's title and note. Tapping it opens
 * SomedayInfoActivity for that task.
 */
fun buildSomedayTaskNotification(context: Context, taskId: Long, title: String, note: String): Notification {
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val builder3 = Notification.Builder(context, ensureNotificationChannel(context)).setContentText(note).setContentTitle(title).setOnlyAlertOnce(false).setAutoCancel(true).setShowWhen(true).setColor(ContextCompat.getColor(context, ThemeBackgrounds.getThemeColor(context))).setWhen(System.currentTimeMillis()).setContentIntent(createSomedayInfoIntent(context, taskId))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder3.setSmallIcon(ThemeBackgrounds.createMoodIcon(context))
        } else {
            builder3.setSmallIcon(R.drawable.ic_baseline_mood_24)
        }
        builder3
    } else {
        val builder2 = Notification.Builder(context).setContentText(note).setContentTitle(title).setAutoCancel(false).setContentIntent(createSomedayInfoIntent(context, taskId))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder2.setSmallIcon(ThemeBackgrounds.createMoodIcon(context))
        } else {
            builder2.setSmallIcon(R.drawable.ic_baseline_mood_24)
        }
        val notificationSound = if (isReminderSoundEnabled(context)) {
            val reminderSound = getReminderSound(context)
            if (reminderSound.isEmpty()) {
                Uri.parse("SILENT_SOUND")
            } else {
                Uri.parse(reminderSound)
            }
        } else {
            null
        }
        if (Uri.parse("SILENT_SOUND") != notificationSound) {
            builder2.setSound(notificationSound)
        } else {
            builder2.setSound(null)
        }
        builder2.setShowWhen(true).setWhen(System.currentTimeMillis())
        builder2
    }
    return builder.build()
}
/**
 * Clearing the stored id makes the next ensureNotificationChannel call cancel notifications,
 * delete the old channels and create a new one from the current sound preferences. Below O nothing
 * is written.
 */
fun resetNotificationChannelPreference(context: Context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        saveString(context, "PREFERENCES_NOTIFICATION_CHANNEL", "")
    }
}
/**
 * The request code 200123 is fixed, so FLAG_UPDATE_CURRENT keeps one PendingIntent whose message
 * extra is the latest affirmation's.
 */
fun createAffirmationContentIntent(context: Context, str: String): PendingIntent {
    val intent = Intent(context, NotificationActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
    intent.putExtra("INTENT_EXTRA_NOTIFICATION_MESSAGE", str)
    return PendingIntent.getActivity(context, 200123, intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT)
}
/**
 * Opens SomedayTasksReminderNotificationActivity with no extras. The task id only keeps request
 * codes apart per id.
 */
fun createSomedayTasksReminderIntent(context: Context, taskId: Int): PendingIntent {
    val intent = Intent(context, SomedayTasksReminderNotificationActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
    return PendingIntent.getActivity(context, taskId, intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT)
}
/**
 * Passes the task id as an extra. The request code is its lower 32 bits, so ids that differ only
 * above those bits share one PendingIntent, and the later one's extra wins.
 */
fun createSomedayInfoIntent(context: Context, taskId: Long): PendingIntent {
    val intent = Intent(context, SomedayInfoActivity::class.java)
    intent.putExtra("INTENT_EXTRA_TASK_ID", taskId)
    return PendingIntent.getActivity(context, taskId.toInt(), intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT)
}
/**
 * The order matters. The preferences are written before building, because building calls
 * ensureNotificationChannel, which sees the empty stored id and creates the new channel with sound
 * disabled. Exceptions from build or notify reach the caller.
 */
fun notifyAlarmWithSilentSound(context: Context, alarmId: Int, isSecondAlarm: Boolean, alarmTime: Long, type: Int) {
    resetNotificationChannelPreference(context)
    setReminderSoundEnabled(context, false)
    setReminderSound(context, "SILENT_SOUND")
    val buildAlarmNotification = buildAlarmNotification(context, alarmId, isSecondAlarm, alarmTime, type)
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    notificationManager.notify(alarmId, buildAlarmNotification)
}
/**
 * Posts the someday-tasks reminder under notification id taskId, with the same silent-channel
 * retry on a SecurityException as the other show functions. The workaround flag is set after any
 * exception.
 */
fun showSomedayTasksReminder(context: Context, taskId: Int) {
    try {
        val buildSomedayTasksReminderNotification = buildSomedayTasksReminderNotification(context, taskId)
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(taskId, buildSomedayTasksReminderNotification)
    } catch (e: Exception) {
        if (e is SecurityException) {
            try {
                resetNotificationChannelPreference(context)
                setReminderSoundEnabled(context, false)
                setReminderSound(context, "SILENT_SOUND")
                val buildSomedayTasksReminderNotification = buildSomedayTasksReminderNotification(context, taskId)
                (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(taskId, buildSomedayTasksReminderNotification)
            } catch (e2: Exception) {
            }
        }
        setWorkaroundInNotification(context, true)
    }
}

// Names AlarmReceiver calls for the two someday notifications above (one-line delegations).
fun showTaskNotification(context: Context, id: Long) = showSomedayTaskNotification(context, id)

/**
 * Exceptions from building or posting are caught inside showSomedayTasksReminder, so a caller of
 * this name sees none from that path.
 */
fun showSomedayTasksNotification(context: Context, taskId: Int) = showSomedayTasksReminder(context, taskId)
