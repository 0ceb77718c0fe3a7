/*
 * Stand-in for Google Play Billing Library 5+ internal acknowledge timeout task; no registry serves it.
 * Nothing here ever unlocks premium.
 */
package u2;

import com.android.billingclient.api.a_2;

public final class y_2 implements Runnable {
    public final a_2 client;
    public final e_2 listener;
    public final int kind;

    public y_2(a_2 client, e_2 listener, int kind) {
        this.client = client;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        listener.a(com.android.billingclient.api.f_2.k);
    }
}
