package consent;

import android.app.Activity;

/**
 * Stand-in for the User Messaging Platform consent SDK's ConsentForm (not served by any
 * registry). See ConsentPlatform: the stand-in form shows nothing.
 */
public interface ConsentForm {

    void show(Activity activity, OnConsentFormDismissedListener onDismissed);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
