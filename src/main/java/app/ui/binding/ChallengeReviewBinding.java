/*
 * Holds the challenge review views passed to its constructor and stores them without lookups or
 * null checks. getRoot returns the NestedScrollView that was given as root.
 */
package app.ui.binding;

import android.widget.ImageButton;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of challenges_review_fragment (built by ChallengeReviewFragment).
 */
public final class ChallengeReviewBinding implements ViewBinding {
    public final NestedScrollView root;
    public final ImageButton closeButton;
    public final MaterialTextView goalText;
    public final ShapeableImageView imageView;
    public final MaterialTextView messageText;
    public final MaterialButton startChallenge;
    public final MaterialTextView title;

    /**
     * Arguments are matched by position only. Swapping two of the MaterialTextView arguments
     * (goalText, messageText, title) still compiles but binds the wrong texts.
     */
    public ChallengeReviewBinding(NestedScrollView root, ImageButton closeButton, MaterialTextView goalText, ShapeableImageView imageView,
            MaterialTextView messageText, MaterialButton startChallenge, MaterialTextView title) {
        this.root = root;
        this.closeButton = closeButton;
        this.goalText = goalText;
        this.imageView = imageView;
        this.messageText = messageText;
        this.startChallenge = startChallenge;
        this.title = title;
    }

    @Override
    public NestedScrollView getRoot() {
        return root;
    }
}
