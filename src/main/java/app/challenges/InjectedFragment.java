package app.challenges;

/**
 * Marks SelectFrequencyFragment, the fragment HiltFragmentBase22 injects.
 */
public interface InjectedFragment {
}
