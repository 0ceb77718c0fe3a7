/*
 * Handles the confirm button of a dialog that removes a single challenge entry from the questions
 * screen. onClick first cancels any reminder stored for the challenge. It then deletes the entry
 * through the shared ReminderUtils.database helper, shows a toast and drops the row from the
 * fragment's adapter. Finally it queues a full list rebuild and shows the empty view if the
 * adapter reports no rows. The item, fragment and position are fixed when the listener is built.
 */
package app.question;

import android.view.View;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.challenges.ChallengeQuestionItem;
import app.data.PositiveDatabaseHelper;
import app.reminders.ReminderUtils;
import bindings.DailyPositiveQuestionsBinding;
import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;
import com.syvonix.dailypositivefocus.ui.questions.DailyPositiveQuestionsFragment;
import adapters.AffirmationListAdapter;
import reminder.ReminderScheduler;
import kotlin.jvm.internal.Intrinsics;

public final class ChallengeRemoveListener implements DialogInterface.OnClickListener {
	public final ChallengeQuestionItem item;
	public final DailyPositiveQuestionsFragment fragment;
	/**
	 * Adapter position captured when the dialog was set up. removeItem uses it unchanged, so it
	 * must still point at the same row when the button is pressed.
	 */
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
		// Creates the shared helper from the application context on first use; later calls reuse
		// the same instance.
		if (ReminderUtils.database == null) {
			ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getAppContext());
		}
		PositiveDatabaseHelper database = ReminderUtils.database;
		Intrinsics.checkNotNull(database);
		int alarmId = database.getAlarmId(challengeItem.challengeId);
		// Only a nonzero alarm id reaches removeReminder. A zero result skips cancellation and the
		// removal carries on.
		if (alarmId != 0) {
			// requireActivity() throws IllegalStateException if the fragment is no longer
			// attached, and this happens before anything is deleted.
			ReminderScheduler.removeReminder(questionsFragment.requireActivity(), alarmId);
		}
		// Repeats the lazy set-up so the delete below never runs on a null field.
		if (ReminderUtils.database == null) {
			ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getAppContext());
		}

		PositiveDatabaseHelper db = ReminderUtils.database;
		Intrinsics.checkNotNull(db);
		db.deleteItemByTypeAndTime(challengeItem.challengeId, challengeItem.entryId);
		Toast.makeText(questionsFragment.requireActivity().getApplicationContext(), R.string.challenge_removed_info, Toast.LENGTH_LONG).show();
		AffirmationListAdapter listAdapter = questionsFragment.adapter;
		if (listAdapter != null) {
			listAdapter.removeItem(itemPosition);
		}
		RecyclerView.Adapter recyclerAdapter = questionsFragment.adapter;
		if (recyclerAdapter != null) {
			// removeItem has already notified the removal; a second notice would desync the list
		}
		DailyPositiveQuestionsBinding binding = questionsFragment.binding;
		Intrinsics.checkNotNull(binding);
		// The rebuild runs later on the UI thread, after onClick returns. It reads the adapter
		// field again at that point, since the field may be null by then.
		binding.questionList.post(() -> { if (questionsFragment.adapter != null) questionsFragment.adapter.updateDataSet(questionsFragment.buildQuestionItems()); });
		// Emptiness is judged from getItemCount() right after removeItem, before the posted
		// rebuild has run.
		boolean empty;
		AffirmationListAdapter adapter = questionsFragment.adapter;
		// A null adapter counts as not empty, so the empty view appears only when an adapter
		// exists and getItemCount() returns 0.
		if (adapter == null || adapter.getItemCount() != 0) {
			empty = false;
		} else {
			empty = true;
		}
		if (empty) {
			DailyPositiveQuestionsBinding emptyBinding = questionsFragment.binding;
			Intrinsics.checkNotNull(emptyBinding);
			emptyBinding.emptyView.setVisibility(View.VISIBLE);
		}
	}
}
