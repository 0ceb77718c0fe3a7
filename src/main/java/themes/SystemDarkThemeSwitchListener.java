package themes;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;

import com.syvonix.dailypositivefocus.ui.themes.DailyPositiveThemesFragment;

import app.ui.binding.ThemesBindingBase;
import app.util2.ApplicationSettingsKt;

/**
 * "Follow the system dark theme" switch. Checked: the system decides night mode and the dark theme
 * card is hidden. Unchecked: the app decides (dark only for the dark colour theme, value 3) and
 * the card is shown. The preference stores the inverse of the switch.
 */
public final class SystemDarkThemeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final DailyPositiveThemesFragment fragment;

    public SystemDarkThemeSwitchListener(DailyPositiveThemesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ApplicationSettingsKt.saveBoolean(fragment.requireContext(), "PREFERENCES_USE_APP_DARK_THEME", !isChecked);
        ThemesBindingBase binding = fragment.binding;
        if (binding != null) {
            binding.darkThemeCard.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        }
        if (isChecked) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else {
            AppCompatDelegate.setDefaultNightMode(ApplicationSettingsKt.getThemeName(fragment.requireContext()) == 3 ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        }
    }
}
