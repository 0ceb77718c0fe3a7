/*
 * Zero-argument supplier returning the host activity's default view-model provider factory;
 * ChallengeReviewFragment hands it to ViewModelLazy for SelectionViewModel.
 */
package app.challenges;

import androidx.fragment.app.Fragment;
import app.function.NullaryFunction;
import kotlin.jvm.internal.Lambda;

public final class ReviewFactorySupplier extends Lambda<Object> implements NullaryFunction<Object> {
    public final Fragment fragment;

    public ReviewFactorySupplier(Fragment fragment) {

        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object compute() {
        // requireActivity throws IllegalStateException if called while the fragment is detached.
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
