package colors;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Colour lookups: resolveColor and getColor give the colour of a colour resource.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    public static int resolveColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
