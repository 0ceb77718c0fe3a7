/*
 * Dialog button listener that dismisses the owning DialogFragment when its kind is 0. Any other
 * kind does nothing, and the which argument is ignored.
 */
package app.question;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

/**
 * Cancel button of a dialog fragment: kind 0 dismisses the fragment.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
  public final int kind;
  public final DialogFragment fragment;

  public CancelClickListener(DialogFragment fragment, int kind) {
    this.fragment = fragment;
    this.kind = kind;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (kind == 0) {
      fragment.dismiss();
    }
  }
}
