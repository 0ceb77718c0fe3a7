/*
 * Removes a challenge item once the dialog is confirmed. It cancels the item's reminder if one is
 * stored, deletes its rows by type, shows a toast, and refreshes the list adapter.
 */
package app.challenges;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;


import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.ui.challenges.ChallengesFragment;

import databinding.ChallengesFragmentBinding;
import app.question.QuestionListItem;
import reminder.ReminderScheduler;
import app.reminders.ReminderUtils;

public final class RemoveItemClickListener implements DialogInterface.OnClickListener {

    public final QuestionListItem item;
    public final ChallengesFragment fragment;
    public final int position;

    public RemoveItemClickListener(QuestionListItem item, ChallengesFragment fragment, int position) {
        this.item = item;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int marker = ChallengesFragment.CHALLENGES_ID;
        int alarmId = ReminderUtils.getDatabase().getAlarmId(item.type);
        // An id of 0 is treated as no reminder, so removeReminder runs only for a nonzero id.
        if (alarmId != 0) {
            ReminderScheduler.removeReminder(fragment.requireActivity(), alarmId);
        }
        ReminderUtils.getDatabase().deleteItemsByType(item.type);
        // Only weekly challenge types also have their affirmation challenge rows deleted.
        if (ReminderUtils.isWeeklyChallenge(item.type)) {
            ReminderUtils.getDatabase().deleteAffirmationChallenges(item.type);
        }
        Toast.makeText(fragment.requireActivity().getApplicationContext(),
                R.string.removed_info, Toast.LENGTH_LONG).show();
        // Announces the single removal first; the whole data set is rebuilt from storage 100 ms
        // later.
        fragment.getAdapter().notifyItemRemoved(position);

        final ChallengesFragmentBinding binding = fragment.binding;
        binding.challengesList.postDelayed(() -> {
            fragment.getAdapter().updateDataSet(fragment.buildChallengeItems());

            if (fragment.getAdapter().getItemCount() == 0) {
                // Only shown here, never hidden, when the rebuilt list is empty.
                binding.emptyView.setVisibility(View.VISIBLE); // show empty text
            }
        }, 100);
    }

}
