package billing

import com.android.billingclient.api.c_2
import logging.Logger2
import u2.g_2
import u2.l_2

/**
 * Connection listener of the premium screen: once connected it refreshes the purchases (as
 * PurchaseManager.startPurchases does), then tells the callback, which loads the plans. The
 * callback also runs when the setup fails, so the screen never stays on its loading view.
 */
class PurchasesQueryListener(
    private val purchaseManager: PurchaseManager,
    private val callback: PurchaseManager.PurchaseCallback
) : g_2 {

    override fun a(billingResult: c_2) {
        Logger2.log("onBillingSetupFinished BillingClient.BillingResponseCode.OK = %b", billingResult.a == 0)
        if (billingResult.a == 0) {
            purchaseManager.connected = true
            val queryParamsBuilder = l_2.a_2()
            queryParamsBuilder.a = "subs"
            purchaseManager.billingClient.x0(l_2(queryParamsBuilder)) { result, purchases ->
                purchaseManager.onQueryPurchasesResponse(result, purchases)
                callback.onComplete()
            }
        } else {
            callback.onComplete()
        }
    }

    override fun b() {
        purchaseManager.connected = false
    }
}
