/*
 * Stand-in for Google Play Billing Library 5+ internal Purchase (purchaseState a(), JSON c); no registry serves it.
 * The stand-in client connects, answers with no purchases and no product details, and a purchase
 * flow answers unpaid: nothing here ever unlocks premium.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** A purchase record as Play sends it (JSON). The stand-in client never returns one. */
public final class Purchase {
    public final String a;
    public final String b;
    public final JSONObject c;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.a = jsonPurchaseInfo;
        this.b = signature;
        this.c = new JSONObject(jsonPurchaseInfo);
    }

    /** 0 UNSPECIFIED_STATE, 1 PURCHASED, 2 PENDING (JSON purchaseState 4 is pending). */
    public int a() {
        return c.optInt("purchaseState", 1) != 4 ? 1 : 2;
    }
}
