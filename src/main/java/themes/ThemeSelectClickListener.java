/*
 * Click listener bound to one grid item: a click passes its stored themeIndex to the adapter's
 * view model as the new step, so each item needs its own instance.
 */
package themes;

import android.view.View;

public final class ThemeSelectClickListener implements View.OnClickListener {
    public final ThemeGridAdapter owner;
    public final int themeIndex;

    public ThemeSelectClickListener(ThemeGridAdapter themeGridAdapter, int themeIndex) {
        this.owner = themeGridAdapter;
        this.themeIndex = themeIndex;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ThemeGridAdapter owner = this.owner;
        int themeIndex = this.themeIndex;
        owner.viewModel.onStepChanged(themeIndex);
    }
}
