package app.challenges;

/**
 * Injector of ChallengeReviewFragment (HiltListFragmentBase); the fragment component implements it.
 */
public interface ListInjector {
    void inject();
}
