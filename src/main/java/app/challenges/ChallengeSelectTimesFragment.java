/*
 * Shows a time-picker step of the challenge setup flow, backed by a ReminderSetupViewModel
 * obtained lazily through ViewModelStoreProducer and the host activity's default factory. onCreate
 * copies the "second_time" argument into the view model before any view exists. onCreateView then
 * builds the binding by hand, matches the picker to the device's 24-hour setting, and picks the
 * title and button labels from view model state. The chosen hour and minute are read back through
 * accessors that work on old and new platform versions.
 */
package app.challenges;

import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;

import com.google.android.material.button.MaterialButton;
import com.syvonix.dailypositiveaffirmations.R;

import app.hilt.component.DialogClickListener;
import kotlin.jvm.internal.Reflection;
import app.listeners.ClickActionListener;
import app.model.ReminderSetupViewModel;
import app.reminders.ReminderUtils;
import kotlin.jvm.internal.Intrinsics;
import app.util.ChallengeSelectTimesBinding;
import androidx.viewbinding.ViewBindings;

public final class ChallengeSelectTimesFragment extends BaseHiltFragment {
    public static final int TIMES_DEFAULT_FLAGS = 0;
    public ChallengeSelectTimesBinding binding;
    /**
     * Lazy: the view model is created on the first getValue, which needs the fragment attached
     * because the factory producer calls requireActivity.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ReminderSetupViewModel.class), new ViewModelStoreProducer(this), new ActivityFactoryProducer(this));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing argument bundle leaves reviewShown unchanged; when the bundle exists but has
        // no "second_time" key, getBoolean yields false.
        Bundle args = this.getArguments();
        if (args != null) {
            getChallengeViewModel().reviewShown = args.getBoolean("second_time");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The view is inflated without a parent, so the container argument plays no part in its
        // layout parameters.
        View inflate = getLayoutInflater().inflate(R.layout.challenges_select_times_fragment, null, false);
        // i always holds the id currently being looked up, so when a lookup returns null, the
        // exception below names exactly the missing view.
        int i = R.id.fragment_createalarm_timePickerLayout;
        LinearLayout fragmentCreatealarmTimePickerLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.fragment_createalarm_timePickerLayout);
        if (fragmentCreatealarmTimePickerLayout != null) {
            i = R.id.moodTitle;
            TextView moodTitle = (TextView) ViewBindings.findChildViewById(inflate, R.id.moodTitle);
            if (moodTitle != null) {
                i = R.id.nextChallenge;
                MaterialButton nextChallenge = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.nextChallenge);
                if (nextChallenge != null) {
                    i = R.id.sheetClose;
                    ImageButton sheetClose = (ImageButton) ViewBindings.findChildViewById(inflate, R.id.sheetClose);
                    if (sheetClose != null) {
                        i = R.id.timePicker;
                        TimePicker timePicker = (TimePicker) ViewBindings.findChildViewById(inflate, R.id.timePicker);
                        if (timePicker != null) {
                            i = R.id.titleBackground;
                            ConstraintLayout titleBackground = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.titleBackground);
                            if (titleBackground != null) {
                                // The binding is built only after all six required children were
                                // found.
                                binding = new ChallengeSelectTimesBinding((LinearLayout) inflate, fragmentCreatealarmTimePickerLayout, moodTitle, nextChallenge, sheetClose, timePicker, titleBackground);
                                // Matches the clock to the system setting: a device set to 24-hour
                                // time shows hours 0 to 23 instead of AM/PM.
                                getBinding().timePicker.setIs24HourView(DateFormat.is24HourFormat(requireContext()));
                                // The title changes only for multi-day setups. reviewShown, taken
                                // from the "second_time" argument, selects the evening label;
                                // otherwise the morning label is used. Single-day setups keep the
                                // layout's own title.
                                if (getChallengeViewModel().hasMultipleDays()) {
                                    if (getChallengeViewModel().reviewShown) {
                                        getBinding().moodTitle.setText(getString(R.string.label_set_evening_reminder_time));
                                    } else {
                                        getBinding().moodTitle.setText(getString(R.string.label_set_morning_reminder_time));
                                    }
                                }
                                // The next button reads "save" only when the setup is dirty and
                                // the reminder type is neither 3007 nor a weekly challenge;
                                // otherwise the layout's label stays.
                                if (getChallengeViewModel().dirty && getChallengeViewModel().getReminderType() != 3007 && !ReminderUtils.isWeeklyChallenge(getChallengeViewModel().getReminderType())) {
                                    getBinding().nextChallenge.setText(getString(R.string.action_save));
                                }
                                getBinding().sheetClose.setOnClickListener(new DialogClickListener(this, 6));
                                getBinding().nextChallenge.setOnClickListener(new ClickActionListener(this, 7));
                                LinearLayout linearLayout = (LinearLayout) getBinding().root;
                                Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.root");
                                return linearLayout;
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; the resource name of i goes into the exception
        // message to identify the missing view.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    /**
     * Throws an uninitialized-property exception when called before onCreateView has assigned the
     * binding. The throw null after it is never reached, because the call before it always throws.
     */
    public final ChallengeSelectTimesBinding getBinding() {
        ChallengeSelectTimesBinding challengeSelectTimesBinding = this.binding;
        if (challengeSelectTimesBinding != null) {
            return challengeSelectTimesBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final int getSelectedHour() {
        // getHour exists from API 23. Older versions fall back to getCurrentHour, whose Integer
        // result is unboxed here.
        if (Build.VERSION.SDK_INT >= 23) {
            return getBinding().timePicker.getHour();
        }

        Number number = getBinding().timePicker.getCurrentHour();
        Intrinsics.checkNotNullExpressionValue(number, "binding.timePicker.currentHour");
        return number.intValue();
    }

    /**
     * Same version split as getSelectedHour, giving a minute from 0 to 59.
     */
    public final int getSelectedMinute() {
        if (Build.VERSION.SDK_INT >= 23) {
            return getBinding().timePicker.getMinute();
        }

        Number number = getBinding().timePicker.getCurrentMinute();
        Intrinsics.checkNotNullExpressionValue(number, "binding.timePicker.currentMinute");
        return number.intValue();
    }

    /**
     * The first call creates or fetches the view model; later calls return the same instance from
     * the lazy.
     */
    public final ReminderSetupViewModel getChallengeViewModel() {
        return (ReminderSetupViewModel) viewModel.getValue();
    }
}
