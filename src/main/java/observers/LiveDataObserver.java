package observers;

import consent.ConsentInfo;
import consent.FormError;

import logging.Logger2;

/**
 * Consent-info failure listener (kind 4: MainActivity.initConsent). The error is only logged;
 * initConsent asks again on the next start.
 */
public final class LiveDataObserver implements ConsentInfo.OnConsentInfoUpdateFailureListener {
    public final Object target;
    public final int kind;

    public LiveDataObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError error) {
        Logger2.log("consent info update failed: %s", error != null ? error.getMessage() : null);
    }
}
