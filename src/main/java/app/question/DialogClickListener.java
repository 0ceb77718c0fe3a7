package app.question;

import android.content.DialogInterface;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;
import com.syvonix.dailypositivefocus.ui.someday.ModifySomedayTaskFragment;

import app.data.PositiveDatabaseHelper;
import app.reminders.ReminderUtils;

/**
 * Kind 0 deletes the question held by an AddOwnQuestionDialogFragment. Any other kind saves a
 * ModifySomedayTaskFragment's task. The fragment passed in must match the kind.
 */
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
        int defaultIndex = AddOwnQuestionDialogFragment.DEFAULT_TYPE;
        u2.r_2.h(self, "this$0");
        int messageRes = 0;
        // Affirmation and weekly challenge entries are also removed from the affirmations. The
        // own-question row is deleted below for every type.
        if(ReminderUtils.isAffirmationType(self.type) || ReminderUtils.isWeeklyChallenge(self.type)) {
          // The shared helper is created lazily from the application context on first use.
          if(ReminderUtils.database == null)
            ReminderUtils.database = new PositiveDatabaseHelper(
                DailyPositiveFocusApplication.contextHelper.getContext());

          PositiveDatabaseHelper database = ReminderUtils.database;
          u2.r_2.d(database);
          String question = self.question;
          u2.r_2.d(question);
          database.deleteAffirmation(question);
          messageRes = R.string.affirmation_removed;
        }
        else
          messageRes = R.string.question_removed;

        if(ReminderUtils.database == null)
          ReminderUtils.database = new PositiveDatabaseHelper(
              DailyPositiveFocusApplication.contextHelper.getContext());
        PositiveDatabaseHelper database = ReminderUtils.database;
        u2.r_2.d(database);
        int type = self.type;
        String question = self.question;
        u2.r_2.d(question);
        database.deleteOwnQuestion(type, question);
        // 1 is Toast.LENGTH_LONG.
        Toast.makeText(self.n0().getApplicationContext(), messageRes, 1).show();
        self.A0(false, false);
        break;
      default:
        ModifySomedayTaskFragment task = (ModifySomedayTaskFragment) this.fragment;
        int index = ModifySomedayTaskFragment.defaultIndex;
        u2.r_2.h(task, "this$0");
        task.saveTask();
    }
  }
}
