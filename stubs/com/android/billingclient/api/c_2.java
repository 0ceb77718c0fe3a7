/*
 * Stand-in for Google Play Billing Library 5+ internal BillingResult (responseCode a, debugMessage b); no registry serves it.
 * The stand-in client connects, answers with no purchases and no product details, and a purchase
 * flow answers unpaid: nothing here ever unlocks premium.
 */
package com.android.billingclient.api;

public final class c_2 {
    public int a;
    public String b = "";

    public c_2() {
    }

    public c_2(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }
}
