/*
 * A zero-argument function whose compute returns the ViewModelStore of the activity hosting the
 * given fragment, so ViewModels kept in it live in the activity's scope; throws if the fragment is
 * detached.
 */
package com.syvonix.dailypositivefocus.ui.themes;

import androidx.fragment.app.Fragment;

import app.affirmations.items.WorkUtils;

import app.function.NullaryFunction;

import kotlin.jvm.internal.Lambda;

public final class OwnerViewModelStoreSupplier extends Lambda implements NullaryFunction {
    public final Fragment owner;

    public OwnerViewModelStoreSupplier(Fragment fragment) {
        super(0);
        this.owner = fragment;
    }

    @Override
    public final Object compute() {
        return owner.requireActivity().getViewModelStore();
    }
}
