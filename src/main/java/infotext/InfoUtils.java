package infotext;

import android.content.Context;

import dynamite.DynamiteUtils;

/**
 * Title of an info type, under the name the info dialog uses (DynamiteUtils.getInfoTitle).
 */
public final class InfoUtils {

    private InfoUtils() {
    }

    public static String getInfoTitle(Context context, int type) {
        return DynamiteUtils.getInfoTitle(context, type);
    }
}
