/*
 * Stand-in for Google Play Billing Library 5+ internal AcknowledgePurchaseParams (purchaseToken a; builder a_3); no registry serves it.
 * Nothing here ever unlocks premium.
 */
package u2;

public final class a_2 {
    public String a;

    public static final class a_3 {
        public String a;
    }
}
