/*
 * Dialog click listener whose onClick reads one static constant into a local, chosen by type, and
 * changes no other state.
 */
package app.question;

import android.content.DialogInterface;

import themes.PhotoPickerActivity;
import com.syvonix.dailypositivefocus.ui.questions.DailyPositiveSelectQuestionTypeFragment;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
  /**
   * Two shared instances for types 0 and 1. Any type other than 0 takes the default branch.
   */
  public static final NoOpDialogClickListener selectTypeListener = new NoOpDialogClickListener(0);
  public static final NoOpDialogClickListener otherListener = new NoOpDialogClickListener(1);

  public final int type;

  public NoOpDialogClickListener(int type) {
    this.type = type;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    switch (type) {
      case 0:
        {
            int defaultFlag = DailyPositiveSelectQuestionTypeFragment.DEFAULT_FLAG;
        }
        break;
      default:
        {
            int noResultCode = PhotoPickerActivity.NO_RESULT_CODE;
        }
        break;
    }
  }
}
