/*
 * When the purchase manager reports completion, starts a ProductDetailsUpdater for the held
 * activity in the global coroutine scope.
 */
package com.syvonix.dailypositivefocus.ui.gopro;

import app.reminders.ReminderUtils;
import kotlinx.coroutines.GlobalScope;

import billing.PurchaseManager;

public final class PurchaseCallback implements PurchaseManager.Callback {
    public final GoPremiumActivity activity;

    public PurchaseCallback(GoPremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        new ProductDetailsUpdater(this.activity).start(GlobalScope.INSTANCE);
    }
}
