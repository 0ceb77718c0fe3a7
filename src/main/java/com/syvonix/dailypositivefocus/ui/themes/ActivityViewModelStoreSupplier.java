/*
 * A zero-argument function whose compute returns the default CreationExtras of the activity
 * hosting the given fragment; requireActivity makes it throw IllegalStateException if the fragment
 * is not attached when called.
 */
package com.syvonix.dailypositivefocus.ui.themes;

import androidx.fragment.app.Fragment;

import app.function.NullaryFunction;

import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStoreSupplier extends Lambda implements NullaryFunction {
    public final Fragment owner;

    public ActivityViewModelStoreSupplier(Fragment fragment) {
        super(0);
        this.owner = fragment;
    }

    @Override
    public final Object compute() {
        return owner.requireActivity().getDefaultViewModelCreationExtras();
    }
}
