/*
 * Zero-argument supplier that, when run, returns the default view-model creation extras of the
 * activity hosting the held fragment.
 */
package app.challenges;

import androidx.fragment.app.Fragment;
import app.function.NullaryFunction;
import kotlin.jvm.internal.Lambda;

public final class ReviewActivityStore extends Lambda<Object> implements NullaryFunction<Object> {
    public final Fragment fragment;

    public ReviewActivityStore(Fragment fragment) {

        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object compute() {
        // requireActivity throws IllegalStateException if the fragment is detached when this runs.
        return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
    }
}
