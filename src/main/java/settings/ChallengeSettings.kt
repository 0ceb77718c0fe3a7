/*
 * JvmName makes Java see these functions as static methods of ChallengeSettings; each forwards to
 * ApplicationSettingsKt unchanged.
 */
@file:JvmName("ChallengeSettings")

package settings

import android.content.Context
import app.util2.ApplicationSettingsKt

// The app settings the challenge screen imports from this package (ApplicationSettingsKt's).

fun getThemeName(context: Context): Int = ApplicationSettingsKt.getThemeName(context)

fun isChallengeCompletedShown(context: Context, type: Int): Boolean = ApplicationSettingsKt.isChallengeCompletedShown(context, type)

fun saveLastUsedTime(context: Context, time: Long) = ApplicationSettingsKt.saveLastUsedTime(context, time)

/**
 * Here shown comes before type, the reverse of the read side's argument order.
 */
fun setChallengeCompletedShown(context: Context, shown: Boolean, type: Int) = ApplicationSettingsKt.setChallengeCompletedShown(context, shown, type)
