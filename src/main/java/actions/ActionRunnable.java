package actions;

import com.syvonix.dailypositivefocus.notifications.NotificationActivity;

/**
 * Deferred action of the affirmation viewer. Kind 2: shows the sale info with the given text.
 */
public final class ActionRunnable implements Runnable {
    public final Object target;
    public final String text;
    public final int kind;

    public ActionRunnable(Object target, String text, int kind) {
        this.target = target;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((NotificationActivity) target).showSaleInfo(text);
    }
}
