/*
 * Single-method callback interface with no arguments and no result.
 */
package app.question;

public interface OnConfirmListener {
  void onConfirm();
}
