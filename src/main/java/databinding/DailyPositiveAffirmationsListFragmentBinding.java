/*
 * Binds the affirmations list screen and, unlike the challenge bindings, refuses to build with any
 * view missing. bind looks the four children up in a fixed order and stops at the first one that
 * is absent. It then reports that view's resource name in a NullPointerException, so a broken
 * layout fails at inflation time and not later at the first use of a field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositiveaffirmations.R;

/**
 * View binding of daily_positive_affirmations_list_fragment (the affirmations list screen).
 */
public final class DailyPositiveAffirmationsListFragmentBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final RecyclerView affirmationsList;
    public final MaterialTextView emptyView;
    public final FloatingActionButton addQuestionFab;
    public final LinearLayout permissionLayout;

    /**
     * Private, so bind is the only way in, and each argument has already been checked non-null.
     */
    private DailyPositiveAffirmationsListFragmentBinding(FrameLayout rootView, RecyclerView affirmationsList,
            MaterialTextView emptyView, FloatingActionButton addQuestionFab, LinearLayout permissionLayout) {
        this.rootView = rootView;
        this.affirmationsList = affirmationsList;
        this.emptyView = emptyView;
        this.addQuestionFab = addQuestionFab;
        this.permissionLayout = permissionLayout;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DailyPositiveAffirmationsListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller places the root itself.
        return bind(inflater.inflate(R.layout.daily_positive_affirmations_list_fragment, null, false));
    }

    @NonNull
    public static DailyPositiveAffirmationsListFragmentBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so when a check fails it names that view and
        // not an earlier one. For example, with the list and empty text present but no
        // addQuestionFab, id is R.id.addQuestionFab when control falls through.
        int id = R.id.affirmationsList;
        RecyclerView affirmationsList = ViewBindings.findChildViewById(rootView, id);
        if (affirmationsList != null) {
            id = R.id.emptyView;
            MaterialTextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView != null) {
                id = R.id.addQuestionFab;
                FloatingActionButton addQuestionFab = ViewBindings.findChildViewById(rootView, id);
                if (addQuestionFab != null) {
                    id = R.id.permissionLayout;
                    LinearLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
                    if (permissionLayout != null) {
                        return new DailyPositiveAffirmationsListFragmentBinding((FrameLayout) rootView, affirmationsList,
                                emptyView, addQuestionFab, permissionLayout);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the int id into its full
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
