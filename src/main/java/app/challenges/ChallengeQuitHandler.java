/*
 * Reacts to the end of a challenge setup and to a tap-target prompt changing state. As a LiveData
 * observer it expects SetupStep values and, on QUIT, drops the view model's reminder and refreshes
 * the status text; as a prompt listener it may offer the rate-app dialog.
 */
package app.challenges;

import androidx.lifecycle.Observer;

import com.syvonix.dailypositivefocus.ui.challenges.ChallengeActivity;

import app.helpers.CommonUtils;
import app.model.ReminderSetupViewModel;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import databinding.ChallengeActivityBinding;
import app.util.AppHelpers;

public final class ChallengeQuitHandler implements Observer, MaterialTapTargetPrompt.PromptStateChangeListener {
    public final ChallengeActivity activity;

    @Override
    public final void onPromptStateChanged(MaterialTapTargetPrompt dialog, int type) {
        var activity = this.activity;
        // Only prompt state codes 4 and 6 go further; the dialog appears only when both AppHelpers
        // checks pass, and any exception they or the dialog throw is discarded.
        if (type == 4 || type == 6) {
            try {
                if (AppHelpers.shouldPromptReview(activity) && AppHelpers.isReviewDialogDue(activity)) {
                    CommonUtils.showRateAppDialog(activity);
                }
            } catch (Exception e) {}
        }
    }

    @Override
    public final void onChanged(Object o) {
        var activity = this.activity;

        ReminderSetupViewModel.SetupStep step = (ReminderSetupViewModel.SetupStep) o;
        if (step == ReminderSetupViewModel.SetupStep.QUIT) {
            activity.getViewModel().reminder = null;
            ChallengeActivityBinding binding = activity.binding;
            binding.statusText.setText(activity.getViewModel().getStatusText(activity));
        }
    }

    public ChallengeQuitHandler(ChallengeActivity activity) {
        super();
        this.activity = activity;
    }
}
