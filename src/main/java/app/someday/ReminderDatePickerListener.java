/*
 * Forwards the date chosen in a Material date picker to the reminder fragment when the user
 * confirms. Cancelling never reaches this listener, so the stored date stays unchanged.
 */
package app.someday;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.syvonix.dailypositivefocus.ui.someday.SomedayTaskReminderFragment;

public final class ReminderDatePickerListener implements MaterialPickerOnPositiveButtonClickListener<Long> {

    public final SomedayTaskReminderFragment fragment;

    public ReminderDatePickerListener(SomedayTaskReminderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPositiveButtonClick(Long millis) {
        fragment.setReminderDate(millis);
    }
}
