/*
 * Stand-in for Google Play Billing Library 5+ internal queryProductDetailsAsync call (answers OK with no product details); no registry serves it.
 * Nothing here ever unlocks premium.
 */
package u2;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.e_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class v_2 implements Callable<Object> {
    public final a_2 client;
    public final e_2 params;
    public final f_2 listener;

    public v_2(a_2 client, e_2 params, f_2 listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() {
        listener.a(com.android.billingclient.api.f_2.i, new ArrayList<>());
        return null;
    }
}
