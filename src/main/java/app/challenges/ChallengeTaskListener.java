package app.challenges;

/**
 * Injector of ChallengeReviewFragment (HiltListFragmentBase); FragmentComponentBase implements it.
 */
public interface ChallengeTaskListener {
    void inject();
}
