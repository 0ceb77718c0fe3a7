/*
 * Zero-argument supplier returning the view-model store that WorkUtils.getViewModelStore gives for
 * the held fragment; ChallengeReviewFragment uses it for ReminderSetupViewModel.
 */
package app.challenges;

import androidx.fragment.app.Fragment;
import app.affirmations.items.WorkUtils;
import app.function.NullaryFunction;
import kotlin.jvm.internal.Lambda;

public final class ChallengeStoreSupplier extends Lambda<Object> implements NullaryFunction<Object> {
    public final Fragment fragment;

    public ChallengeStoreSupplier(Fragment fragment) {

        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object compute() {
        // Runs only when the ViewModelLazy holding it first needs a store.
        return WorkUtils.getViewModelStore(this.fragment, "requireActivity().viewModelStore");
    }
}
