package observers;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.syvonix.dailypositivefocus.ui.challenges.ChallengeActivity;
import com.syvonix.dailypositivefocus.ui.challenges.ChallengeInfoFragment;

import app.data.ReminderData;
import app.model.ReminderSetupViewModel;
import app.reminders.ReminderUtils;

/**
 * Watches the setup step for the challenge info sheet. When the setup sheet has saved the challenge
 * (SAVED), the new challenge is opened and the challenge picker (ChallengesMainActivity) is left.
 */
public final class ChallengeStepObserver implements Observer<ReminderSetupViewModel.SetupStep> {
    public final ChallengeInfoFragment fragment;

    public ChallengeStepObserver(ChallengeInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ReminderSetupViewModel.SetupStep step) {
        if (step != ReminderSetupViewModel.SetupStep.SAVED) {
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        ReminderData reminder = ReminderUtils.getDatabase().getItemByType(fragment.getViewModel().getReminderType());
        if (reminder != null) {
            activity.startActivity(ChallengeActivity.Companion.createIntent(activity, reminder.timeStamp));
        }
        activity.finish();
    }
}
