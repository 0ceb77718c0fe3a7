package app.challenges;

/**
 * Injector of ChallengesMainActivity (HiltActivityBase); the activity component implements it.
 */
public interface ActivityInjector {
    void inject();
}
