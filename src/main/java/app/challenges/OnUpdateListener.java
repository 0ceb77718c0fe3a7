package app.challenges;

/**
 * Injector of SelectOwnAffirmationsFragment (HiltFragmentBase3); the fragment component implements it.
 */
public interface OnUpdateListener {
    void onUpdate();
}
