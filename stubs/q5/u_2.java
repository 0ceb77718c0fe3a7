/*
 * Stand-in for Google Play Billing Library 5+ internal BillingHelper (log e/f, response code a, debug message c); no registry serves it.
 * Nothing here ever unlocks premium.
 */
package q5;

import android.os.Bundle;
import android.util.Log;

public final class u_2 {
    private u_2() {
    }

    public static int a(Bundle bundle, String tag) {
        if (bundle == null) {
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE", 6);
    }

    public static String c(Bundle bundle, String tag) {
        if (bundle == null) {
            return "";
        }
        String message = bundle.getString("DEBUG_MESSAGE");
        return message == null ? "" : message;
    }

    public static void e(String tag, String message) {
        Log.w(tag, message);
    }

    public static void f(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
