package listeners;

import com.syvonix.dailypositivefocus.MainActivity;

import app.util2.ApplicationSettingsKt;

import consent.ConsentForm;
import consent.ConsentPlatform;

/**
 * Consent form loaded for MainActivity: the form is shown, and once it is dismissed the consent
 * form is recorded as shown and the orientation lock from initConsent is released.
 */
public final class ConsentFormLoadListener implements ConsentPlatform.OnConsentFormLoadSuccessListener {
    public final MainActivity activity;

    public ConsentFormLoadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentFormLoadSuccess(ConsentForm form) {
        form.show(activity, error -> {
            ApplicationSettingsKt.setConsentFormShown(activity);
            activity.setRequestedOrientation(-1);
        });
    }
}
