/*
 * Stand-in for play-services-ads internal header converter; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package com.google.android.gms.ads.internal.client;

public class zzay {
    private static final zzay INSTANCE = new zzay();

    public static zzay zzb() {
        return INSTANCE;
    }

    public Object k(Object headers) {
        return new org.json.JSONObject();
    }
}
