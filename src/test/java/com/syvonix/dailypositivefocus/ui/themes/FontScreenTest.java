/*
 * Opens the real MainActivity, goes through the drawer to the themes screen, turns on the
 * custom-font switch so the font row appears, and follows that row to the font screen. There it
 * picks entries in the family, colour, size and shadow-colour dropdowns. It then checks both the
 * stored preferences and the preview text. Each step idles the main looper so that queued
 * navigation and view work finish before the next lookup or assertion.
 */
package com.syvonix.dailypositivefocus.ui.themes;

import static com.syvonix.dailypositivefocus.ui.UiTestSupport.tap;
import static org.junit.Assert.*;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.navigation.NavigationView;
import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import android.content.SharedPreferences;

import app.util2.ApplicationSettingsKt;

/** The font screen, reached from the themes screen's custom-font switch and font row. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FontScreenTest {

    /**
     * Returns the screen on show: the nav host's child manager holds the primary navigation
     * fragment, which is the destination the NavController last moved to.
     */
    private static Fragment current(MainActivity main) {
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** What the user's pick in a dropdown list does. */
    private static void pick(AutoCompleteTextView dropdown, int position) {
        // The parent view and row view arrive as null and the position doubles as the id, so the
        // listeners in use must act on the position alone.
        dropdown.getOnItemClickListener().onItemClick(null, null, position, position);
    }

    @Test
    public void fontSettingsSavedAndPreviewFollows() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavController nc = Navigation.findNavController(main, R.id.nav_host_fragment_content_main);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_theme, 0);
        // Lets the menu action's navigation run before the themes fragment is looked up.
        ShadowLooper.idleMainLooper();
        app.ui.binding.ThemesBindingBase themes = ((DailyPositiveThemesFragment) current(main)).binding;

        View fontRow = themes.changeFontLayout;
        assertEquals(View.GONE, fontRow.getVisibility());
        tap(themes.useCustomFontSwitch);
        assertTrue(ApplicationSettingsKt.isCustomFontEnabled(main));
        assertEquals(View.VISIBLE, fontRow.getVisibility());
        tap(fontRow);
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_set_font, nc.getCurrentDestination().getId());
        Fragment font = current(main);
        assertTrue(font instanceof SetFontFragment);
        View root = font.requireView();

        // The picks are expected to store family position 3 as "Niconne", colour position 4 as
        // "red" and size position 3 as the size value 3; the assertions below check all three.
        pick(root.findViewById(R.id.fontFamilyDropdown), 3);
        pick(root.findViewById(R.id.fontColorDropdown), 4);
        pick(root.findViewById(R.id.fontSizeDropdown), 3);
        CompoundButton shadow = root.findViewById(R.id.recurringSwitch);
        assertFalse(shadow.isChecked());
        tap(shadow);
        // The shadow-colour dropdown sits in the options layout that this switch reveals, so its
        // pick has to come after the switch tap.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, root.findViewById(R.id.recurringOptionsLayout).getVisibility());
        pick(root.findViewById(R.id.fontShadowColorDropdown), 3);

        SharedPreferences prefs = ApplicationSettingsKt.getPreferences(main);
        assertEquals("Niconne", prefs.getString("PREFERENCES_USE_CURSIVE_FONT", null));
        assertEquals("red", prefs.getString("PREFERENCES_FONT_COLOR", null));
        assertEquals(3, ApplicationSettingsKt.getFontSize(main));
        assertTrue(ApplicationSettingsKt.isTextShadowEnabled(main));
        assertEquals("blue", prefs.getString("PREFERENCES_FONT_SHADOW_COLOR", null));

        TextView preview = root.findViewById(R.id.previewTextView);
        assertEquals(Color.RED, preview.getCurrentTextColor());
        // Size value 3 should render at 58 sp, converted to pixels with the display metrics; the
        // half-pixel tolerance absorbs rounding of the float text size.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 58f, main.getResources().getDisplayMetrics()), preview.getTextSize(), 0.5f);
        assertEquals(Color.BLUE, preview.getShadowColor());
    }
}
