/*
 * Passes the hour and minute shown in a Material time picker to the journey info fragment's
 * setTime when the view is clicked.
 */
package app.journey.ui;

import android.view.View;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.syvonix.dailypositivefocus.ui.journey.JourneyInfoFragment;

public final class TimePickerClickListener implements View.OnClickListener {

    public final JourneyInfoFragment fragment;
    public final MaterialTimePicker picker;

    public TimePickerClickListener(JourneyInfoFragment fragment,
                                   MaterialTimePicker picker) {
        this.fragment = fragment;
        this.picker = picker;
    }

    @Override
    public final void onClick(View it) {
        JourneyInfoFragment fragment = this.fragment;
        MaterialTimePicker picker = this.picker;
        // The picker is read when the click happens, so the values are the user's latest choice,
        // not those at construction.
        fragment.setTime(picker.getHour(), picker.getMinute());
    }
}
