/*
 * A zero-argument function whose compute returns the default ViewModelProvider.Factory of the
 * activity hosting the given fragment, read on each call; requireActivity throws if the fragment
 * is detached.
 */
package com.syvonix.dailypositivefocus.ui.themes;

import androidx.fragment.app.Fragment;

import app.function.NullaryFunction;

import kotlin.jvm.internal.Lambda;

public final class DefaultViewModelFactorySupplier extends Lambda implements NullaryFunction {
    public final Fragment owner;

    public DefaultViewModelFactorySupplier(Fragment fragment) {
        super(0);
        this.owner = fragment;
    }

    @Override
    public final Object compute() {
        return owner.requireActivity().getDefaultViewModelProviderFactory();
    }
}
