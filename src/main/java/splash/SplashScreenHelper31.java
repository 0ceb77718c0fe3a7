package splash;

import android.app.Activity;

/**
 * The splash helper used from Android 12 (S) on; core-splashscreen picks the platform splash
 * screen there itself.
 */
public final class SplashScreenHelper31 extends SplashScreenHelper {

    public SplashScreenHelper31(Activity activity) {
        super(activity);
    }
}
