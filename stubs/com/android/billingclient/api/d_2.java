/*
 * Stand-in for Google Play Billing Library 5+ internal ProductDetails (productId c, productType d, tokens f/g, packageName b(), oneTimeOfferDetails a(), subscription offers d_3); no registry serves it.
 * The stand-in client connects, answers with no purchases and no product details, and a purchase
 * flow answers unpaid: nothing here ever unlocks premium.
 */
package com.android.billingclient.api;

import java.util.List;

/** Never produced by the stand-in client: it answers every query with no product details. */
public final class d_2 {
    public String c;
    public String d;
    public String f = "";
    public String g;
    public String packageName = "";
    public c_3 oneTimeOffer;
    public List<d_3> subscriptionOfferDetails;

    public c_3 a() {
        return oneTimeOffer;
    }

    public String b() {
        return packageName;
    }

    public List<d_3> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    /** OneTimePurchaseOfferDetails: a is its offer token. */
    public static final class c_3 {
        public String a;
    }

    /** SubscriptionOfferDetails: c is its offer token. */
    public static final class d_3 {
        public String basePlanId;
        public String offerId;
        public List<String> offerTags;
        public String c;
        public e_3 pricingPhases;

        public String getBasePlanId() {
            return basePlanId;
        }

        public String getOfferId() {
            return offerId;
        }

        public List<String> getOfferTags() {
            return offerTags;
        }

        public String getOfferToken() {
            return c;
        }

        public e_3 getPricingPhases() {
            return pricingPhases;
        }
    }

    /** PricingPhases. */
    public static final class e_3 {
        public List<f_3> pricingPhaseList;

        public List<f_3> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    /** PricingPhase. */
    public static final class f_3 {
        public String formattedPrice;
        public long priceAmountMicros;
        public String billingPeriod;
        public int billingCycleCount;
        public String priceCurrencyCode;
        public int recurrenceMode;

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }

        public int getBillingCycleCount() {
            return billingCycleCount;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }

        public int getRecurrenceMode() {
            return recurrenceMode;
        }
    }
}
