/*
 * Stand-in for Google Play Billing Library 5+ internal SkuDetails (never built); no registry serves it.
 * The stand-in client connects, answers with no purchases and no product details, and a purchase
 * flow answers unpaid: nothing here ever unlocks premium.
 */
package com.android.billingclient.api;

public final class SkuDetails {
    private SkuDetails() {
    }
}
