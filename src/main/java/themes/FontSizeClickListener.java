/*
 * Handles a tap on a font size list entry: it stores the tapped position as the font size setting,
 * then restyles the fragment's preview text.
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

public final class FontSizeClickListener implements AdapterView.OnItemClickListener {
    public final SetFontFragment fragment;

    public FontSizeClickListener(SetFontFragment setFontFragment) {
        this.fragment = setFontFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        SetFontFragment fragment = this.fragment;
        // Positions 0 through 3 are saved as the stored value unchanged; for example, tapping the
        // third entry (position 2) saves 2. Any other position saves nothing but still refreshes
        // the preview.
        switch (position) {
            case 0:
                ApplicationSettingsKt.saveInt(fragment.requireContext(), "PREFERENCES_FONT_SIZE", 0);
                break;
            case 1:
                ApplicationSettingsKt.saveInt(fragment.requireContext(), "PREFERENCES_FONT_SIZE", 1);
                break;
            case 2:
                ApplicationSettingsKt.saveInt(fragment.requireContext(), "PREFERENCES_FONT_SIZE", 2);
                break;
            case 3:
                ApplicationSettingsKt.saveInt(fragment.requireContext(), "PREFERENCES_FONT_SIZE", 3);
                break;
            default:
                break;
        }
        // Runs after the switch, so a restyle that reads the stored settings sees the size that
        // was just saved.
        Context context = fragment.requireContext();
        MaterialTextView previewTextView = fragment.getBinding().previewTextView;
        // Throws with this message if the binding's preview view is null.
        Intrinsics.checkNotNullExpressionValue(previewTextView, "binding.previewTextView");
        ThemeBackgrounds.applyTextStyle(context, previewTextView, false);
    }
}
