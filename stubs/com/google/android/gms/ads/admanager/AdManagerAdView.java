package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;

/**
 * Stand-in for Google Mobile Ads' AdManagerAdView banner (play-services-ads is not served by any
 * registry). An empty view: loadAd never loads an ad and never calls the listener.
 */
public final class AdManagerAdView extends FrameLayout {
    private AdListener adListener;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public AdManagerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdManagerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    /** No ad is ever loaded. */
    public void loadAd(AdManagerAdRequest request) {
    }

    public void destroy() {
        adListener = null;
    }
}
