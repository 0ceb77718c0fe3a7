/*
 * Stand-in for Google Play Billing Library 5+ internal BillingClientImpl; no registry serves it.
 * The stand-in client connects, answers with no purchases and no product details, and a purchase
 * flow answers unpaid: nothing here ever unlocks premium.
 */
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

import u2.g_2;
import u2.j_2;
import u2.k_2;
import u2.l_2;

/**
 * Stand-in client. startConnection (y0) connects at once; queries answer OK with empty lists; the
 * work a real client sends to Play (D0) runs at once, and the buy-intent call answers
 * BILLING_UNAVAILABLE, which is passed to the purchases listener (A0): the user stays unpaid.
 */
public final class a_2 {
    /** The billing log (h records one entry). */
    public final Log v = new Log();
    /** The application context. */
    public final Context u;
    /** The library version sent with a purchase. */
    public final String r = "5.0.0-stand-in";
    /** Handler the results are posted on. */
    public final Handler s = new Handler(Looper.getMainLooper());
    /** Feature flags: subscriptions (y), extra params (A), pending purchases (B), offer tokens (C),
     * package names (D), multi-item (E), ProductDetails (F), alternative billing (I). */
    public boolean y = true;
    public boolean A = true;
    public boolean B = true;
    public boolean C = true;
    public boolean D = true;
    public boolean E = true;
    public boolean F = true;
    public boolean G = true;
    public boolean H = true;
    public boolean I = false;
    private final k_2 purchasesListener;
    private boolean connected;

    public a_2(Context context, k_2 purchasesUpdatedListener) {
        this.u = context;
        this.purchasesListener = purchasesUpdatedListener;
    }

    public static final class Log {
        public void h(Object entry) {
        }
    }

    /** isReady */
    public boolean w0() {
        return connected;
    }

    /** startConnection */
    public void y0(g_2 listener) {
        connected = true;
        listener.a(f_2.i);
    }

    /** startConnection, under its public name. */
    public void startConnection(g_2 listener) {
        y0(listener);
    }

    /** queryPurchasesAsync: no purchases. */
    public void x0(l_2 params, j_2 listener) {
        listener.a(w0() ? f_2.i : f_2.j, new ArrayList<>());
    }

    /** acknowledgePurchase (billing-ktx): nothing to acknowledge, answers OK. */
    public c_2 j0(u2.a_2.a_3 params) {
        return w0() ? f_2.i : f_2.j;
    }

    /** Sends a result to the purchases listener, with no purchases. */
    public void A0(c_2 result) {
        purchasesListener.a(result, null);
    }

    /** The result of work that could not be scheduled. */
    public c_2 B0() {
        return f_2.j;
    }

    /** Handler for query callbacks. */
    public Handler z0() {
        return s;
    }

    /** Runs the work at once and returns its finished future. */
    public Future<Object> D0(Callable<?> callable, long timeoutMillis, Runnable onTimeout, Handler handler) {
        CompletableFuture<Object> future = new CompletableFuture<>();
        try {
            future.complete(callable.call());
        } catch (Exception e) {
            future.completeExceptionally(e);
        }
        return future;
    }
}
