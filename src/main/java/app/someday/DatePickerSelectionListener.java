/*
 * Positive-button callback for a Material date picker that hands the chosen date to the fragment.
 * When the flag given at construction is set, it opens the time picker immediately afterwards, so
 * the date is always recorded before a time is requested.
 */
package app.someday;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.syvonix.dailypositivefocus.ui.someday.ModifySomedayTaskFragment;

public final class DatePickerSelectionListener implements MaterialPickerOnPositiveButtonClickListener {

    public final ModifySomedayTaskFragment fragment;
    public final boolean showTimePickerAfter;

    public DatePickerSelectionListener(ModifySomedayTaskFragment modifySomedayTaskFragment, boolean showTimePickerAfter) {
        this.fragment = modifySomedayTaskFragment;
        this.showTimePickerAfter = showTimePickerAfter;
    }

    @Override
    public final void onPositiveButtonClick(Object obj) {
        // The cast assumes a single-date picker, whose selection is a Long of milliseconds.
        Long dateInMillis = (Long) obj;
        fragment.onDateSelected(dateInMillis);
        if (showTimePickerAfter) {
            fragment.showTimePicker();
        }
    }
}
