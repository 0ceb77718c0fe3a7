package app.challenges;

/**
 * Marks SelectOwnAffirmationsFragment, the fragment HiltFragmentBase3 injects.
 */
public interface UpdatableFragment {
}
