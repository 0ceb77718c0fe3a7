/*
 * Stand-in for Google Play Billing Library 5+ internal acknowledgePurchase call (answers OK); no registry serves it.
 * Nothing here ever unlocks premium.
 */
package u2;

import com.android.billingclient.api.a_2;
import java.util.concurrent.Callable;

public final class x_2 implements Callable<Object> {
    public final a_2 client;
    public final u2.a_2 params;
    public final e_2 listener;
    public final int kind;

    public x_2(a_2 client, u2.a_2 params, e_2 listener, int kind) {
        this.client = client;
        this.params = params;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public Object call() {
        listener.a(com.android.billingclient.api.f_2.i);
        return null;
    }
}
