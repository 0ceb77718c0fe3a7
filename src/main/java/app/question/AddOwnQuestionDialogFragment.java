package app.question;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositiveaffirmations.R;

import app.journey.ui.ConfirmActionClickListener;
import app.reminders.ReminderUtils;
import app.util.SomedayInfoActivityBinding;

/**
 * Dialog for adding or editing one own question or affirmation. type and question come from the
 * fragment arguments.
 */
public final class AddOwnQuestionDialogFragment extends DialogFragment {
  public static final int DEFAULT_TYPE = 0;

  public SomedayInfoActivityBinding binding;
  public int type;
  public String question;

  @Override
  public Dialog C0() {
    // Inflated without a parent, because the AlertDialog supplies the container.
    View root = this.n0().getLayoutInflater().inflate(R.layout.add_own_question_dialog_view, null, false);
    // viewId always holds the id being looked up, so the exception below names the first view that
    // is missing.
    int viewId = R.id.category;
    MaterialTextView category = (MaterialTextView) ac.a_2.v(root, R.id.category);
    if (category != null) {
      viewId = R.id.filledTitleTextField;
      TextInputLayout titleText = (TextInputLayout) ac.a_2.v(root, R.id.filledTitleTextField);
      if (titleText != null) {
        viewId = R.id.ownQuestionEdit;
        TextInputEditText ownQuestionEdit = (TextInputEditText) ac.a_2.v(root, R.id.ownQuestionEdit);
        if (ownQuestionEdit != null) {
          this.binding = new SomedayInfoActivityBinding((LinearLayout) root, category, titleText, ownQuestionEdit, 2);
          category.setText((CharSequence) ReminderUtils.getTypeLabel(this.o0(), this.type));
          // Affirmation and weekly challenge types get an affirmation hint. Other types keep the
          // layout's hint.
          if (ReminderUtils.isAffirmationType(this.type) || ReminderUtils.isWeeklyChallenge(this.type)) {
            SomedayInfoActivityBinding currentBinding = this.binding;
            if (currentBinding == null) {
              u2.r_2.m("binding");
              throw null;
            }
            ((TextInputLayout) currentBinding.filledTitleTextField)
                .setHint(this.o0().getString(R.string.label_hint_enter_affirmation));
          }
          AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.o0());
          SomedayInfoActivityBinding currentBinding = this.binding;
          if (currentBinding == null) {
            u2.r_2.m("binding");
            throw null;
          }
          dialogBuilder.setView(currentBinding.getRoot());
          // The save action is handled by ConfirmActionClickListener with kind 1.
          dialogBuilder.setPositiveButton(this.G(R.string.action_save), (DialogInterface.OnClickListener)new ConfirmActionClickListener((DialogFragment)this, 1));
          String currentQuestion = this.question;
          // A null or empty question means a new entry. The field then stays blank and no delete
          // button is offered.
          boolean isQuestionEmpty = currentQuestion == null || currentQuestion.length() == 0;
          if (!isQuestionEmpty) {
            SomedayInfoActivityBinding editBinding = this.binding;
            if (editBinding == null) {
              u2.r_2.m("binding");
              throw null;
            }
            TextInputEditText textInputEditText = (TextInputEditText) editBinding.ownQuestionEdit;
            textInputEditText.setText((CharSequence)this.question);
            // Delete uses DialogClickListener kind 0, which removes the question given in the
            // arguments, not the edited text.
            dialogBuilder.setNeutralButton(this.G(R.string.action_delete), (DialogInterface.OnClickListener)new DialogClickListener((DialogFragment)this, 0));
          }
          dialogBuilder.setNegativeButton(this.G(R.string.label_cancel), (DialogInterface.OnClickListener)new CancelClickListener((DialogFragment)this, 0));
          AlertDialog dialog = dialogBuilder.create();
          u2.r_2.g(dialog, "builder.create()");
          return dialog;
        }
      }
    }
    String viewName = root.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(viewName));
  }

  @Override
  public void T(Bundle savedInstanceState) {
    super.T(savedInstanceState);
    // Without arguments, type stays 0 and question stays null, which gives the add mode. These
    // fields must be set before C0 builds the dialog.
    Bundle args = this.w;
    if (args != null) {
      this.type = args.getInt("type");
      this.question = args.getString("question");
    }
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    u2.r_2.h(dialog, "dialog");
    super.onDismiss(dialog);
    // The dismissal is passed on to fragment M only when it implements OnDismissListener.
    Fragment fragment = this.M;
    if (fragment instanceof DialogInterface.OnDismissListener) {
      ((DialogInterface.OnDismissListener)fragment).onDismiss(dialog);
    }
  }
}
