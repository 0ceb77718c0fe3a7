/*
 * Handles the confirm button of a dialog that removes a whole question type from the questions
 * screen. onClick cancels the reminder stored for the type and calls deleteItemsByType through the
 * shared ReminderUtils.database helper. It then shows a toast, removes the row at the captured
 * position, queues a list rebuild and shows the empty view when the adapter reports no rows.
 */
package app.question;

import android.view.View;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.data.PositiveDatabaseHelper;
import app.reminders.ReminderUtils;
import bindings.DailyPositiveQuestionsBinding;
import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;
import com.syvonix.dailypositivefocus.ui.questions.DailyPositiveQuestionsFragment;
import adapters.AffirmationListAdapter;
import reminder.ReminderScheduler;
import kotlin.jvm.internal.Intrinsics;

public final class QuestionRemoveListener implements DialogInterface.OnClickListener {
	public final QuestionListItem item;
	public final DailyPositiveQuestionsFragment fragment;
	/**
	 * Position captured when the dialog was built. It must still match the row when the button is
	 * pressed.
	 */
	public final int position;

	public QuestionRemoveListener(QuestionListItem item, DailyPositiveQuestionsFragment fragment, int position) {
		this.item = item;
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		QuestionListItem questionItem = this.item;
		DailyPositiveQuestionsFragment questionsFragment = this.fragment;
		int itemPosition = this.position;
    int defaultGroup = DailyPositiveQuestionsFragment.DEFAULT_GROUP;
		Intrinsics.checkNotNullParameter(questionItem, "$item");
		Intrinsics.checkNotNullParameter(questionsFragment, "this$0");
		// Builds the shared helper from the application context only if no earlier caller has.
		if (ReminderUtils.database == null) {
			ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getAppContext());
		}
    PositiveDatabaseHelper database = ReminderUtils.database;
    Intrinsics.checkNotNull(database);
		int alarmId = database.getAlarmId(questionItem.type);
		// A zero alarm id skips reminder cancellation. Any other id is passed to removeReminder
		// together with the attached activity.
		if (alarmId != 0) {
			ReminderScheduler.removeReminder(questionsFragment.requireActivity(), alarmId);
		}
		// Second lazy check, so the delete never sees a null field.
		if (ReminderUtils.database == null) {
			ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getAppContext());
		}

    PositiveDatabaseHelper db = ReminderUtils.database;
    Intrinsics.checkNotNull(db);
		// Unlike the challenge listener, the delete is keyed on the type alone, with no entry id.
		db.deleteItemsByType(questionItem.type);
		Toast.makeText(questionsFragment.requireActivity().getApplicationContext(), R.string.removed_info, Toast.LENGTH_LONG).show();
		AffirmationListAdapter listAdapter = questionsFragment.adapter;
		if (listAdapter != null) {
			listAdapter.removeItem(itemPosition);
		}
		RecyclerView.Adapter recyclerAdapter = questionsFragment.adapter;
		if (recyclerAdapter != null) {
			// removeItem has already notified the removal; a second notice would desync the list
		}

    boolean empty;
    DailyPositiveQuestionsBinding binding = this.fragment.binding;
    Intrinsics.checkNotNull(binding);
		// Posted, so the rebuild from buildQuestionItems runs after onClick returns. It checks the
		// adapter field again at that later time.
		binding.questionList.post(() -> { if (questionsFragment.adapter != null) questionsFragment.adapter.updateDataSet(questionsFragment.buildQuestionItems()); });

		// Uses the count right after removeItem, before the posted rebuild replaces the data set.
		AffirmationListAdapter adapter = questionsFragment.adapter;
		// A null adapter counts as not empty; the empty view appears only when getItemCount() returns 0.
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
