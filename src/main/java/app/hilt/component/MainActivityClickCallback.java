package app.hilt.component;

import com.syvonix.dailypositivefocus.MainActivity;

import consent.ConsentInfo;

import kotlin.jvm.internal.Intrinsics;

/**
 * Consent-info success callback that asks the held MainActivity to load the consent form.
 */
public final class MainActivityClickCallback implements ConsentInfo.OnConsentInfoUpdateSuccessListener {
    public final MainActivity mainActivity;

    public MainActivityClickCallback(MainActivity _mainActivity) {
        mainActivity = _mainActivity;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        int defaultTheme = MainActivity.STABILITY;
        // Throws if the held activity is null, before the consent update is requested.
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        mainActivity.requestConsentUpdate();
    }
}
