/*
 * Callback contract with a single no-argument action notification.
 */
package app.challenges;

public interface ChallengeEventListener {
     void onActionTriggered();
}
