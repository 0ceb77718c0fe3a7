package app.transport;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.syvonix.dailypositiveaffirmations.R;

import app.challenges.ChallengeReviewFragment;
import app.challenges.SelectDaysFragment;
import app.challenges.SelectFrequencyFragment;
import app.challenges.SheetContainerFragment;
import app.model.ReminderSetupViewModel.SetupStep;

/**
 * The challenge setup router (kind 8 of ForwardingCallback, whose file stays out of the build for
 * its library half): observes ReminderSetupViewModel.step for SheetContainerFragment and shows the
 * step's screen in fragment_container; QUIT and SAVED close the sheet.
 */
public final class SetupStepObserver implements Observer<SetupStep> {
    public final SheetContainerFragment sheetFragment;

    public SetupStepObserver(SheetContainerFragment sheetFragment) {
        this.sheetFragment = sheetFragment;
    }

    @Override
    public void onChanged(SetupStep step) {
        // Editing a stored journaling challenge opens its times screen directly; the step value
        // then only matters for the screens that editing can reach. Affirmation challenges
        // (isReminderTypeValid) are edited through the normal route.
        if (sheetFragment.editReminderId != 0L && !sheetFragment.getSheetViewModel().isReminderTypeValid()) {
            if (SetupStep.QUIT == step || SetupStep.SAVED == step) {
                sheetFragment.dismiss();
            } else if (SetupStep.SELECT_WEEK_DAY == step) {
                sheetFragment.openThirdFragment();
            } else if (SetupStep.SELECT_AFFIRMATIONS == step) {
                sheetFragment.openFirstFragment();
            } else if (SetupStep.SELECT_OWN_AFFIRMATIONS == step) {
                sheetFragment.openSecondFragment();
            }
            return;
        }
        switch (step) {
            case HOW_MANY_DAYS:
                show(new SelectDaysFragment());
                return;
            case SELECT_ONCE_OR_TWICE:
                show(new SelectFrequencyFragment());
                return;
            case SELECT_TIME:
                sheetFragment.openQuestionsFragment(false);
                return;
            case SELECT_TIME_SECOND:
                sheetFragment.openQuestionsFragment(true);
                return;
            case SELECT_AFFIRMATIONS:
                sheetFragment.openFirstFragment();
                return;
            case SELECT_OWN_AFFIRMATIONS:
                sheetFragment.openSecondFragment();
                return;
            case SELECT_WEEK_DAY:
                sheetFragment.openThirdFragment();
                return;
            case SHOW_REVIEW_INFO:
                show(new ChallengeReviewFragment());
                return;
            case QUIT:
            case SAVED:
                sheetFragment.dismiss();
                return;
            default:
        }
    }

    private void show(Fragment fragment) {
        sheetFragment.getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.to_left_in, R.anim.to_left_out, R.anim.to_right_in, R.anim.to_right_out)
                .replace(R.id.fragment_container, fragment)
                .commit();
    }
}
