/*
 * Holds the someday-tasks views, which the caller supplies to the constructor. There is no inflate
 * or bind, so the @NonNull marks are the only guard against null. They are annotations only:
 * nothing here enforces them at runtime.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of someday_tasks_fragment: the task list, its empty text and the local add button.
 */
public final class SomedayTasksFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final FloatingActionButton addTaskFab;
    @NonNull
    public final MaterialTextView emptyView;
    @NonNull
    public final RecyclerView somedayTasksList;

    /**
     * Assigns the arguments as given. The parameter order, with the empty text before the list,
     * must be matched by every caller.
     */
    public SomedayTasksFragmentBinding(@NonNull ConstraintLayout root, @NonNull FloatingActionButton addTaskFab,
                                       @NonNull MaterialTextView emptyView, @NonNull RecyclerView somedayTasksList) {
        this.root = root;
        this.addTaskFab = addTaskFab;
        this.emptyView = emptyView;
        this.somedayTasksList = somedayTasksList;
    }

    /**
     * Returns the ConstraintLayout passed in as the screen's root.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
