/*
 * A zero-argument lambda that gives ViewModelLazy the host activity's default view-model factory;
 * the owner fragment must be attached when it runs, or requireActivity throws.
 */
package com.syvonix.dailypositivefocus.ui.challenges;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactorySupplier extends Lambda implements Function0 {
    public final Fragment owner;

    public ViewModelFactorySupplier(Fragment fragment) {
        super(0);
        this.owner = fragment;
    }

    @Override
    public final Object invoke() {
        return this.owner.requireActivity().getDefaultViewModelProviderFactory();
    }
}
