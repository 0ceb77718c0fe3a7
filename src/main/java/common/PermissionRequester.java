package common;

import android.content.Context;

import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;
import com.syvonix.dailypositivefocus.ui.viewmodel.ThemesViewModel;

import app.util2.ApplicationSettingsKt;

/**
 * ThemesViewModel's single-background path: keeps the background theme whose flag was just set
 * as the stored one. Nothing is written when it is stored already.
 */
public final class PermissionRequester {
    private PermissionRequester() {
    }

    public static void request(DailyPositiveFocusApplication.AppContextHolder contextHelper, int theme, ThemesViewModel viewModel, int selected) {
        Context context = contextHelper.getAppContext();
        if (ApplicationSettingsKt.getBackgroundTheme(context) != selected) {
            ApplicationSettingsKt.setBackgroundThemeValue(context, selected);
        }
    }
}
