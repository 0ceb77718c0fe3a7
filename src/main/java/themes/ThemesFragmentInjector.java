/*
 * Contract the themes fragment base casts its component to, for one-time injection.
 */
package themes;

import com.syvonix.dailypositivefocus.ui.themes.DailyPositiveThemesFragment;

public interface ThemesFragmentInjector {
    void injectFragment(DailyPositiveThemesFragment fragment);
}
