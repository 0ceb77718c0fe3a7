/*
 * Forwards each setting call to the Java class ApplicationSettingsKt of the same package, so
 * Kotlin code can import the settings as top-level functions. Without this JvmName the file's own
 * class would also be named app.util2.ApplicationSettingsKt and clash with that Java class; with
 * it, Java sees these functions as static methods of ApplicationSettingsAliases.
 */
@file:JvmName("ApplicationSettingsAliases")

package app.util2

import android.content.Context

// The settings of ApplicationSettingsKt (a Java class) as the top-level functions Kotlin files
// import from app.util2 (`import app.util2.saveBoolean`, `import app.util2.*`).

fun getReminderSound(context: Context): String = ApplicationSettingsKt.getReminderSound(context)

/**
 * getThemeIndex and getThemeName both delegate to ApplicationSettingsKt.getThemeName, so they
 * return the same Int.
 */
fun getThemeIndex(context: Context): Int = ApplicationSettingsKt.getThemeName(context)

fun getThemeName(context: Context): Int = ApplicationSettingsKt.getThemeName(context)

fun isPremium(context: Context): Boolean = ApplicationSettingsKt.isPremium(context)

fun isReminderSoundEnabled(context: Context): Boolean = ApplicationSettingsKt.isReminderSoundEnabled(context)

fun isRemindersEnabled(context: Context): Boolean = ApplicationSettingsKt.isRemindersEnabled(context)

fun saveBoolean(context: Context, key: String, value: Boolean) = ApplicationSettingsKt.saveBoolean(context, key, value)

fun saveString(context: Context, key: String, value: String) = ApplicationSettingsKt.saveString(context, key, value)

/**
 * defaultValue is handed through unchanged; what comes back for a missing key is decided by
 * ApplicationSettingsKt.
 */
fun getString2(context: Context, key: String, defaultValue: String): String = ApplicationSettingsKt.getString2(context, key, defaultValue)

fun setPushInfoDialogShown(context: Context) = ApplicationSettingsKt.setPushInfoDialogShown(context)

fun setReminderSound(context: Context, sound: String) = ApplicationSettingsKt.setReminderSound(context, sound)

fun setReminderSoundEnabled(context: Context, enabled: Boolean) = ApplicationSettingsKt.setReminderSoundEnabled(context, enabled)

fun setChallengeCompletedShown(context: Context, shown: Boolean, type: Int) = ApplicationSettingsKt.setChallengeCompletedShown(context, shown, type)

fun setWorkaroundInNotification(context: Context, enabled: Boolean) = ApplicationSettingsKt.setWorkaroundInNotification(context, enabled)
