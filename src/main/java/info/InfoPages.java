package info;

import android.content.Context;

import views.ViewUtils;

/**
 * Opens the info page of an info type (the themes screen asks for 401).
 */
public final class InfoPages {
    private InfoPages() {
    }

    public static void open(Context activity, int infoType) {
        ViewUtils.showInfo(activity, infoType);
    }
}
