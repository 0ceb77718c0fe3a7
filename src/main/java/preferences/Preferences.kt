@file:JvmName("PreferencesKt")

package preferences

import android.content.Context
import app.util2.ApplicationSettingsKt

/** The reminders switch of app.util2.ApplicationSettingsKt under the top-level name Kotlin screens import. */
fun isRemindersEnabled(context: Context): Boolean = ApplicationSettingsKt.isRemindersEnabled(context)
