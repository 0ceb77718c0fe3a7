/*
 * Supplies, on demand, the default view model creation extras of the activity that hosts the
 * wrapped fragment.
 */
package app.challenges;

import androidx.fragment.app.Fragment;

import app.function.NullaryFunction;
import kotlin.jvm.internal.Lambda;

public final class ActivityOwnerProducer extends Lambda implements NullaryFunction {
    public final Fragment owner;

    public ActivityOwnerProducer(Fragment fragment) {
        super(0);
        this.owner = fragment;
    }

    @Override // app.function.NullaryFunction
    public final Object compute() {
        // requireActivity throws when this runs before the fragment is attached; nothing is
        // cached, so each call reads the activity again.
        return owner.requireActivity().getDefaultViewModelCreationExtras();
    }
}
