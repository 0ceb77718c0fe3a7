/*
 * Persists the developer screen's development-content switch: each check change writes the new
 * state to the boolean preference PREFERENCES_SHOW_DEVELOPMENT_CONTENT through the fragment's
 * context, without comparing it with the stored value first.
 */
package gallery;

import android.widget.CompoundButton;

import com.syvonix.dailypositivefocus.ui.gallery.GalleryFragment;

import app.util2.ApplicationSettingsKt;

/**
 * Development-content switch of the developer screen: stores PREFERENCES_SHOW_DEVELOPMENT_CONTENT.
 */
public final class DevelopContentCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final GalleryFragment fragment;
    public final int kind;

    public DevelopContentCheckedListener(GalleryFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // requireContext throws if the fragment is not attached, so this only works while the
        // screen is showing.
        ApplicationSettingsKt.saveBoolean(fragment.requireContext(), "PREFERENCES_SHOW_DEVELOPMENT_CONTENT", isChecked);
    }
}
