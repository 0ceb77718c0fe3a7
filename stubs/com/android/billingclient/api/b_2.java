/*
 * Stand-in for Google Play Billing Library 5+ internal BillingFlowParams (a_2 ProductDetailsParams and its builder a_3, b_3 SubscriptionUpdateParams); no registry serves it.
 * The stand-in client connects, answers with no purchases and no product details, and a purchase
 * flow answers unpaid: nothing here ever unlocks premium.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class b_2 {
    public boolean a;
    public String b;
    public String c;
    public b_3 d;
    public List<a_2> e;
    public ArrayList<SkuDetails> f;
    public boolean g;

    public static final class a_2 {
        public final d_2 a;
        public final String b;

        public a_2(a_3 builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static final class a_3 {
            public d_2 a;
            public String b;
        }
    }

    public static final class b_3 {
        public String a;
        public String b;
        public int c;
        public int d;
    }
}
