/*
 * Stand-in for play-services-ads internal flag reader; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package com.google.android.gms.ads.internal.client;

public class zzba {
    private static final zzba INSTANCE = new zzba();

    public static zzba zzc() {
        return INSTANCE;
    }

    public Object a(Object flag) {
        return Boolean.FALSE;
    }
}
