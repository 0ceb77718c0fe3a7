/*
 * Handles a button press for one of two fragments, chosen by kind: kind 0 deletes the question
 * held by an AddOwnQuestionDialogFragment, and any other kind saves the task of a
 * ModifySomedayTaskFragment. The fragment passed in must match the kind, or the cast throws.
 */
package app.question;

import android.content.DialogInterface;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;
import com.syvonix.dailypositivefocus.ui.someday.ModifySomedayTaskFragment;

import app.data.PositiveDatabaseHelper;
import app.reminders.ReminderUtils;
import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements DialogInterface.OnClickListener {
  public final int kind;
  public final DialogFragment fragment;

  public DialogClickListener(DialogFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    switch (this.kind) {
      case 0:
        AddOwnQuestionDialogFragment self = (AddOwnQuestionDialogFragment) this.fragment;
        int messageRes = 0;
        // Affirmations and weekly challenges are also removed from the affirmation store and get
        // the affirmation message; every type then has its own-question entry deleted below.
        if(ReminderUtils.isAffirmationType(self.type) || ReminderUtils.isWeeklyChallenge(self.type)) {
          // The shared database helper is created on first use from the application context.
          if(ReminderUtils.database == null)
            ReminderUtils.database = new PositiveDatabaseHelper(
                DailyPositiveFocusApplication.contextHelper.getContext());

          PositiveDatabaseHelper database = ReminderUtils.database;
          Intrinsics.checkNotNull(database);
          String question = self.question;
          // question must be non-null here; the dialog adds this button only when it holds a
          // question.
          Intrinsics.checkNotNull(question);
          database.deleteAffirmation(question);
          messageRes = R.string.affirmation_removed;
        }
        else
          messageRes = R.string.question_removed;

        if(ReminderUtils.database == null)
          ReminderUtils.database = new PositiveDatabaseHelper(
              DailyPositiveFocusApplication.contextHelper.getContext());
        PositiveDatabaseHelper database = ReminderUtils.database;
        Intrinsics.checkNotNull(database);
        int type = self.type;
        String question = self.question;
        Intrinsics.checkNotNull(question);
        database.deleteOwnQuestion(type, question);
        Toast.makeText(self.requireActivity().getApplicationContext(), messageRes, Toast.LENGTH_LONG).show();
        self.dismiss();
        break;
      // Any kind other than 0 lands here.
      default:
        ModifySomedayTaskFragment task = (ModifySomedayTaskFragment) this.fragment;
        task.saveTask();
    }
  }
}
