/*
 * Full-size dialog of weekday checkboxes bound through data binding to a ReminderViewModel.
 * getTheme picks the dialog style from the stored theme setting, onCreateView inflates the layout,
 * and onViewCreated attaches the model. The order matters, because the model can only be set once
 * the binding exists.
 */
package com.syvonix.dailypositivefocus.ui.someday;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.syvonix.dailypositiveaffirmations.R;

import app.model.ReminderViewModel;

import app.ui.binding.WeekdayCheckboxesBinding;

import app.util2.ApplicationSettingsKt;

public final class SomedayReminderSelectWeekDayFragment extends DialogFragment {
    public WeekdayCheckboxesBinding binding;

    @Override
    public final int getTheme() {
        // 1 gives blue and 2 gives yellow; 0 or any other value gives purple, so a stored 3 also
        // ends up purple.
        int themeName = ApplicationSettingsKt.getThemeName(requireContext());
        if (themeName == 0) {
            return R.style.FullSizeDialogThemePurple;
        }
        return themeName != 1 ? themeName != 2 ? R.style.FullSizeDialogThemePurple : R.style.FullSizeDialogThemeYellow : R.style.FullSizeDialogThemeBlue;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with a null parent and without attaching it, so the dialog's own container adds
        // the root view.
        WeekdayCheckboxesBinding inflate = (WeekdayCheckboxesBinding) DataBindingUtil.inflate(inflater,
                R.layout.someday_reminder_select_week_day_fragment, null, false);
        // Kept in a field so onViewCreated, which runs after this method returns, can set the
        // model on it.
        this.binding = inflate;
        View root = inflate.getRoot();
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The model is scoped to the owner returned by requireActivity() rather than to this dialog, so the
        // chosen weekdays are shared with anything else using that owner.
        ReminderViewModel reminderViewModel = new ViewModelProvider(requireActivity()).get(ReminderViewModel.class);
        this.binding.setWeekdays(reminderViewModel);
    }
}
