package app.challenges;

/**
 * Injector of AffirmationChallengeFragment (HiltChallengeFragment); the fragment component implements it.
 */
public interface ChallengeFragmentEntryPoint {
    void injectAffirmationChallengeFragment();
}
