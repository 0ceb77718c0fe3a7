package com.google.android.gms.ads.initialization;

/**
 * Stand-in for Google Mobile Ads' InitializationStatus (play-services-ads is not served by any
 * registry). The app never reads it.
 */
public interface InitializationStatus {
}
