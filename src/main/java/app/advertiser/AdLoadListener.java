package app.advertiser;

/**
 * Fragment-component injector entry (hand-written Hilt code): FragmentComponent implements it.
 */
public interface AdLoadListener {

    void injectWatchAdOrGoPremiumDialog(WatchAdOrGoPremiumDialog dialog);

    void onViewInflated();
}
