/*
 * Shows a dialog for entering or editing one own question or affirmation. onCreate reads the type
 * and any existing question from the arguments, and onCreateDialog, which runs afterwards,
 * inflates the layout and binds its three views. It then labels the category by type and builds
 * Save and Cancel buttons, plus Delete when a question already exists. The Delete listener reads
 * type and question back from this fragment's fields. Dismissal is passed on to a parent fragment
 * that listens for it.
 */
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
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

public final class AddOwnQuestionDialogFragment extends DialogFragment {
  /**
   * Equals the value type keeps when no arguments are set, since an int field starts at 0.
   */
  public static final int DEFAULT_TYPE = 0;

  public SomedayInfoActivityBinding binding;
  public int type;
  /**
   * Null or empty means a new entry; otherwise it prefills the field and enables Delete.
   */
  public String question;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    View root = this.requireActivity().getLayoutInflater().inflate(R.layout.add_own_question_dialog_view, null, false);
    // viewId always holds the id of the lookup in progress, so if one returns null the exception
    // below names exactly that missing view.
    int viewId = R.id.category;
    MaterialTextView category = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.category);
    if (category != null) {
      viewId = R.id.filledTitleTextField;
      TextInputLayout titleText = (TextInputLayout) ViewBindings.findChildViewById(root, R.id.filledTitleTextField);
      if (titleText != null) {
        viewId = R.id.ownQuestionEdit;
        TextInputEditText ownQuestionEdit = (TextInputEditText) ViewBindings.findChildViewById(root, R.id.ownQuestionEdit);
        if (ownQuestionEdit != null) {
          this.binding = new SomedayInfoActivityBinding((LinearLayout) root, category, titleText, ownQuestionEdit, 2);
          category.setText(ReminderUtils.getTypeLabel(this.requireContext(), this.type));
          // Affirmation and weekly challenge types get the affirmation hint; other types leave the
          // hint unchanged.
          if (ReminderUtils.isAffirmationType(this.type) || ReminderUtils.isWeeklyChallenge(this.type)) {
            SomedayInfoActivityBinding currentBinding = this.binding;
            if (currentBinding == null) {
              Intrinsics.throwUninitializedPropertyAccessException("binding");
              throw null;
            }
            currentBinding.filledTitleTextField
                .setHint(this.requireContext().getString(R.string.label_hint_enter_affirmation));
          }
          AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.requireContext());
          SomedayInfoActivityBinding currentBinding = this.binding;
          if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
          dialogBuilder.setView(currentBinding.getRoot());
          dialogBuilder.setPositiveButton(this.getString(R.string.action_save), new ConfirmActionClickListener(this, 1));
          String currentQuestion = this.question;
          // E.g. question "Why?" prefills the field and adds a neutral Delete button, while null
          // or "" leaves the field blank and shows only Save and Cancel.
          boolean isQuestionEmpty = currentQuestion == null || currentQuestion.length() == 0;
          if (!isQuestionEmpty) {
            SomedayInfoActivityBinding editBinding = this.binding;
            if (editBinding == null) {
              Intrinsics.throwUninitializedPropertyAccessException("binding");
              throw null;
            }
            TextInputEditText textInputEditText = editBinding.ownQuestionEdit;
            textInputEditText.setText(this.question);
            // Kind 0 makes DialogClickListener delete this question by type and text, show a toast
            // and dismiss.
            dialogBuilder.setNeutralButton(this.getString(R.string.action_delete), new DialogClickListener(this, 0));
          }
          dialogBuilder.setNegativeButton(this.getString(R.string.label_cancel), new CancelClickListener(this, 0));
          AlertDialog dialog = dialogBuilder.create();
          Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
          return dialog;
        }
      }
    }
    // Reached only when a required view is missing from the inflated layout.
    String viewName = root.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(viewName));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments, type stays 0 and question stays null, so the dialog opens as a new entry
    // with no Delete button.
    Bundle args = this.getArguments();
    if (args != null) {
      this.type = args.getInt("type");
      this.question = args.getString("question");
    }
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    Intrinsics.checkNotNullParameter(dialog, "dialog");
    super.onDismiss(dialog);
    // Forwards the same dialog only if the parent implements OnDismissListener; otherwise the
    // dismissal goes unreported.
    Fragment fragment = this.getParentFragment();
    if (fragment instanceof DialogInterface.OnDismissListener) {
      ((DialogInterface.OnDismissListener)fragment).onDismiss(dialog);
    }
  }
}
