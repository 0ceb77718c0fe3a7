/*
 * Runs when a removal dialog's button is clicked. It deletes the stored data and reminder for one
 * row, shows a toast, removes the row from the host's adapter, posts a ListUpdateRunnable to the
 * list, and reveals the empty view once the list is empty. The item and host are cast to the types
 * that match actionType, so a mismatched pair throws ClassCastException.
 */
package app.affirmations.items;

import android.view.View;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.data.PositiveDatabaseHelper;
import app.reminders.ReminderUtils;
import app.someday.SomedayTaskItem;
import app.someday.SomedayTasksFragment;
import databinding.DailyPositiveAffirmationsListFragmentBinding;

import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;
import com.syvonix.dailypositivefocus.ui.affirmations.DailyPositiveAffirmationsFragment;

import items.SectionItem;

import java.util.Collections;

import reminder.ReminderScheduler;

import runnables.ListUpdateRunnable;

/**
 * Confirms the removal of an affirmation (type 0) or of a someday task (any other type).
 */
public final class ItemRemoveDialogListener implements DialogInterface.OnClickListener {
    public final SectionItem item;
    public final Fragment host;
    public final int position;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Only 0 selects the affirmation path. Every other value, negative ones included, takes
        // the someday-task path.
        switch (actionType) {
            case 0: {
                AffirmationItem item = (AffirmationItem) this.item;
                DailyPositiveAffirmationsFragment host = (DailyPositiveAffirmationsFragment) this.host;
                int position = this.position;

                int affirmationId = item.affirmationId;
                // The shared database helper in ReminderUtils is created lazily from the
                // application context. The same check is repeated before each use.
                if (ReminderUtils.database == null) {
                    ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getContext());
                }

                PositiveDatabaseHelper database = ReminderUtils.database;
                int alarmId = database.getAlarmId(affirmationId);
                // An alarm id of 0 means there is no reminder to cancel, so the scheduler is
                // called only for non-zero ids.
                if (alarmId != 0) {
                    ReminderScheduler.removeReminder(host.requireActivity(), alarmId);
                }

                affirmationId = item.affirmationId;
                if (ReminderUtils.database == null) {
                    ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getContext());
                }

                database = ReminderUtils.database;
                // The alarm id has already been read above, before this delete runs for the
                // affirmation's id.
                database.deleteItemsByType(affirmationId);
                Toast.makeText(host.requireActivity().getApplicationContext(), R.string.removed_info, Toast.LENGTH_LONG).show();
                // The position was captured when the listener was created, so it must still point
                // at this row when the click arrives.
                host.getAdapter().removeItem(position);
                DailyPositiveAffirmationsListFragmentBinding binding = host.getBinding();
                // post queues the refresh on the UI thread, so it runs after the current click
                // handling finishes.
                binding.affirmationsList.post(new ListUpdateRunnable(host, 1));
                // The count is read after removal, so deleting the last row (1 to 0) shows
                // emptyView.
                if (host.getAdapter().getItemCount() == 0) {
                    DailyPositiveAffirmationsListFragmentBinding binding2 = host.getBinding();
                    binding2.emptyView.setVisibility(View.VISIBLE);
                }

                break;
            }
            default: {
                SomedayTaskItem item = (SomedayTaskItem) this.item;
                SomedayTasksFragment host = (SomedayTasksFragment) this.host;
                int position = this.position;

                long taskId = item.task.id;
                long created = item.task.created;
                if (ReminderUtils.database == null) {
                    ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getContext());
                }

                PositiveDatabaseHelper database = ReminderUtils.database;
                // Images and task rows are keyed by the task's creation time; the alarm by its id.
                database.deleteImages(2, created, Collections.emptyList());
                if (ReminderUtils.database == null) {
                    ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getContext());
                }

                PositiveDatabaseHelper database2 = ReminderUtils.database;
                // Task rows are deleted after their images, both by the task's creation time.
                database2.deleteSomedayTasksByCreated(created);
                // Unlike the affirmation path, this cancels the reminder without first checking
                // for an id of 0.
                ReminderScheduler.removeReminder(host.requireActivity(), (int) taskId);
                Toast.makeText(host.requireActivity().getApplicationContext(), R.string.label_task_removed, Toast.LENGTH_LONG).show();
                host.getAdapter().removeItem(position);
                ((RecyclerView) host.getBinding().somedayTasksList).post(new ListUpdateRunnable(host, 4));
                if (host.getAdapter().getItemCount() == 0) {
                    ((MaterialTextView) host.getBinding().emptyView).setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * The item and host must match actionType: an AffirmationItem with a
     * DailyPositiveAffirmationsFragment for 0, or a SomedayTaskItem with a SomedayTasksFragment
     * otherwise.
     */
    public ItemRemoveDialogListener(SectionItem item, Fragment host, int position, int actionType) {
        this.actionType = actionType;
        this.item = item;
        this.host = host;
        this.position = position;
    }

    public final int actionType;
}
