/*
 * Feeds PushMessagingService a sale message from the sale topic, with every payload value as a
 * string, and checks that the sale id and percentage are stored as ints and that a sale window
 * whose end lies after its start is saved in the app preferences.
 */
package com.syvonix.dailypositivefocus;

import static org.junit.Assert.*;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util2.ApplicationSettingsKt;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = DailyPositiveFocusApplication.class)
public class PushTest {
    @Test
    public void salePushStoresTheSaleWindow() {
        PushMessagingService service = Robolectric.setupService(PushMessagingService.class);
        Bundle data = new Bundle();
        data.putString("from", "/topics/sale");
        data.putString("isSalePush", "true");
        data.putString("endSale", "false");
        data.putString("saleDays", "5");
        data.putString("salePercentage", "40");
        data.putString("saleId", "77");
        service.onMessageReceived(new RemoteMessage(data));
        android.content.SharedPreferences p = ApplicationSettingsKt.getPreferences(service);
        // The default of -1 makes a missing key fail the check instead of matching a stored value.
        assertEquals(77, p.getInt("SALE_ID", -1));
        assertEquals(40, p.getInt("SALE_PERCENTAGE", -1));
        // Both longs default to 0, so the check also fails if the end time was never written.
        assertTrue(p.getLong("WHEN_SALE_ENDS", 0) > p.getLong("WHEN_SALE_STARTS", 0));
    }
}
