package activities;

/**
 * Fragment-component injector entry (hand-written Hilt code): FragmentComponent implements it.
 */
public interface ActivityCallback {

    void onViewRestored();
}
