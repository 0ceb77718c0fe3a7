/*
 * Supplies, on demand, the default ViewModel factory of the activity that hosts the wrapped
 * fragment, so a ViewModelLazy builds view models with the activity's factory.
 */
package app.challenges;

import androidx.fragment.app.Fragment;

import app.function.NullaryFunction;
import kotlin.jvm.internal.Lambda;

public final class ActivityFactoryProducer extends Lambda implements NullaryFunction {
    public final Fragment owner;

    @Override // app.function.NullaryFunction
    public final Object compute() {
        // requireActivity throws when the fragment is not attached, so compute must run only after
        // attachment.
        return owner.requireActivity().getDefaultViewModelProviderFactory();
    }

    public ActivityFactoryProducer(Fragment fragment) {
        super(0);
        this.owner = fragment;
    }
}
