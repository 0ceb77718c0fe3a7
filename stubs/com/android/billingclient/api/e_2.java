/*
 * Stand-in for Google Play Billing Library 5+ internal QueryProductDetailsParams (builder a_2, Product b_2 and its builder); no registry serves it.
 * The stand-in client connects, answers with no purchases and no product details, and a purchase
 * flow answers unpaid: nothing here ever unlocks premium.
 */
package com.android.billingclient.api;

import java.util.List;

public final class e_2 {
    public final List<b_2> a;

    public e_2(a_2 builder) {
        this.a = builder.a;
    }

    public static final class a_2 {
        public List<b_2> a;
    }

    public static final class b_2 {
        public final String a;
        public final String b;

        b_2(String productId, String productType) {
            this.a = productId;
            this.b = productType;
        }

        public static final class a_2 {
            public String a;
            public String b;

            public b_2 a() {
                return new b_2(a, b);
            }
        }
    }
}
