package theming;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * The app's night-mode switch (MainActivity's colour-theme handlers): sets AppCompat's default
 * night mode.
 */
public final class ReminderViewModel {

    private ReminderViewModel() {
    }

    public static void setNightMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
