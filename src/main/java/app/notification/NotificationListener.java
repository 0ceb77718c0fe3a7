package app.notification;

/**
 * Fragment-component injector entry (hand-written Hilt code): FragmentComponent implements it.
 */
public interface NotificationListener {

    void onActionRequested();

    void onViewCleared();
}
