/*
 * Handles a dialog click that deletes one list entry, with listenerType choosing which list. Type
 * 0 removes a challenge from ChallengesFragment, and any other value removes a journey entry from
 * JourneyListFragment. Each branch deletes the stored data, shows a removal toast, removes the row
 * at the captured position and shows the empty view when no main items remain. The item, fragment
 * and position are fixed at construction, so they must still match the adapter when the click
 * arrives.
 */
package app.challenges;

import android.view.View;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;
import com.syvonix.dailypositivefocus.ui.challenges.ChallengesFragment;
import com.syvonix.dailypositivefocus.ui.journey.JourneyListFragment;

import app.data.PositiveDatabaseHelper;
import databinding.ChallengesFragmentBinding;
import com.syvonix.dailypositiveaffirmations.databinding.JourneyListFragmentBinding;
import eu.davidea.flexibleadapter.items.IFlexible;
import app.journey.ui.JourneyItem;
import app.journey.ui.JourneyListItem;
import kotlin.collections.CollectionsKt;
import app.reminders.ReminderUtils;
import kotlin.jvm.internal.Intrinsics;
import reminder.ReminderScheduler;

public final class DialogItemClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 selects the challenge branch and every other value selects the journey branch. The casts
     * in a branch throw ClassCastException when the item or fragment has the other type.
     */
    public final int listenerType;
    public final Fragment fragment;
    public final IFlexible item;
    /**
     * Adapter position of the row to remove.
     */
    public final int position;

    public DialogItemClickListener(IFlexible entry, Fragment fragment, int position, int listenerType) {
        this.listenerType = listenerType;
        this.item = entry;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int type = this.listenerType;
        IFlexible item = this.item;
        Fragment fragment = this.fragment;
        int clickedPosition = this.position;
        switch (type) {
            case 0:
                ChallengeQuestionItem challengeItem = (ChallengeQuestionItem) item;
                ChallengesFragment challengesFragment = (ChallengesFragment) fragment;
                int index = clickedPosition;
                int defaultFlag = ChallengesFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(challengeItem, "$item");
                Intrinsics.checkNotNullParameter(challengesFragment, "this$0");
                // The alarm id is looked up before the challenge rows are deleted. A result of 0
                // skips cancelling.
                int alarmId = ReminderUtils.getDatabase().getAlarmId(challengeItem.challengeId);
                if (alarmId != 0) {
                    ReminderScheduler.removeReminder(challengesFragment.requireActivity(), alarmId);
                }
                ReminderUtils.getDatabase().deleteItemByTypeAndTime(challengeItem.challengeId, challengeItem.entryId);
                // Weekly challenges also have their affirmation challenge rows deleted.
                if (ReminderUtils.isWeeklyChallenge(challengeItem.challengeId)) {
                    ReminderUtils.getDatabase().deleteAffirmationChallenges(challengeItem.challengeId);
                }
                Toast.makeText(challengesFragment.requireActivity().getApplicationContext(), R.string.challenge_removed_info, Toast.LENGTH_LONG).show();
                // The row is removed immediately, and 100 ms later the whole data set is replaced
                // with a fresh buildChallengeItems result on the list's message queue.
                challengesFragment.getAdapter().removeItem(index);
                ChallengesFragmentBinding challengesBinding = challengesFragment.binding;
                Intrinsics.checkNotNull(challengesBinding);
                challengesBinding.challengesList.postDelayed(() -> challengesFragment.getAdapter().updateDataSet(challengesFragment.buildChallengeItems()), 100L);
                // Checked right after the single removal, before the delayed rebuild runs.
                if (challengesFragment.getAdapter().getMainItemCount() == 0) {
                    ChallengesFragmentBinding challengesBinding2 = challengesFragment.binding;
                    Intrinsics.checkNotNull(challengesBinding2);
                    challengesBinding2.emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            default:
                JourneyListItem journeyListItem = (JourneyListItem) item;
                JourneyListFragment journeyFragment = (JourneyListFragment) fragment;
                int journeyIndex = clickedPosition;
                int defaultValue = JourneyListFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(journeyListItem, "$item");
                Intrinsics.checkNotNullParameter(journeyFragment, "this$0");
                // Unlike the challenge branch, which goes through getDatabase, this branch creates
                // the shared helper from the application context when ReminderUtils holds none
                // yet.
                if (ReminderUtils.database == null) {
                    ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getContext());
                }
                PositiveDatabaseHelper positiveDatabaseHelper = ReminderUtils.database;
                Intrinsics.checkNotNull(positiveDatabaseHelper);
                JourneyItem journeyItem = journeyListItem.journeyItem;
                int defaultGroup = PositiveDatabaseHelper.DEFAULT_GROUP;
                positiveDatabaseHelper.deleteJourneyEntry(journeyItem, CollectionsKt.emptyList());
                Toast.makeText(journeyFragment.requireActivity().getApplicationContext(), R.string.label_journey_removed, Toast.LENGTH_LONG).show();
                // removeItem also notifies the adapter of the removal.
                journeyFragment.getAdapter().removeItem(journeyIndex);
                JourneyListFragmentBinding journeyBinding = journeyFragment.binding;
                Intrinsics.checkNotNull(journeyBinding);
                // Headers are shown again on the list's next message-loop pass after the removal.
                journeyBinding.journeyList.post(() -> journeyFragment.getAdapter().showAllHeaders());
                // Same empty check as the challenge branch: with no main items left, the empty
                // view appears.
                if (journeyFragment.getAdapter().getMainItemCount() == 0) {
                    JourneyListFragmentBinding journeyBinding2 = journeyFragment.binding;
                    Intrinsics.checkNotNull(journeyBinding2);
                    journeyBinding2.emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
        }
    }
}
