package consent;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the User Messaging Platform consent SDK's UserMessagingPlatform (not served by any
 * registry). It never shows a form: the info update succeeds at once, and a loaded form calls
 * its dismissed listener at once without showing anything.
 */
public final class ConsentPlatform {

    private static final ConsentInfo INFORMATION = new com.google.android.gms.internal.consent_sdk.zzk();

    private ConsentPlatform() {
    }

    public static ConsentInfo getConsentInformation(Context context) {
        return INFORMATION;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess, OnConsentFormLoadFailureListener onFailure) {
        onSuccess.onConsentFormLoadSuccess(new ConsentForm() {
            @Override
            public void show(Activity activity, OnConsentFormDismissedListener onDismissed) {
                onDismissed.onConsentFormDismissed(null);
            }
        });
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }
}
