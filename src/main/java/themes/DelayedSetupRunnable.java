package themes;

import com.syvonix.dailypositivefocus.ui.themes.DailyPositiveThemesFragment;

/**
 * Posted 700 ms after the themes view is created: loads the theme flags and fills the grid,
 * unless the view is gone by then.
 */
public final class DelayedSetupRunnable implements Runnable {
    public final DailyPositiveThemesFragment fragment;
    public final boolean useRandom;

    public DelayedSetupRunnable(DailyPositiveThemesFragment fragment, boolean useRandom) {
        this.fragment = fragment;
        this.useRandom = useRandom;
    }

    @Override
    public final void run() {
        if (fragment.binding == null || !fragment.isAdded()) {
            return;
        }
        fragment.getThemesViewModel().loadThemes();
        fragment.showThemes(useRandom);
    }
}
