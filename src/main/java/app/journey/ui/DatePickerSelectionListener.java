/*
 * Passes the date confirmed in a Material date picker to a journey info fragment: the chosen
 * milliseconds are stored with setDate, then enterEditMode(true) is called.
 */
package app.journey.ui;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.syvonix.dailypositivefocus.ui.journey.JourneyInfoFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DatePickerSelectionListener implements MaterialPickerOnPositiveButtonClickListener<Long> {

    public final JourneyInfoFragment fragment;

    public DatePickerSelectionListener(JourneyInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPositiveButtonClick(Long dateInMillis) {
        JourneyInfoFragment fragment = this.fragment;
        // Fails fast with an exception on a null selection, before longValue() would unbox it.
        Intrinsics.checkNotNullExpressionValue(dateInMillis, "dateInMillis");
        fragment.setDate(dateInMillis.longValue());
        fragment.enterEditMode(true);
    }
}
