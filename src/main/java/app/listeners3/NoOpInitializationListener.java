/*
 * Provides one shared, stateless listener for ads SDK initialization whose callback does nothing,
 * so callers can pass INSTANCE instead of creating a new object.
 */
package app.listeners3;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class NoOpInitializationListener implements OnInitializationCompleteListener {
    public static final NoOpInitializationListener INSTANCE = new NoOpInitializationListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        // nothing to do once the ads SDK is initialized
    }
}
