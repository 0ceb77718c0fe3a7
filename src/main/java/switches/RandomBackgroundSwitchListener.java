package switches;

import android.widget.CompoundButton;

import com.syvonix.dailypositivefocus.ui.themes.DailyPositiveThemesFragment;

import app.util2.ApplicationSettingsKt;
import themes.ThemesUpdateRunnable;

/**
 * Random background switch of the themes screen (kind 1): saves the choice, then updates the
 * label, count, font row and preview and reloads the theme flags (ThemesUpdateRunnable).
 */
public final class RandomBackgroundSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final DailyPositiveThemesFragment fragment;
    public final int kind;

    public RandomBackgroundSwitchListener(DailyPositiveThemesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ApplicationSettingsKt.saveBoolean(fragment.requireContext(), "PREFERENCES_USE_RANDOM_BACKGROUND", isChecked);
        if (fragment.binding == null) {
            return;
        }
        new ThemesUpdateRunnable(isChecked, fragment).run();
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
