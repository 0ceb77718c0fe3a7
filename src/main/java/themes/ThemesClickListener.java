/*
 * One listener class serves two kinds of clicks on the theme grid adapter, chosen by the action
 * code given at construction.
 */
package themes;

import android.view.View;

import com.syvonix.dailypositivefocus.ui.viewmodel.ThemesViewModel;

public final class ThemesClickListener implements View.OnClickListener {
    public final int action;
    public final ThemeGridAdapter owner;

    public ThemesClickListener(ThemeGridAdapter themeGridAdapter, int action) {
        this.action = action;
        this.owner = themeGridAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Action 0 sets the view model's step to 0; every other action code takes the reset path.
        switch (action) {
            case 0: {
                ThemeGridAdapter adapter = this.owner;
                adapter.viewModel.onStepChanged(0);
                return;
            }
            default: {
                ThemeGridAdapter adapter = this.owner;
                ThemesViewModel viewModel = adapter.viewModel;
                // Unlike action 0, this path tolerates a missing view model or listener and then
                // does nothing.
                if (viewModel != null) {
                    ThemesViewModel.ThemeListener listener = viewModel.themeListener;
                    if (listener != null) {
                        listener.onReset();
                    }
                }
                return;
            }
        }
    }
}
