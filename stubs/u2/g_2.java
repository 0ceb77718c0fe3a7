/*
 * Stand-in for Google Play Billing Library 5+ internal BillingClientStateListener (a onBillingSetupFinished, b onBillingServiceDisconnected); no registry serves it.
 * Nothing here ever unlocks premium.
 */
package u2;

import com.android.billingclient.api.c_2;

public interface g_2 {
    void a(c_2 billingResult);

    void b();
}
