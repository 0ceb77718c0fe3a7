package app.someday;

import android.widget.CompoundButton;

import com.syvonix.dailypositivefocus.ui.someday.SomedayTaskInfoFragment;

import app.ui.binding.SomedayTaskInfoBinding;
import checks.Checks;
import views.ViewUtils;
import app.model.ChallengeImageViewModel;

public final class ReminderSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final SomedayTaskInfoFragment fragment;

    public ReminderSwitchListener(SomedayTaskInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SomedayTaskInfoFragment fragment = this.fragment;
        SomedayTaskInfoBinding binding = fragment.getBinding();
        Checks.checkNotNull(binding);
        // 0 is VISIBLE and 8 is GONE.
        binding.reminderLayout.setVisibility(isChecked ? 0 : 8);
        // Turning the reminder on clears alternateSwitch and hides the keyboard before editing
        // starts.
        if (isChecked) {
            SomedayTaskInfoBinding currentBinding = fragment.getBinding();
            Checks.checkNotNull(currentBinding);
            currentBinding.alternateSwitch.setChecked(false);
            ViewUtils.hideKeyboard(fragment);
            fragment.setReminderEditing(true);
        } else {
            ChallengeImageViewModel viewModel = fragment.viewModel;
            if (viewModel == null) {
                Checks.throwUninitialized("viewModel");
                throw null;
            }
            // When switched off, the update runs only if the reminder is explicitly unsaved
            // (FALSE).
            if (!Checks.areEqual(viewModel.getSavingState(), Boolean.FALSE)) {
                return;
            }
        }
        // Reached when switched on, or when switched off with an unsaved reminder.
        fragment.updateReminder(false);
    }
}
