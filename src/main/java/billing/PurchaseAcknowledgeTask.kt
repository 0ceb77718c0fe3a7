/*
 * Acknowledges a purchase by suspending until a result reaches the CompletableDeferred wrapped in
 * the listener that every branch receives. The token is checked first, then one of four branches
 * runs depending on billingClient's state and the token. Three branches hand the listener a result
 * at once; the third passes the listener into D0 and reports directly only when D0 returns null.
 */
package billing

import android.text.TextUtils
import kotlinx.coroutines.CompletableDeferred
import com.android.billingclient.api.c_2
import com.android.billingclient.api.f_2
import q5.u_2
import u2.e_2
import u2.x_2
import u2.y_2

suspend fun acknowledgePurchase(obj: PurchaseManager, params: u2.a_2.a_3): c_2 {
    val billingClient = obj.billingClient
    // A null token throws at once, before any client check; an empty string gets past this line
    // and is rejected by the isEmpty branch below.
    val purchaseToken = params.a
        ?: throw IllegalArgumentException("Purchase token must be set")
    val acknowledgeParams = u2.a_2()
    acknowledgeParams.a = purchaseToken
    val deferred = CompletableDeferred<c_2>(null)
    val listener = e_2(deferred)
    if (!billingClient.w0()) {
        billingClient.v.h(ac.a_2.Z(2, 3, f_2.j))
        listener.a(f_2.j)
    } else if (TextUtils.isEmpty(acknowledgeParams.a)) {
        u_2.e("BillingClient", "Please provide a valid purchase token.")
        billingClient.v.h(ac.a_2.Z(26, 3, f_2.g))
        listener.a(f_2.g)
    } else if (billingClient.B) {
        if (billingClient.D0(
                x_2(billingClient, acknowledgeParams, listener, 0),
                30000L,
                y_2(billingClient, listener, 0),
                billingClient.z0()
            ) == null
        ) {
            val result = billingClient.B0()
            billingClient.v.h(ac.a_2.Z(25, 3, result))
            listener.a(result)
        }
    } else {
        billingClient.v.h(ac.a_2.Z(27, 3, f_2.b))
        listener.a(f_2.b)
    }
    // Wait for the listener to deliver the result
    return deferred.await()
}
