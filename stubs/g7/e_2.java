package g7;

import android.content.Context;

/**
 * Stand-in for the User Messaging Platform consent SDK's UserMessagingPlatform (obfuscated
 * g7.e_2); no registry serves it. a(ctx) = getConsentInformation: the same zzk the consent
 * stand-in (consent.ConsentPlatform) hands out.
 */
public final class e_2 {
    private e_2() {
    }

    public static c_2 a(Context context) {
        return (c_2) consent.ConsentPlatform.getConsentInformation(context);
    }
}
