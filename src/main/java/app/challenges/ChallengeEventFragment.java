package app.challenges;

/**
 * Marks SelectDaysFragment, the fragment HiltFragmentBase2 injects.
 */
public interface ChallengeEventFragment {
}
