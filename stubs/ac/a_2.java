/*
 * Stand-in for Google Play Billing Library 5+ internal billing log entry builder (zzbx); no registry serves it.
 * Nothing here ever unlocks premium.
 */
package ac;

import com.android.billingclient.api.c_2;

public class a_2 {
    protected a_2() {
    }

    public static Object Z(int reason, int operation, c_2 result) {
        return result;
    }
}
