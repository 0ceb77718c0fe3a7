/*
 * Stand-in for Google Play Billing Library 5+ internal getBuyIntent call with extra params (answers BILLING_UNAVAILABLE); no registry serves it.
 * Nothing here ever unlocks premium.
 */
package u2;

import android.os.Bundle;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.b_2;

import java.util.concurrent.Callable;

public final class z_2 implements Callable<Object> {
    public final a_2 client;
    public final int apiVersion;
    public final String productId;
    public final String productType;
    public final b_2 params;
    public final Bundle extras;

    public z_2(a_2 client, int apiVersion, String productId, String productType, b_2 params, Bundle extras) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.productId = productId;
        this.productType = productType;
        this.params = params;
        this.extras = extras;
    }

    @Override
    public Object call() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 3);
        bundle.putString("DEBUG_MESSAGE", "Billing stand-in: purchases are not available");
        return bundle;
    }
}
