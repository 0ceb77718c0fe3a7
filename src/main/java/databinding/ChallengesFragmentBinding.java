/*
 * Binds the challenges list layout by inflating it and then looking up its three children by id.
 * bind does not check whether those lookups succeed, so a missing id leaves its field null instead
 * of throwing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositiveaffirmations.R;

/**
 * View binding of challenges_fragment: the started/completed challenge list, its empty text and
 * the add button.
 */
public final class ChallengesFragmentBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FloatingActionButton addChallengesFab;
    public final RecyclerView challengesList;
    public final MaterialTextView emptyView;

    public ChallengesFragmentBinding(ConstraintLayout root, FloatingActionButton addChallengesFab, RecyclerView challengesList,
            MaterialTextView emptyView) {
        this.root = root;
        this.addChallengesFab = addChallengesFab;
        this.challengesList = challengesList;
        this.emptyView = emptyView;
    }

    public static ChallengesFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches on its own; the root is added to parent only when attachToParent is
     * true, and a null parent then fails at addView.
     */
    public static ChallengesFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.challenges_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The cast requires a ConstraintLayout root. Lookups are passed through as they come back,
     * null included.
     */
    public static ChallengesFragmentBinding bind(View root) {
        return new ChallengesFragmentBinding((ConstraintLayout) root,
                ViewBindings.findChildViewById(root, R.id.addChallengesFab),
                ViewBindings.findChildViewById(root, R.id.challengesList),
                ViewBindings.findChildViewById(root, R.id.emptyView));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
