/*
 * Callback interface with one no-argument method for reacting to a dismissal.
 */
package app.challenges;

public interface DismissListener {
    void onDismiss();
}
