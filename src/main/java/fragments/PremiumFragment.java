package fragments;

import com.syvonix.dailypositivefocus.MainActivity;

import consent.ConsentInfo;

/**
 * Consent-info success callback of MainActivity.initConsent: it asks the activity to load the
 * consent form.
 */
public final class PremiumFragment implements ConsentInfo.OnConsentInfoUpdateSuccessListener {
    public final MainActivity mainActivity;

    public PremiumFragment(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        mainActivity.requestConsentUpdate();
    }
}
