/*
 * Handles banner ad events for the notification screen: only a successful load has an effect,
 * fading in the activity's ad view, and every other callback is empty.
 */
package app.listeners3;

import android.view.View;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.syvonix.dailypositivefocus.notifications.NotificationActivity;

public final class BannerAdListener extends AdListener {

    public final NotificationActivity activity;

    public BannerAdListener(NotificationActivity notificationActivity) {
        this.activity = notificationActivity;
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onAdLoaded() {
        // Alpha is set to 0 before the 600 ms animation so the view fades in from invisible; the
        // null listener clears any listener left on the view's animator by an earlier animation.
        this.activity.binding.adView.setVisibility(View.VISIBLE);
        this.activity.binding.adView.setAlpha(0.0f);
        this.activity.binding.adView.animate().setDuration(600L).alpha(1.0f).setListener(null);
    }

    @Override
    public final void onAdOpened() {
    }
}
