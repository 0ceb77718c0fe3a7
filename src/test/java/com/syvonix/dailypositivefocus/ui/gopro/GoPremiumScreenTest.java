/*
 * Drives the premium purchase screen under Robolectric, opening it the way a user would, from the
 * Go Premium button in MainActivity's drawer header. openFromDrawer builds MainActivity, taps that
 * button, builds GoPremiumActivity from the intent it started, and waits for the plans to appear.
 * The first test checks the screen's loaded state, that subscribing with no purchase reported only
 * raises a toast, and that the terms and privacy links open different pages. The second test hands
 * purchases straight to the purchase manager, then checks premium and whether the screen finishes
 * on its next resume.
 */
package com.syvonix.dailypositivefocus.ui.gopro;

import static com.syvonix.dailypositivefocus.ui.UiTestSupport.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.f_2;
import com.google.android.material.navigation.NavigationView;
import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.util2.ApplicationSettingsKt;

/** The Go Premium screen on the billing stand-in, opened from the drawer header. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class GoPremiumScreenTest {

    /**
     * Returns the controller rather than the activity so that callers can drive pause and resume.
     * If the plans never appear, the wait below ends without failing, so each caller asserts the
     * visibility it needs.
     */
    private static ActivityController<GoPremiumActivity> openFromDrawer() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((androidx.drawerlayout.widget.DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(androidx.core.view.GravityCompat.START, false);
        // The drawer is opened without animation (the false argument), so it is settled before the
        // header is read. The button is looked up in header view 0, not in the drawer's menu.
        NavigationView drawer = main.findViewById(R.id.nav_view);
        View goPremium = drawer.getHeaderView(0).findViewById(R.id.goPremiumButton);
        assertEquals(View.VISIBLE, goPremium.getVisibility());
        tap(goPremium);
        // Robolectric records the started activity instead of launching it. This call takes the
        // intent off that queue, and the screen is then built from it by hand.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GoPremiumActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<GoPremiumActivity> controller = Robolectric.buildActivity(GoPremiumActivity.class, next).setup();
        GoPremiumActivity premium = controller.get();
        // Billing answers on an IO thread, the plans are shown on the main one.
        for (int i = 0; i < 250 && premium.binding.plansContainer.getVisibility() != View.VISIBLE; i++) {
            // The wait is bounded at 250 rounds of 20 ms, about 5 seconds. The sleep gives the IO
            // thread time to answer, and idling then runs whatever it posted to the main looper.
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return controller;
    }

    @Test
    public void plansShownSubscribeLeavesUnpaid() throws Exception {
        GoPremiumActivity premium = openFromDrawer().get();
        // Once the plans are loaded, the spinner is gone, the plan and purchase sections show, and
        // the annual plan is the preselected choice.
        assertEquals(View.GONE, premium.binding.loadingView.getVisibility());
        assertEquals(View.VISIBLE, premium.binding.plansContainer.getVisibility());
        assertEquals(View.VISIBLE, premium.binding.purchaseContainer.getVisibility());
        assertTrue(premium.binding.annualCard.isChecked());

        tap(premium.binding.goPremiumButton);
        ShadowLooper.idleMainLooper();
        // With nothing reported to the purchase manager, the tap only shows this toast. Premium
        // stays false both through isPremium and in the raw PREFERENCES_IS_PREMIUM key, and the
        // screen stays open.
        assertEquals(premium.getString(R.string.purchase_not_connected), ShadowToast.getTextOfLatestToast());
        assertFalse(ApplicationSettingsKt.isPremium(premium));
        assertFalse(ApplicationSettingsKt.getPreferences(premium).getBoolean("PREFERENCES_IS_PREMIUM", false));
        assertFalse(premium.isFinishing());

        tap(premium.binding.termsAndConditions);
        // Each getNextStartedActivity call consumes one intent, so the intents are read back in
        // the order the links were tapped.
        Intent terms = shadowOf(premium).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        tap(premium.binding.privacyPolicyText);
        Intent privacy = shadowOf(premium).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        // Both links are VIEW intents, and their URIs must differ, so the two texts are not wired
        // to the same page.
        assertNotEquals(terms.getData(), privacy.getData());
    }

    @Test
    public void testPaidPurchaseMakesPremiumAndClosesScreen() throws Exception {
        ActivityController<GoPremiumActivity> controller = openFromDrawer();
        GoPremiumActivity premium = controller.get();
        // Only this test plays Play's part. A pending purchase (Play's purchaseState 4) unlocks nothing.
        Purchase pending = new Purchase("{\"purchaseState\":4,\"acknowledged\":false,\"purchaseToken\":\"test-pending\"}", "");
        // The pending purchase goes through the manager's a method with f_2.i, the same call the
        // paid purchase uses below.
        premium.getPurchaseManager().a(f_2.i, Collections.singletonList(pending));
        assertFalse(ApplicationSettingsKt.isPremium(premium));
        // A pause and resume with premium still false must not close the screen. This is the same
        // step that closes it after the paid purchase.
        controller.pause().resume();
        assertFalse(premium.isFinishing());
        // A purchased, acknowledged subscription reported to the app's purchases listener does.
        Purchase paid = new Purchase("{\"purchaseState\":0,\"acknowledged\":true,\"purchaseToken\":\"test-token\"}", "");
        // This purchase differs from the pending one only in purchaseState 0, acknowledged true
        // and its token. After the call, isPremium becomes true at once, before any resume.
        premium.getPurchaseManager().a(f_2.i, Collections.singletonList(paid));
        assertTrue(ApplicationSettingsKt.isPremium(premium));
        // Back on the screen (after the purchase sheet) it closes itself.
        controller.pause().resume();
        assertTrue(premium.isFinishing());
    }
}
