package splash;

import android.app.Activity;

import androidx.core.splashscreen.SplashScreen;

/**
 * Installs the core-splashscreen splash on an activity (before super.onCreate).
 */
public class SplashScreenHelper {
    public final Activity activity;

    public SplashScreenHelper(Activity activity) {
        this.activity = activity;
    }

    public SplashScreen install() {
        return SplashScreen.installSplashScreen(activity);
    }
}
