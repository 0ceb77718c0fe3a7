@file:JvmName("RandomQuestionsKt")

package util2

import android.content.Context
import app.util2.ApplicationSettingsKt

/** Stores how many random questions of a type a reminder shows (ApplicationSettingsKt). */
fun setRandomQuestionsCount(context: Context, type: Int, count: Int) = ApplicationSettingsKt.setRandomQuestionsCount(context, type, count)
