package com.google.android.gms.ads.admanager;

/**
 * Stand-in for Google Mobile Ads' AdManagerAdRequest (play-services-ads is not served by any
 * registry). It carries nothing.
 */
public final class AdManagerAdRequest {
    private AdManagerAdRequest() {
    }

    public static final class Builder {
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
