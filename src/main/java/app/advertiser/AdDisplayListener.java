package app.advertiser;

/**
 * Fragment-component injector entry (hand-written Hilt code): FragmentComponent implements it.
 */
public interface AdDisplayListener {

    void onViewShown();

    void onViewBound();
}
