/*
 * Runs on each toggle of the custom font switch. The setting is written first, even when the
 * fragment's view is gone, and the font row and preview are updated only while the binding exists.
 */
package themes;

import android.view.View;
import android.widget.CompoundButton;

import com.syvonix.dailypositivefocus.ui.themes.DailyPositiveThemesFragment;

import app.theme.ThemeBackgrounds;
import app.ui.binding.ThemesBindingBase;
import app.util2.ApplicationSettingsKt;

/**
 * Custom font switch of the themes screen: saves the choice, shows or hides the font row and
 * restyles the preview text.
 */
public final class CustomFontSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final DailyPositiveThemesFragment fragment;

    public CustomFontSwitchListener(DailyPositiveThemesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ApplicationSettingsKt.saveBoolean(fragment.requireContext(), "PREFERENCES_USE_CUSTOM_FONT", isChecked);
        ThemesBindingBase binding = fragment.binding;
        if (binding == null) {
            return;
        }
        binding.changeFontLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        if (isChecked) {
            ThemeBackgrounds.applyTextStyle(fragment.requireContext(), binding.previewRandomTextView, false);
        } else {
            // With the font off, the preview takes the text style of the background picked on
            // screen. A selectedType below 0 means none has been picked yet, so -1 falls back to
            // the saved getBackgroundTheme value.
            ThemeBackgrounds.applyBackgroundTextStyle(fragment.requireContext(), binding.previewRandomTextView, fragment.getThemesViewModel().selectedType >= 0 ? fragment.getThemesViewModel().selectedType : ApplicationSettingsKt.getBackgroundTheme(fragment.requireContext()));
        }
    }
}
