/*
 * Refreshes the themes screen for one of two modes: random background images or a single selected
 * theme. In random mode it only updates the selected-count label. Otherwise it reselects the
 * stored theme and restyles the random preview text, either with the custom font style or for the
 * stored theme. Both modes then refresh the preview, set the mode label, set the visibility of the
 * count and font controls, and reload themes. The fragment's binding must be non-null when this
 * runs, since each access throws otherwise.
 */
package themes;

import android.view.View;
import android.content.Context;

import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.ui.themes.DailyPositiveThemesFragment;

import app.ui.binding.ThemesBindingBase;
import kotlin.jvm.internal.Intrinsics;
import app.theme.ThemeBackgrounds;
import app.util2.ApplicationSettingsKt;

public final class ThemesUpdateRunnable implements Runnable {
    public final boolean useRandom;
    public final DailyPositiveThemesFragment fragment;

    public ThemesUpdateRunnable(boolean useRandom, DailyPositiveThemesFragment fragment) {
        this.useRandom = useRandom;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DailyPositiveThemesFragment fragment = this.fragment;
        boolean useRandom = this.useRandom;
        if (useRandom) {
            fragment.updateSelectedCountLabel();
        } else {
            // Selects the stored background theme in the view model before the preview is
            // restyled.
            fragment.getThemesViewModel().selectItem(ApplicationSettingsKt.getBackgroundTheme(fragment.requireContext()));
            // With a custom font enabled, the preview uses the general text style; without one, it
            // is styled for the stored background theme.
            if (ApplicationSettingsKt.isCustomFontEnabled(fragment.requireContext())) {
                Context context = fragment.requireContext();
                ThemesBindingBase binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                MaterialTextView previewTextView = binding.previewRandomTextView;
                Intrinsics.checkNotNullExpressionValue(previewTextView, "binding.previewRandomTextView");
                ThemeBackgrounds.applyTextStyle(context, previewTextView, false);
            } else {
                Context context = fragment.requireContext();
                ThemesBindingBase binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                MaterialTextView previewTextView = binding.previewRandomTextView;
                Intrinsics.checkNotNullExpressionValue(previewTextView, "binding.previewRandomTextView");
                ThemeBackgrounds.applyBackgroundTextStyle(context, previewTextView, ApplicationSettingsKt.getBackgroundTheme(fragment.requireContext()));
            }
        }
        // Runs in both modes, after the mode-specific work above.
        fragment.refreshPreview();
        ThemesBindingBase labelBinding = fragment.binding;
        Intrinsics.checkNotNull(labelBinding);
        // The label follows the mode: the random-images string when useRandom is true, and the
        // selected-background string otherwise.
        labelBinding.useRandomTextView.setText(fragment.getString(useRandom ? R.string.label_select_random_background_images : R.string.label_selected_background));
        ThemesBindingBase countBinding = fragment.binding;
        Intrinsics.checkNotNull(countBinding);
        // The count is shown only in random mode.
        countBinding.useRandomTextCountView.setVisibility(useRandom ? View.VISIBLE : View.GONE);
        ThemesBindingBase fontBinding = fragment.binding;
        Intrinsics.checkNotNull(fontBinding);
        // The font controls are shown only when a custom font is enabled, whatever the mode.
        fontBinding.changeFontLayout.setVisibility(!ApplicationSettingsKt.isCustomFontEnabled(fragment.requireContext()) ? View.GONE : View.VISIBLE);
        // Themes are reloaded last, after every view above has been updated.
        fragment.getThemesViewModel().loadThemes();
    }
}
