/*
 * Handles a tap on a shadow color list entry. It stores the color name for the tapped position as
 * the shadow color setting, then restyles the fragment's preview text.
 */
package themes;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositivefocus.ui.themes.SetFontFragment;

import kotlin.jvm.internal.Intrinsics;
import app.theme.ThemeBackgrounds;
import app.util2.ApplicationSettingsKt;

public final class ShadowColorClickListener implements AdapterView.OnItemClickListener {
    public final SetFontFragment fragment;

    public ShadowColorClickListener(SetFontFragment setFontFragment) {
        this.fragment = setFontFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        SetFontFragment fragment = this.fragment;
        // Positions 0 to 8 map to color names in list order; for example, position 1 saves black
        // and position 8 saves gray. Positions outside that range save nothing. This order must
        // match the entries of the list the listener is attached to, or taps save the wrong color.
        switch (position) {
            case 0:
                ApplicationSettingsKt.saveString(fragment.requireContext(), "PREFERENCES_FONT_SHADOW_COLOR", "white");
                break;
            case 1:
                ApplicationSettingsKt.saveString(fragment.requireContext(), "PREFERENCES_FONT_SHADOW_COLOR", "black");
                break;
            case 2:
                ApplicationSettingsKt.saveString(fragment.requireContext(), "PREFERENCES_FONT_SHADOW_COLOR", "green");
                break;
            case 3:
                ApplicationSettingsKt.saveString(fragment.requireContext(), "PREFERENCES_FONT_SHADOW_COLOR", "blue");
                break;
            case 4:
                ApplicationSettingsKt.saveString(fragment.requireContext(), "PREFERENCES_FONT_SHADOW_COLOR", "red");
                break;
            case 5:
                ApplicationSettingsKt.saveString(fragment.requireContext(), "PREFERENCES_FONT_SHADOW_COLOR", "yellow");
                break;
            case 6:
                ApplicationSettingsKt.saveString(fragment.requireContext(), "PREFERENCES_FONT_SHADOW_COLOR", "cyan");
                break;
            case 7:
                ApplicationSettingsKt.saveString(fragment.requireContext(), "PREFERENCES_FONT_SHADOW_COLOR", "magenta");
                break;
            case 8:
                ApplicationSettingsKt.saveString(fragment.requireContext(), "PREFERENCES_FONT_SHADOW_COLOR", "gray");
                break;
            default:
                break;
        }
        // Runs after the switch, so a restyle that reads the stored settings sees the color that
        // was just saved. It also runs for positions that saved nothing.
        Context context = fragment.requireContext();
        MaterialTextView previewTextView = fragment.getBinding().previewTextView;
        // Throws with this message if the binding's preview view is null.
        Intrinsics.checkNotNullExpressionValue(previewTextView, "binding.previewTextView");
        ThemeBackgrounds.applyTextStyle(context, previewTextView, false);
    }
}
