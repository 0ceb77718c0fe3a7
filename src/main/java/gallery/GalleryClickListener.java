package gallery;

import android.view.View;

import com.syvonix.dailypositivefocus.ui.gallery.GalleryFragment;

/**
 * Buttons of the developer screen. Kind 0 runs the two-a-day journaling challenge simulation
 * (3006, 30 days); kind 1 logs the strings of the know-yourself challenge (3006) to spot repeats.
 */
public final class GalleryClickListener implements View.OnClickListener {
    public final GalleryFragment fragment;
    public final int kind;

    public GalleryClickListener(GalleryFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            fragment.runChallengeTest(3006, 30);
        } else {
            fragment.printStringArray(3006);
        }
    }
}
