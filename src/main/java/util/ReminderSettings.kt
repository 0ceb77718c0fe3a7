package util

import android.content.Context
import app.util2.ApplicationSettingsKt

/** Whether reminders are switched on in the app settings. */
fun Context.isRemindersEnabled(): Boolean = ApplicationSettingsKt.isRemindersEnabled(this)
