package app.observers;

import android.view.View;

import androidx.lifecycle.Observer;

import app.listeners3.ReminderViewModel;

/**
 * Observes whether the review was shown. Kind 7: once shown, the review prompt card stays hidden.
 */
public final class SwitchObserver implements Observer<Boolean> {
    public final Object target;
    public final int kind;

    public SwitchObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Boolean shown) {
        ReminderViewModel fragment = (ReminderViewModel) target;
        if (Boolean.TRUE.equals(shown) && fragment.binding != null) {
            fragment.binding.reviewPromptLayout.setVisibility(View.GONE);
        }
    }
}
