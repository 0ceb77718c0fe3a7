/*
 * JvmName makes Java see these functions as static methods of PrefsKt. Each function only forwards
 * its arguments unchanged to the ApplicationSettingsKt method of the same name, so storage keys
 * and defaults are decided there.
 */
@file:JvmName("PrefsKt")

package prefs

import android.content.Context
import app.util2.ApplicationSettingsKt

/** The app settings (app.util2.ApplicationSettingsKt) as Kotlin top-level functions, as the font screen calls them. */
fun getBackgroundTheme(context: Context): Int = ApplicationSettingsKt.getBackgroundTheme(context)

fun getFontSize(context: Context): Int = ApplicationSettingsKt.getFontSize(context)

fun getOwnBackground(context: Context): String = ApplicationSettingsKt.getOwnBackground(context)

/**
 * The key and defaultValue go through untouched; any default handling belongs to
 * ApplicationSettingsKt.getString2.
 */
fun getString2(context: Context, key: String, defaultValue: String): String = ApplicationSettingsKt.getString2(context, key, defaultValue)

fun isTextShadowEnabled(context: Context): Boolean = ApplicationSettingsKt.isTextShadowEnabled(context)

fun saveString(context: Context, key: String, value: String) = ApplicationSettingsKt.saveString(context, key, value)
