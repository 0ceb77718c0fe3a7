package com.syvonix.dailypositivefocus;

import android.content.Context;
import android.content.SharedPreferences;

import app.util2.ApplicationSettingsKt;

/**
 * Test-only: premium as the purchase listener stores it. The app's start-up purchase refresh runs on
 * an IO thread and, with the billing stand-in's answer of no purchases, stores false; premium is set
 * once that has happened, so the refresh cannot overwrite it.
 */
public final class TestPremium {
    private TestPremium() {
    }

    public static void set(Context context) {
        SharedPreferences preferences = ApplicationSettingsKt.getPreferences(context);
        long end = System.currentTimeMillis() + 10000;
        while (!preferences.contains("PREFERENCES_IS_PREMIUM") && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ApplicationSettingsKt.saveBoolean(context, "PREFERENCES_IS_PREMIUM", true);
    }
}
