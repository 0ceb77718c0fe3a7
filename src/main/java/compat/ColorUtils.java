package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Colour lookup (ContextCompat.getColor) under the name the app's screens use.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
