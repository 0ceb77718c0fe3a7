/*
 * Single-method callback with no arguments and no result, invoked as onAction.
 */
package app.challenges;

public interface ChallengeActionListener {
    void onAction();
}
