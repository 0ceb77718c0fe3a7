/*
 * Stand-in for Google Play Billing Library 5+ internal BillingResults constants (zzbc); no registry serves it.
 * The stand-in client connects, answers with no purchases and no product details, and a purchase
 * flow answers unpaid: nothing here ever unlocks premium.
 */
package com.android.billingclient.api;

public final class f_2 {
    public static final c_2 b = new c_2(3, "Client does not support acknowledging purchases.");
    public static final c_2 f = new c_2(-2, "Client does not support extra params.");
    public static final c_2 g = new c_2(5, "Invalid purchase token.");
    public static final c_2 i = new c_2(0, "");
    public static final c_2 j = new c_2(-1, "Service connection is disconnected.");
    public static final c_2 k = new c_2(-3, "Timeout communicating with service.");
    public static final c_2 l = new c_2(-2, "Client does not support subscriptions.");
    public static final c_2 m = new c_2(-2, "Client does not support multi-item purchases.");
    public static final c_2 n = new c_2(-2, "Client does not support offer id tokens.");
    public static final c_2 o = new c_2(-2, "Client does not support ProductDetails.");

    private f_2() {
    }
}
