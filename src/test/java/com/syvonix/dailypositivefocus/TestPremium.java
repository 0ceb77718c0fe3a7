package com.syvonix.dailypositivefocus;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.f_2;

import java.util.Collections;

import app.util2.ApplicationSettingsKt;

/**
 * Test-only: a paid purchase handed to the app's purchases listener. The app's start-up purchase
 * refresh runs on an IO thread and, with the billing stand-in's answer of no purchases, stores false;
 * the purchase is handed on once that has happened, so the refresh cannot overwrite it.
 */
public final class TestPremium {
    private TestPremium() {
    }

    public static void set(Context context) throws Exception {
        DailyPositiveFocusApplication app = (DailyPositiveFocusApplication) context.getApplicationContext();
        SharedPreferences prefs = ApplicationSettingsKt.getPreferences(app);
        for (int i = 0; i < 1000 && !(app.purchaseManager.getConnected() && prefs.contains("PREFERENCES_IS_PREMIUM")); i++) {
            Thread.sleep(10);
        }
        app.purchaseManager.a(f_2.i, Collections.singletonList(
                new Purchase("{\"purchaseState\":0,\"acknowledged\":true,\"purchaseToken\":\"test-token\"}", "")));
        assertTrue(ApplicationSettingsKt.isPremium(app));
    }
}
