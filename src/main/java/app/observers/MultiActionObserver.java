package app.observers;

import androidx.lifecycle.Observer;

import app.listeners3.NotificationAdSliderFragment;

/**
 * Observer of the review sheet's "review shown" state for the viewer's rate-us page (kind 7):
 * once the review was shown, the page switches to its thanks view; false leaves it as it is.
 */
public final class MultiActionObserver implements Observer<Boolean> {
    public final Object target;
    public final int kind;

    public MultiActionObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Boolean shown) {
        NotificationAdSliderFragment fragment = (NotificationAdSliderFragment) target;
        if (shown != null && shown) {
            fragment.updateThanksView();
        }
    }
}
