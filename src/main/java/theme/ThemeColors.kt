package theme

import android.content.Context
import app.theme.ThemeBackgrounds

/** Colour resource of the selected colour theme (ThemeBackgrounds.getThemeColor). */
fun getThemeColor(context: Context?): Int = ThemeBackgrounds.getThemeColor(context)
