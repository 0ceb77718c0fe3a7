package com.syvonix.dailypositivefocus.ui.gopro;

import app.dispatch.MainDispatcherHolder;
import app.reminders.ReminderUtils;
import app.scheduling.CoroutineScope;
import app.view.ViewUtils;

import billing.PurchaseManager;

/**
 * Relays the purchase manager's completion to the activity it was created for. It holds that
 * activity for as long as the purchase manager keeps the callback.
 */
public final class PurchaseCallback implements PurchaseManager.Callback {
    public final GoPremiumActivity activity;

    public PurchaseCallback(GoPremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        // The refresh runs on the main dispatcher, whichever thread reported completion.
        CoroutineScope scope = ViewUtils.getScope();
        ReminderUtils.launchCoroutine(
                scope, MainDispatcherHolder.dispatcher, new ProductDetailsUpdater(this.activity, null), 2
        );
    }
}
