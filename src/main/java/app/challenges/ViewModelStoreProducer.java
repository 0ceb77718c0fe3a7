/*
 * Supplies, on demand, the view model store for a fragment's ViewModelLazy, fetched through
 * WorkUtils with the wrapped fragment as owner.
 */
package app.challenges;

import androidx.fragment.app.Fragment;

import app.function.NullaryFunction;
import app.affirmations.items.WorkUtils;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProducer extends Lambda implements NullaryFunction {
    public final Fragment owner;

    @Override // app.function.NullaryFunction
    public final Object compute() {
        // Nothing is cached here, so the store is looked up each time compute runs.
        return WorkUtils.getViewModelStore(owner, "requireActivity().viewModelStore");
    }

    public ViewModelStoreProducer(Fragment fragment) {
        super(0);
        this.owner = fragment;
    }
}
