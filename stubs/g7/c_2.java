package g7;

/**
 * Stand-in for the User Messaging Platform consent SDK's ConsentInformation (obfuscated g7.c_2);
 * no registry serves it. com.google.android.gms.internal.consent_sdk.zzk implements it.
 */
public interface c_2 {

    /** OnConsentInfoUpdateSuccessListener. */
    interface a_2 {
        void a();
    }

    /** OnConsentInfoUpdateFailureListener. */
    interface b_2 {
        void b(consent.FormError error);
    }
}
