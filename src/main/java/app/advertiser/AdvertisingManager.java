package app.advertiser;

import android.app.Application;

/**
 * App-wide ad state (Hilt singleton). No ads are loaded: shouldShowAd only records whether the
 * next screen may show one.
 */
public final class AdvertisingManager {
    public final Application application;
    public boolean shouldShowAd;

    public AdvertisingManager(Application application) {
        this.application = application;
    }
}
