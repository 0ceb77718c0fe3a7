/*
 * Gives the reminder time picker screen typed access to its views. inflate parses the layout
 * without a parent and passes the result to bind. bind looks up all nine child views, throws a
 * NullPointerException naming the first missing ID, and only then casts the root to ScrollView and
 * calls the private constructor. Every instance is therefore built through bind and has no null
 * fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.syvonix.dailypositiveaffirmations.R;

/**
 * View binding of the reminder time picker screen (layout daily_positive_time_picker_fragment).
 */
public final class DailyPositiveTimePickerFragmentBinding implements ViewBinding {
    /**
     * Kept private, so code outside the class reaches the root only through getRoot.
     */
    private final ScrollView rootView;
    public final LinearLayout repeatLayout;
    public final TextView repeatText;
    public final TimePicker timePicker;
    public final TimePicker secondaryTimePicker;
    public final LinearLayout createSecondaryAlarm;
    public final SwitchMaterial addNewTimeSwitch;
    public final LinearLayout secondaryTimePickerLayout;
    public final TextView infoView;
    public final LinearLayout extraOptionsLayout;

    private DailyPositiveTimePickerFragmentBinding(ScrollView rootView, LinearLayout repeatLayout, TextView repeatText, TimePicker timePicker, TimePicker secondaryTimePicker, LinearLayout createSecondaryAlarm, SwitchMaterial addNewTimeSwitch, LinearLayout secondaryTimePickerLayout, TextView infoView, LinearLayout extraOptionsLayout) {
        this.rootView = rootView;
        this.repeatLayout = repeatLayout;
        this.repeatText = repeatText;
        this.timePicker = timePicker;
        this.secondaryTimePicker = secondaryTimePicker;
        this.createSecondaryAlarm = createSecondaryAlarm;
        this.addNewTimeSwitch = addNewTimeSwitch;
        this.secondaryTimePickerLayout = secondaryTimePickerLayout;
        this.infoView = infoView;
        this.extraOptionsLayout = extraOptionsLayout;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DailyPositiveTimePickerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attaching, so the root gets no layout params from a
        // container; the caller must attach the returned root itself.
        return bind(inflater.inflate(R.layout.daily_positive_time_picker_fragment, null, false));
    }

    @NonNull
    public static DailyPositiveTimePickerFragmentBinding bind(@NonNull View rootView) {
        LinearLayout repeatLayout = ViewBindings.findChildViewById(rootView, R.id.repeatLayout);
        TextView repeatText = ViewBindings.findChildViewById(rootView, R.id.repeatText);
        TimePicker timePicker = ViewBindings.findChildViewById(rootView, R.id.timePicker);
        TimePicker secondaryTimePicker = ViewBindings.findChildViewById(rootView, R.id.secondaryTimePicker);
        LinearLayout createSecondaryAlarm = ViewBindings.findChildViewById(rootView, R.id.createSecondaryAlarm);
        SwitchMaterial addNewTimeSwitch = ViewBindings.findChildViewById(rootView, R.id.addNewTimeSwitch);
        LinearLayout secondaryTimePickerLayout = ViewBindings.findChildViewById(rootView, R.id.secondaryTimePickerLayout);
        TextView infoView = ViewBindings.findChildViewById(rootView, R.id.infoView);
        LinearLayout extraOptionsLayout = ViewBindings.findChildViewById(rootView, R.id.extraOptionsLayout);
        // The chained conditional tests the views in declaration order and yields the first
        // missing ID, or 0 when all were found; this relies on 0 never being a valid resource ID.
        // Example: with timePicker and infoView both null, missing is R.id.timePicker, because
        // repeatLayout and repeatText come before it and were found.
        int missing = repeatLayout == null ? R.id.repeatLayout : repeatText == null ? R.id.repeatText : timePicker == null ? R.id.timePicker : secondaryTimePicker == null ? R.id.secondaryTimePicker : createSecondaryAlarm == null ? R.id.createSecondaryAlarm : addNewTimeSwitch == null ? R.id.addNewTimeSwitch : secondaryTimePickerLayout == null ? R.id.secondaryTimePickerLayout : infoView == null ? R.id.infoView : extraOptionsLayout == null ? R.id.extraOptionsLayout : 0;
        if (missing != 0) {
            // getResourceName turns the numeric ID into its package:type/entry name for the
            // message.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missing)));
        }
        // The ScrollView cast comes after the null checks, so a root of another type fails with
        // ClassCastException only once every child has been found.
        return new DailyPositiveTimePickerFragmentBinding((ScrollView) rootView, repeatLayout, repeatText, timePicker, secondaryTimePicker, createSecondaryAlarm, addNewTimeSwitch, secondaryTimePickerLayout, infoView, extraOptionsLayout);
    }
}
