package app.bindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of affirmations_challenge_fragment: firstChild is the list (affirmationsList),
 * secondChild the empty text (empty_view). mId records the layout variant the fragment passes.
 */
public final class AffirmationsChallengeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View firstChild;
    public final View secondChild;
    public final int mId;
    /** firstChild (the list) under the name ActionRunnable uses. */
    public final View recyclerView;

    public AffirmationsChallengeBinding(ConstraintLayout root, RecyclerView firstChild, MaterialTextView secondChild, int mId) {
        this.root = root;
        this.firstChild = firstChild;
        this.secondChild = secondChild;
        this.mId = mId;
        this.recyclerView = firstChild;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
