/*
 * Inflates the positive questions screen and holds its list, empty text, add button and permission
 * layout. inflate looks the four views up in a fixed order and builds the binding only when every
 * one is present. The constructor is private, so inflate is the only way to get an instance.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositiveaffirmations.R;

/**
 * View binding of daily_positive_questions_fragment (the positive questions list).
 */
public final class DailyPositiveQuestionsBinding implements ViewBinding {
    private final RelativeLayout root;
    public final RecyclerView questionList;
    public final MaterialTextView emptyView;
    public final FloatingActionButton addQuestionFab;
    public final View permissionLayout;

    private DailyPositiveQuestionsBinding(RelativeLayout root, RecyclerView questionList, MaterialTextView emptyView,
                                          FloatingActionButton addQuestionFab, View permissionLayout) {
        this.root = root;
        this.questionList = questionList;
        this.emptyView = emptyView;
        this.addQuestionFab = addQuestionFab;
        this.permissionLayout = permissionLayout;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static DailyPositiveQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the caller attaches getRoot() itself.
        View root = inflater.inflate(R.layout.daily_positive_questions_fragment, null, false);
        // id always holds the id being looked up, so a failed check still names the missing view:
        // if questionList is found but empty_view is not, id is R.id.empty_view when the exception
        // is built.
        int id = R.id.questionList;
        RecyclerView questionList = ViewBindings.findChildViewById(root, id);
        if (questionList != null) {
            id = R.id.empty_view;
            MaterialTextView emptyView = ViewBindings.findChildViewById(root, id);
            if (emptyView != null) {
                id = R.id.addQuestionFab;
                FloatingActionButton addQuestionFab = ViewBindings.findChildViewById(root, id);
                if (addQuestionFab != null) {
                    id = R.id.permissionLayout;
                    View permissionLayout = ViewBindings.findChildViewById(root, id);
                    if (permissionLayout != null) {
                        // The cast requires the layout's root to be a RelativeLayout; any other
                        // root type throws ClassCastException here.
                        return new DailyPositiveQuestionsBinding((RelativeLayout) root, questionList, emptyView,
                                addQuestionFab, permissionLayout);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
