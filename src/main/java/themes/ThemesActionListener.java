/*
 * Routes a tap on one of the theme views to the matching theme handler of whichever activity hosts
 * the fragment. Each instance is built with the fragment and a fixed kind, and onClick looks up
 * the host only at click time, so one listener class serves both hosts.
 */
package themes;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.syvonix.dailypositivefocus.MainActivity;
import com.syvonix.dailypositivefocus.ui.themes.DailyPositiveThemesFragment;
import com.syvonix.dailypositivefocus.ui.themes.ThemesActivity;

/**
 * Colour theme views of the themes screen: kind 0 dark, 1 purple, 2 yellow. The click goes to the
 * host's handler, MainActivity or ThemesActivity.
 */
public final class ThemesActionListener implements View.OnClickListener {
    public final DailyPositiveThemesFragment fragment;
    public final int kind;

    public ThemesActionListener(DailyPositiveThemesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // requireActivity throws IllegalStateException instead of returning null if the fragment
        // is no longer attached when the click arrives.
        FragmentActivity host = fragment.requireActivity();
        // A host that is neither MainActivity nor ThemesActivity gets no call, so the click is
        // dropped without effect.
        if (host instanceof MainActivity) {
            MainActivity activity = (MainActivity) host;
            if (kind == 0) {
                activity.onChangeDarkThemeClicked(view);
            } else if (kind == 1) {
                activity.onChangePurpleThemeClicked(view);
            } else {
                // Any kind other than 0 or 1 lands here, so an out-of-range kind such as 5 also
                // picks the yellow theme.
                activity.onChangeYellowThemeClicked(view);
            }
        } else if (host instanceof ThemesActivity) {
            ThemesActivity activity = (ThemesActivity) host;
            if (kind == 0) {
                activity.onChangeDarkThemeClicked(view);
            } else if (kind == 1) {
                activity.onChangePurpleThemeClicked(view);
            } else {
                activity.onChangeYellowThemeClicked(view);
            }
        }
    }
}
