package app.challenges;

/**
 * Injector of AffirmationChallengeFragment (HiltChallengeFragment); FragmentComponentBase implements it.
 */
public interface ChallengeTaskHandler {
    void injectAffirmationChallengeFragment();
}
