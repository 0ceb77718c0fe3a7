package navigationui;

import com.syvonix.dailypositivefocus.MainActivity;

import consent.ConsentPlatform;
import consent.FormError;

import logging.Logger2;

/**
 * Consent-form load failure listener of MainActivity.requestConsentUpdate. The error is only
 * logged; initConsent asks again on the next start.
 */
public final class NavigationCallback implements ConsentPlatform.OnConsentFormLoadFailureListener {
    public final MainActivity activity;

    public NavigationCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentFormLoadFailure(FormError error) {
        Logger2.log("consent form load failed: %s", error != null ? error.getMessage() : null);
    }
}
