package theme;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * The app's night-mode switch used at start-up (DailyPositiveFocusApplication): sets AppCompat's
 * default night mode.
 */
public final class ThemeManager {

    private ThemeManager() {
    }

    public static void setNightMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
