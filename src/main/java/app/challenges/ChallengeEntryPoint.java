/*
 * Injection entry point whose one no-argument method the challenge activity's generated component
 * provides.
 */
package app.challenges;

public interface ChallengeEntryPoint {
    void injectChallengeActivity();
}
