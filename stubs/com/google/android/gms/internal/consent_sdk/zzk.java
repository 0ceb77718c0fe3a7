package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import consent.ConsentInfo;
import consent.SomedayTask;

/**
 * Stand-in for the User Messaging Platform consent SDK internal zzk (its ConsentInformation
 * implementation); no registry serves it. c(...) is requestConsentInfoUpdate: the update succeeds
 * at once and no consent is required.
 */
public class zzk implements ConsentInfo, g7.c_2 {

    public void c(Activity activity, SomedayTask params, OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        requestConsentInfoUpdate(activity, params, onSuccess, onFailure);
    }

    /** The same request with the obfuscated parameter and listener types (g7.*): succeeds at once. */
    public void c(Activity activity, g7.d_2 params, g7.c_2.b_2 onFailure, g7.c_2.a_2 onSuccess) {
        onSuccess.a();
    }

    @Override
    public void requestConsentInfoUpdate(Activity activity, SomedayTask params, OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        onSuccess.onConsentInfoUpdateSuccess();
    }

    @Override
    public int getConsentStatus() {
        return STATUS_NOT_REQUIRED;
    }
}
