/*
 * Stand-in for Google Play Billing Library 5+ internal ProductDetailsResult (billingResult a, productDetailsList b); no registry serves it.
 * Nothing here ever unlocks premium.
 */
package u2;

import com.android.billingclient.api.c_2;
import com.android.billingclient.api.d_2;

import java.util.List;

public final class i_2 {
    public final c_2 a;
    public final List<d_2> b;

    public i_2(c_2 billingResult, List<d_2> productDetailsList) {
        this.a = billingResult;
        this.b = productDetailsList;
    }
}
