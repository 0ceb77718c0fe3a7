package app.challenges;

/**
 * Marks ChallengeReviewFragment, the fragment HiltListFragmentBase injects.
 */
public interface ChallengeListFragment {
}
