package activities;

/**
 * Fragment-component injector entry (hand-written Hilt code): FragmentComponent implements it.
 */
public interface ActivityListener {

    void chooseTheme();

    void itemClick();
}
