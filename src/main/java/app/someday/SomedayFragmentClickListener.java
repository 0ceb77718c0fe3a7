/*
 * Click listener for two buttons on the task info screen, chosen by type. Type 0 asks a
 * PhotoPickerActivity host to request storage permission and does nothing under any other
 * activity. Any other type closes reminder editing, and first calls updateReminder(false) when the
 * reminder is explicitly unsaved.
 */
package app.someday;

import android.view.View;

import com.syvonix.dailypositivefocus.ui.someday.SomedayTaskInfoFragment;

import kotlin.jvm.internal.Intrinsics;
import app.model.ChallengeImageViewModel;
import themes.PhotoPickerActivity;

public final class SomedayFragmentClickListener implements View.OnClickListener {

    public final int type;
    public final SomedayTaskInfoFragment fragment;

    public SomedayFragmentClickListener(SomedayTaskInfoFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                androidx.fragment.app.Fragment host = fragment;
                // The instanceof check makes type 0 a silent no-op when the fragment is hosted
                // elsewhere.
                if (host.requireActivity() instanceof PhotoPickerActivity) {
                    ((PhotoPickerActivity) host.requireActivity()).requestStoragePermission();
                }
                return;
            }
            default: {
                ChallengeImageViewModel viewModel = fragment.viewModel;
                if (viewModel == null) {
                    // An uninitialised viewModel throws here. The following throw null only
                    // satisfies the compiler.
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // A null saved state is treated like TRUE, so only an explicit FALSE triggers the
                // update.
                if (Intrinsics.areEqual(viewModel.getReminderSaved(), Boolean.FALSE)) {
                    fragment.updateReminder(false);
                }
                // Editing mode ends in every case, whether or not the reminder was updated.
                fragment.setReminderEditing(false);
                return;
            }
        }
    }
}
