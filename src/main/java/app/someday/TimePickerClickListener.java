/*
 * Click listener that reads the hour and minute from a Material time picker when clicked and
 * passes them to the fragment's setReminderTime. The values are read at click time, not when the
 * listener is built.
 */
package app.someday;

import android.view.View;

import com.syvonix.dailypositivefocus.ui.someday.ModifySomedayTaskFragment;

public final class TimePickerClickListener implements View.OnClickListener {

    public final ModifySomedayTaskFragment fragment;
    /**
     * The picker is held by reference, so whatever it shows at the moment of the click is used.
     */
    public final com.google.android.material.timepicker.MaterialTimePicker timePicker;

    public TimePickerClickListener(ModifySomedayTaskFragment modifySomedayTaskFragment, com.google.android.material.timepicker.MaterialTimePicker timePicker) {
        this.fragment = modifySomedayTaskFragment;
        this.timePicker = timePicker;
    }

    @Override
    public final void onClick(View view) {
        // passes the picked hour and minute
        fragment.setReminderTime(timePicker.getHour(), timePicker.getMinute());
    }
}
