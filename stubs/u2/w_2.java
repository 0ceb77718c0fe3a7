/*
 * Stand-in for Google Play Billing Library 5+ internal query timeout task (answers the listener with a timeout); no registry serves it.
 * Nothing here ever unlocks premium.
 */
package u2;

import java.util.ArrayList;

import com.android.billingclient.api.a_2;

public final class w_2 implements Runnable {
    public final a_2 client;
    public final f_2 listener;
    public final int kind;

    public w_2(a_2 client, f_2 listener, int kind) {
        this.client = client;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        listener.a(com.android.billingclient.api.f_2.k, new ArrayList<>());
    }
}
