package app.someday;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


/**
 * Posted to a list view to restore its saved scroll state once the list has been laid out. Kind 3
 * is the someday tasks list.
 */
public final class ScrollRestoreRunnable implements Runnable {
    public final Fragment fragment;
    public final Parcelable state;
    public final int kind;

    public ScrollRestoreRunnable(Fragment fragment, Parcelable state, int kind) {
        this.fragment = fragment;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 3) {
            RecyclerView.LayoutManager layoutManager = ((SomedayTasksFragment) fragment).getBinding().somedayTasksList.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.onRestoreInstanceState(state);
            }
        }
    }
}
