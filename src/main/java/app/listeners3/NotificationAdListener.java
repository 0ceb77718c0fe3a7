/*
 * Callback taking a NotificationAdSliderFragment, invoked from its onAttach.
 */
package app.listeners3;

public interface NotificationAdListener {
    void onNotificationAction(NotificationAdSliderFragment notificationAdSliderFragment);
}
