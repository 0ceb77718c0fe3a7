package callbacks;

import androidx.activity.result.ActivityResultCallback;

import com.syvonix.dailypositivefocus.ui.affirmations.DailyPositiveAffirmationsFragment;

/**
 * Result callback of the notification permission request. Kind 7, the affirmations list: the rows
 * are rebuilt so the permission row follows the answer.
 */
public final class LiveDataObserver implements ActivityResultCallback<Boolean> {
    public final Object target;
    public final int kind;

    public LiveDataObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        DailyPositiveAffirmationsFragment fragment = (DailyPositiveAffirmationsFragment) target;
        if (fragment.getView() != null) {
            fragment.updateList();
        }
    }
}
