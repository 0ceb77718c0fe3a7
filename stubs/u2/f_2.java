/*
 * Stand-in for Google Play Billing Library 5+ internal billing-ktx ProductDetailsResponseListener that completes a deferred (a); no registry serves it.
 * Nothing here ever unlocks premium.
 */
package u2;

import com.android.billingclient.api.c_2;
import com.android.billingclient.api.d_2;

import java.util.List;

import kotlinx.coroutines.CompletableDeferred;

public final class f_2 {
    public final CompletableDeferred<i_2> deferred;

    public f_2(CompletableDeferred<i_2> deferred) {
        this.deferred = deferred;
    }

    public void a(c_2 billingResult, List<d_2> productDetailsList) {
        deferred.complete(new i_2(billingResult, productDetailsList));
    }
}
