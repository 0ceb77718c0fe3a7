/*
 * Stand-in for Google Play Billing Library 5+ internal PurchasesUpdatedListener (a); no registry serves it.
 * Nothing here ever unlocks premium.
 */
package u2;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.c_2;

import java.util.List;

public interface k_2 {
    void a(c_2 billingResult, List<Purchase> purchases);
}
