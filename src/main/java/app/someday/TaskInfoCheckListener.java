/*
 * Listens to a compound button on the task info screen and marks the fragment as changed. The task
 * captured at construction decides whether unchecking counts.
 */
package app.someday;

import android.widget.CompoundButton;

import app.data.SomedayTaskData;
import app.ui.binding.SomedayTaskInfoBinding;
import com.syvonix.dailypositivefocus.ui.someday.SomedayTaskInfoFragment;

public final class TaskInfoCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SomedayTaskInfoFragment fragment;
    public final SomedayTaskData task;

    public TaskInfoCheckListener(SomedayTaskInfoFragment fragment, SomedayTaskData task) {
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // Checking turns the reminder switch off; unchecking only counts for a done task
        if (checked) {
            SomedayTaskInfoBinding binding = fragment.getBinding();
            binding.reminderSwitch.setChecked(false);
        } else if (task.isDone != 1) {
            return;
        }
        // The flag is only ever set to true here, never reset. So on a task that is not done,
        // checking and then unchecking still leaves the fragment marked as changed.
        fragment.setChanged(true);
    }

}
