package app.hilt.component;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;
import com.syvonix.dailypositivefocus.MainActivity;
import com.syvonix.dailypositivefocus.notifications.NotificationsFragment;
import com.syvonix.dailypositivefocus.ui.challenges.ChallengeInfoFragment;
import com.syvonix.dailypositivefocus.ui.gallery.GalleryFragment;
import com.syvonix.dailypositivefocus.ui.gopro.GoPremiumActivity;
import com.syvonix.dailypositivefocus.ui.home.HomeFragment;

import java.util.Calendar;
import java.util.Collections;
import java.util.Random;

import app.challenges.ChallengeSelectTimesFragment;
import app.challenges.SelectDaysFragment;
import app.data.PositiveDatabaseHelper;
import app.data.ReminderData;
import app.listeners3.NotificationsKt;
import app.listeners3.SlideshowFragment2;
import app.model.ChallengeImageViewModel;
import app.model.ReminderSetupViewModel;
import app.model.ReviewPromptViewModel;
import app.reminders.ReminderUtils;
import app.review.ReviewPromptFragment;
import app.util2.ApplicationSettingsKt;
import reminder.ActiveAlarm;
import reminder.ReminderScheduler;
import views.ViewUtils;

/**
 * Click listener shared by several screens; kind selects the body and the type host is cast to,
 * so a mismatched pair throws ClassCastException on click.
 * 0 MainActivity goPremiumButton: GoPremiumActivity. 1 SlideshowFragment2: share a screenshot.
 * 2 NotificationsFragment: ringtone picker (result 10034). 3 ChallengeInfoFragment "why": the
 * challenge type's info dialog. 5 SelectDaysFragment third card: 90 days (24 weeks for 3007), next
 * step. 6 ChallengeSelectTimesFragment close: QUIT. 7 GalleryFragment (developer screen): store a
 * type-3001 challenge and show its notifications now. 8 HomeFragment: new someday task.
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
            case 2: {
                NotificationsFragment fragment = (NotificationsFragment) host;
                Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true);
                String current = ApplicationSettingsKt.getReminderSound(fragment.requireContext());
                if (current != null && !"SILENT_SOUND".equals(current)) {
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(current));
                }
                fragment.startActivityForResult(intent, 10034);
                break;
            }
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
            case 7: {
                GalleryFragment fragment = (GalleryFragment) host;
                Calendar calendar = Calendar.getInstance();
                int challengeType = 3001;
                if (ReminderUtils.database == null) {
                    ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getAppContext());
                }
                PositiveDatabaseHelper db = ReminderUtils.database;
                ReminderData oldReminder = db.getItemByType(challengeType);
                int alarmId = oldReminder != null ? oldReminder.id : new Random().nextInt(Integer.MAX_VALUE);
                long timeStamp = oldReminder != null ? oldReminder.timeStamp : System.currentTimeMillis();
                ReminderData reminder = new ReminderData(challengeType, 10004, alarmId, Collections.emptyList(), ReminderUtils.singletonListOf(100),
                        calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), "", 2, timeStamp, 1, 0, 0, calendar.getTimeInMillis());
                db.saveItem(reminder);
                ReminderScheduler.setRescheduleAlarm(fragment.requireContext(), alarmId, false, -1, -1);
                for (ActiveAlarm alarm : db.getActiveAlarms()) {
                    if (alarm.alarmType == challengeType) {
                        NotificationsKt.showAlarmNotification(fragment.requireContext(), (int) alarm.alarmId, false, 0L);
                    }
                }
                break;
            }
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
