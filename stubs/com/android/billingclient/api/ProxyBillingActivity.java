/*
 * Stand-in for Google Play Billing Library 5+ internal ProxyBillingActivity (never started by the stand-in client); no registry serves it.
 * The stand-in client connects, answers with no purchases and no product details, and a purchase
 * flow answers unpaid: nothing here ever unlocks premium.
 */
package com.android.billingclient.api;

import android.app.Activity;

public class ProxyBillingActivity extends Activity {
}
