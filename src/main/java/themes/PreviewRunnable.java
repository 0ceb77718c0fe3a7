package themes;

import com.syvonix.dailypositivefocus.ui.themes.DailyPositiveThemesFragment;

/**
 * Kind 0: redraws the background grid once it exists. Kind 1: the 5 second preview rotation,
 * refreshPreview while the view exists.
 */
public final class PreviewRunnable implements Runnable {
    public final DailyPositiveThemesFragment fragment;
    public final int kind;

    public PreviewRunnable(DailyPositiveThemesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (fragment.binding == null || !fragment.isAdded()) {
            return;
        }
        if (kind == 0) {
            if (fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
            }
        } else {
            fragment.refreshPreview();
        }
    }
}
