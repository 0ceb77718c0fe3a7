/*
 * Stand-in for Google Play Billing Library 5+ internal QueryPurchasesParams (builder a_2 with productType a); no registry serves it.
 * Nothing here ever unlocks premium.
 */
package u2;

public final class l_2 {
    public final String a;

    public l_2(a_2 builder) {
        this.a = builder.a;
    }

    public static final class a_2 {
        public String a;
    }
}
