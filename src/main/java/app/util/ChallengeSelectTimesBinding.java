/*
 * Holds the views of the challenge time selection sheet as fields: an outer and an inner
 * LinearLayout, a title TextView on a ConstraintLayout background, a TimePicker, an ImageButton
 * and a MaterialButton. The constructor only stores the views it is given and looks nothing up, so
 * the caller must find each view in the inflated layout first. getRoot hands back the outer
 * LinearLayout.
 */
package app.util;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * View binding of challenges_select_times_fragment (built by ChallengeSelectTimesFragment).
 */
public final class ChallengeSelectTimesBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout layout;
    public final TextView moodTitle;
    public final MaterialButton nextChallenge;
    public final ImageButton sheetClose;
    public final TimePicker timePicker;
    public final ConstraintLayout titleBackground;

    public ChallengeSelectTimesBinding(LinearLayout root, LinearLayout layout, TextView moodTitle, MaterialButton nextChallenge,
            ImageButton sheetClose, TimePicker timePicker, ConstraintLayout titleBackground) {
        this.root = root;
        this.layout = layout;
        this.moodTitle = moodTitle;
        this.nextChallenge = nextChallenge;
        this.sheetClose = sheetClose;
        this.timePicker = timePicker;
        this.titleBackground = titleBackground;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
