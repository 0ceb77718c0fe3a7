package runnables;

import androidx.fragment.app.Fragment;

import com.syvonix.dailypositivefocus.ui.affirmations.DailyPositiveAffirmationsFragment;

import app.someday.SomedayTasksFragment;

/**
 * Posted after a row was removed (ItemRemoveDialogListener): lets the list screen rebuild its
 * rows once the removal has been laid out. Kind 1: the affirmations list; kind 4: the someday
 * tasks list.
 */
public final class ListUpdateRunnable implements Runnable {
    public final Fragment host;
    public final int kind;

    public ListUpdateRunnable(Fragment host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (host.getView() == null) {
            return;
        }
        switch (kind) {
            case 1:
                ((DailyPositiveAffirmationsFragment) host).updateList();
                break;
            default:
                ((SomedayTasksFragment) host).getAdapter().notifyDataSetChanged();
                break;
        }
    }
}
