/*
 * Stand-in for Google Play Billing Library 5+ internal billing log entry builder (zzbx), as PurchaseManager names it; no registry serves it.
 * Nothing here ever unlocks premium.
 */
package util;

import com.android.billingclient.api.c_2;

public final class ViewUtils {
    private ViewUtils() {
    }

    public static Object createResult(int reason, int operation, c_2 result) {
        return result;
    }
}
