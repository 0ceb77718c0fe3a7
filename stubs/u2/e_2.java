/*
 * Stand-in for Google Play Billing Library 5+ internal billing-ktx AcknowledgePurchaseResponseListener that completes a deferred (a); no registry serves it.
 * Nothing here ever unlocks premium.
 */
package u2;

import com.android.billingclient.api.c_2;

import kotlinx.coroutines.CompletableDeferred;

public final class e_2 {
    public final CompletableDeferred<c_2> deferred;

    public e_2(CompletableDeferred<c_2> deferred) {
        this.deferred = deferred;
    }

    public void a(c_2 billingResult) {
        deferred.complete(billingResult);
    }
}
