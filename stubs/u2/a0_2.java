/*
 * Stand-in for Google Play Billing Library 5+ internal getBuyIntent call (answers BILLING_UNAVAILABLE); no registry serves it.
 * Nothing here ever unlocks premium.
 */
package u2;

import android.os.Bundle;

import com.android.billingclient.api.a_2;

import java.util.concurrent.Callable;

public final class a0_2 implements Callable<Object> {
    public final a_2 client;
    public final String productId;
    public final String productType;

    public a0_2(a_2 client, String productId, String productType) {
        this.client = client;
        this.productId = productId;
        this.productType = productType;
    }

    @Override
    public Object call() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 3);
        bundle.putString("DEBUG_MESSAGE", "Billing stand-in: purchases are not available");
        return bundle;
    }
}
