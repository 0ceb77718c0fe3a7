/*
 * Exposes the stored app settings as Context extensions that call straight into
 * ApplicationSettingsKt; JvmName fixes the Java-facing class as ContextSettingsKt, where Java
 * callers find these functions.
 */
@file:JvmName("ContextSettingsKt")

package util2

import android.content.Context
import android.content.SharedPreferences
import app.util2.ApplicationSettingsKt

/** The app settings (app.util2.ApplicationSettingsKt) read as Context extensions. */
fun Context.getPreferences(): SharedPreferences = ApplicationSettingsKt.getPreferences(this)

fun Context.getSaleStartTime(): Long = ApplicationSettingsKt.getSaleStartTime(this)

fun Context.getSaleEndTime(): Long = ApplicationSettingsKt.getSaleEndTime(this)

fun Context.isPremium(): Boolean = ApplicationSettingsKt.isPremium(this)
