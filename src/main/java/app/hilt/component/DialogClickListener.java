package app.hilt.component;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.MainActivity;
import com.syvonix.dailypositivefocus.notifications.NotificationsFragment;
import com.syvonix.dailypositivefocus.ui.challenges.ChallengeInfoFragment;
import com.syvonix.dailypositivefocus.ui.gallery.GalleryFragment;
import com.syvonix.dailypositivefocus.ui.gopro.GoPremiumActivity;
import com.syvonix.dailypositivefocus.ui.home.HomeFragment;

import app.challenges.ChallengeSelectTimesFragment;
import app.challenges.SelectDaysFragment;
import app.listeners3.SlideshowFragment2;
import app.model.ChallengeImageViewModel;
import app.model.ReminderSetupViewModel;
import app.model.ReviewPromptViewModel;
import app.review.ReviewPromptFragment;
import views.ViewUtils;

/**
 * Click listener shared by several screens; kind selects the body and the type host is cast to,
 * so a mismatched pair throws ClassCastException on click.
 * 0 MainActivity goPremiumButton: GoPremiumActivity. 1 SlideshowFragment2: share a screenshot.
 * 2 NotificationsFragment: notification tone picker. 3 ChallengeInfoFragment "why": the
 * challenge type's info dialog. 5 SelectDaysFragment third card: 90 days (24 weeks for 3007), next
 * step. 6 ChallengeSelectTimesFragment close: QUIT. 7 GalleryFragment (developer screen): simulate a
 * 30-day type-3001 challenge. 8 HomeFragment: new someday task.
 * 11 ReviewPromptFragment "later": NOT_NOW.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final Object host;
    public final int kind;

    public DialogClickListener(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) host;
                activity.startActivity(new Intent(activity, GoPremiumActivity.class));
                break;
            }
            case 1:
                ((SlideshowFragment2) host).shareScreenshot();
                break;
            case 2:
                ((NotificationsFragment) host).pickTone();
                break;
            case 3: {
                ChallengeInfoFragment fragment = (ChallengeInfoFragment) host;
                ViewUtils.showInfo(fragment.requireActivity(), fragment.getViewModel().getReminderType());
                break;
            }
            case 5: {
                SelectDaysFragment fragment = (SelectDaysFragment) host;
                ReminderSetupViewModel viewModel = fragment.getViewModel();
                // defaultHour holds the chosen length; it must be set before moveToNextStep.
                viewModel.defaultHour = viewModel.getReminderType() == 3007 ? 24 : 90;
                viewModel.moveToNextStep();
                break;
            }
            case 6:
                ((ChallengeSelectTimesFragment) host).getChallengeViewModel().step.setValue(ReminderSetupViewModel.SetupStep.QUIT);
                break;
            case 7:
                ((GalleryFragment) host).runChallengeTest(3001, 30);
                break;
            case 8: {
                HomeFragment fragment = (HomeFragment) host;
                new ViewModelProvider(fragment.requireActivity()).get(ChallengeImageViewModel.class).reset();
                NavHostFragment.findNavController(fragment).navigate(R.id.actionSomedayTasksToTaskEdit, null);
                break;
            }
            default:
                ((ReviewPromptFragment) host).getViewModel().reviewState.setValue(ReviewPromptViewModel.ReviewState.NOT_NOW);
                break;
        }
    }
}
