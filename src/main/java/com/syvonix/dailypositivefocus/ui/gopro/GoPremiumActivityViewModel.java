/*
 * Holds billing-related fields and decides whether a sale offer currently applies to the user.
 */
package com.syvonix.dailypositivefocus.ui.gopro;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.android.billingclient.api.d_2;

import kotlin.jvm.internal.Intrinsics;
import app.util2.ApplicationSettingsKt;

public final class GoPremiumActivityViewModel extends ViewModel {
    public d_2 billingClientHelper;
    public d_2 billingClientSecondary;
    public d_2 billingClient;
    public d_2.d_3 monthlyOffer;
    public d_2.d_3 annualOffer;
    public d_2.d_3 lifetimeOffer;

    public final boolean isOfferActive(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        boolean hasAds = !ApplicationSettingsKt.isPremium(context);
        long saleStart = ApplicationSettingsKt.getSaleStartTime(context);
        long saleEnd = ApplicationSettingsKt.getSaleEndTime(context);
        long now = System.currentTimeMillis();
        // True only for non-premium users while the current time lies strictly between the stored
        // bounds. With start 1000, end 2000 and now 1500 this is true; with now 2000 it is false.
        return hasAds && saleStart < now && saleEnd > now;
    }
}
