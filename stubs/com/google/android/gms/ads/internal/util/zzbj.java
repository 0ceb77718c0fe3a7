/*
 * Stand-in for play-services-ads internal marker; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package com.google.android.gms.ads.internal.util;

public interface zzbj {
}
