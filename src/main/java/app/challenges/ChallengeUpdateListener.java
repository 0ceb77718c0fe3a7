/*
 * Callback contract with a single no-argument update notification.
 */
package app.challenges;

public interface ChallengeUpdateListener {
    void onUpdate();
}
