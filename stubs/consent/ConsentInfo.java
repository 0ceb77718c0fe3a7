package consent;

import android.app.Activity;

/**
 * Stand-in for the User Messaging Platform consent SDK's ConsentInformation (not served by any
 * registry). It answers at once without a network: the info update always succeeds and no
 * consent is required.
 */
public interface ConsentInfo {

    int STATUS_NOT_REQUIRED = 1;

    void requestConsentInfoUpdate(Activity activity, SomedayTask params, OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure);

    int getConsentStatus();

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
