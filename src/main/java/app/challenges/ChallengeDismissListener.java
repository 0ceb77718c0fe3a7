/*
 * Single-method callback with no arguments and no result, invoked as onDismiss.
 */
package app.challenges;

public interface ChallengeDismissListener {
    void onDismiss();
}
