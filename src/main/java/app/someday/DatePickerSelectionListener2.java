/*
 * Handles confirmation of a Material date picker on the task info screen: it stores the picked
 * milliseconds as the reminder date and then, only when showReminder was set at construction,
 * opens the time picker so a time can be chosen next.
 */
package app.someday;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.syvonix.dailypositivefocus.ui.someday.SomedayTaskInfoFragment;

public final class DatePickerSelectionListener2 implements MaterialPickerOnPositiveButtonClickListener<Long> {

    public final SomedayTaskInfoFragment fragment;
    public final boolean showReminder;

    public DatePickerSelectionListener2(SomedayTaskInfoFragment fragment, boolean showReminder) {
        this.fragment = fragment;
        this.showReminder = showReminder;
    }

    @Override
    public final void onPositiveButtonClick(Long millis) {
        fragment.setReminderDate(millis);
        if (showReminder) {
            fragment.showTimePicker();
        }
    }

}
