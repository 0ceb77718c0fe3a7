package app.question;

import android.content.DialogInterface;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.challenges.ChallengeQuestionItem;
import app.data.PositiveDatabaseHelper;
import app.reminders.ReminderUtils;
import app.ui.binding.QuestionsFragmentBinding;
import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;
import com.syvonix.dailypositivefocus.ui.questions.DailyPositiveQuestionsFragment;
import app.affirmations.items.AffirmationListAdapter;
import reminder.ReminderScheduler;
import kotlin.jvm.internal.Intrinsics;
import tasks.FragmentTask;

/**
 * Confirm handler for removing one challenge entry. It cancels its reminder, deletes the row, then
 * updates the list and the empty view.
 */
public final class ChallengeRemoveListener implements DialogInterface.OnClickListener {
	public final ChallengeQuestionItem item;
	public final DailyPositiveQuestionsFragment fragment;
	public final int position;

	public ChallengeRemoveListener(ChallengeQuestionItem item, DailyPositiveQuestionsFragment fragment, int position) {
		this.item = item;
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ChallengeQuestionItem challengeItem = this.item;
		DailyPositiveQuestionsFragment questionsFragment = this.fragment;
		int itemPosition = this.position;
    int defaultGroup = DailyPositiveQuestionsFragment.DEFAULT_GROUP;
		Intrinsics.checkNotNullParameter(challengeItem, "$item");
		Intrinsics.checkNotNullParameter(questionsFragment, "this$0");
		// The shared helper is created lazily on the application context, because it lives in a
		// static field.
		if (ReminderUtils.database == null) {
			ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getAppContext());
		}
		PositiveDatabaseHelper database = ReminderUtils.database;
		Intrinsics.checkNotNull(database);
		int alarmId = database.getAlarmId(challengeItem.challengeId);
		// An alarm id of 0 is treated as no reminder, so nothing is cancelled.
		if (alarmId != 0) {
			ReminderScheduler.removeReminder(questionsFragment.n0(), alarmId);
		}
		if (ReminderUtils.database == null) {
			ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getAppContext());
		}

		PositiveDatabaseHelper db = ReminderUtils.database;
		Intrinsics.checkNotNull(db);
		// Deletes only the entry matching both challengeId and entryId.
		db.deleteItemByTypeAndTime(challengeItem.challengeId, challengeItem.entryId);
		// A duration of 1 is Toast.LENGTH_LONG.
		Toast.makeText(questionsFragment.n0().getApplicationContext(), R.string.challenge_removed_info, 1).show();
		AffirmationListAdapter listAdapter = questionsFragment.adapter;
		if (listAdapter != null) {
			listAdapter.removeItem(itemPosition);
		}
		RecyclerView.Adapter recyclerAdapter = questionsFragment.adapter;
		if (recyclerAdapter != null) {
			recyclerAdapter.n(itemPosition);
		}
		QuestionsFragmentBinding binding = questionsFragment.binding;
		Intrinsics.checkNotNull(binding);
		binding.recyclerView.post(new FragmentTask(questionsFragment, 3));
		boolean empty;
		AffirmationListAdapter adapter = questionsFragment.adapter;
		// A null adapter counts as not empty, so the empty view appears only when an adapter
		// exists and f() returns 0.
		if (adapter == null || adapter.f() != 0) {
			empty = false;
		} else {
			empty = true;
		}
		if (empty) {
			QuestionsFragmentBinding emptyBinding = questionsFragment.binding;
			Intrinsics.checkNotNull(emptyBinding);
			// 0 is View.VISIBLE.
			emptyBinding.emptyView.setVisibility(0);
		}
	}
}
