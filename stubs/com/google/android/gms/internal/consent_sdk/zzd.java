package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

import consent.ConsentPlatform;

/**
 * Stand-in for the User Messaging Platform consent SDK internal zzd (its consent-form loader);
 * no registry serves it. zzd.a(ctx).c().a(onSuccess, onFailure) is loadConsentForm: the form it
 * hands over shows nothing and reports dismissed.
 */
public final class zzd {
    private final Context context;

    private zzd(Context context) {
        this.context = context;
    }

    public static zzd a(Context context) {
        return new zzd(context);
    }

    public zzd c() {
        return this;
    }

    public void a(ConsentPlatform.OnConsentFormLoadSuccessListener onSuccess, ConsentPlatform.OnConsentFormLoadFailureListener onFailure) {
        ConsentPlatform.loadConsentForm(context, onSuccess, onFailure);
    }
}
