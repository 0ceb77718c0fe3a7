package gallery;

import android.widget.CompoundButton;

import com.syvonix.dailypositivefocus.ui.gallery.GalleryFragment;

import app.util2.ApplicationSettingsKt;

/**
 * Premium switch of the developer screen. It shows the premium state only: premium comes from a
 * purchase, so a toggle is set back to the stored state and nothing is unlocked.
 */
public final class PremiumCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final GalleryFragment fragment;
    public final int kind;

    public PremiumCheckedListener(GalleryFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        boolean premium = ApplicationSettingsKt.isPremium(fragment.requireContext());
        if (isChecked != premium) {
            button.setChecked(premium);
        }
    }
}
