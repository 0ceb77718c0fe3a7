/*
 * Handles the reminder switch by showing or hiding the reminder layout. Turning it on unchecks the
 * alternate switch, hides the keyboard, enters editing mode and calls updateReminder(false).
 * Turning it off calls updateReminder(false) only when the view model reports that the reminder is
 * explicitly not saved.
 */
package app.someday;

import android.view.View;
import android.widget.CompoundButton;

import com.syvonix.dailypositivefocus.ui.someday.SomedayTaskInfoFragment;

import app.ui.binding.SomedayTaskInfoBinding;
import kotlin.jvm.internal.Intrinsics;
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
        // A null binding throws a NullPointerException here, so this listener must only fire while
        // the fragment's view exists.
        Intrinsics.checkNotNull(binding);
        binding.reminderLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        if (isChecked) {
            SomedayTaskInfoBinding currentBinding = fragment.getBinding();
            Intrinsics.checkNotNull(currentBinding);
            // Unchecking the alternate switch keeps the two options mutually exclusive whenever
            // the reminder is turned on.
            currentBinding.alternateSwitch.setChecked(false);
            ViewUtils.hideKeyboard(fragment);
            fragment.setReminderEditing(true);
        } else {
            ChallengeImageViewModel viewModel = fragment.viewModel;
            if (viewModel == null) {
                // An uninitialised viewModel throws an UninitializedPropertyAccessException. The
                // throw null that follows is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // A saved state of TRUE or null returns early. Only an explicit FALSE goes on to
            // updateReminder.
            if (!Intrinsics.areEqual(viewModel.getReminderSaved(), Boolean.FALSE)) {
                return;
            }
        }
        fragment.updateReminder(false);
    }
}
