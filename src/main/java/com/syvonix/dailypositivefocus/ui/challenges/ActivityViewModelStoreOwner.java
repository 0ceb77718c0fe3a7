package com.syvonix.dailypositivefocus.ui.challenges;

import androidx.fragment.app.Fragment;

import app.function.NullaryFunction;
import kotlin.jvm.internal.Lambda;

/**
 * Computes fragment.requireActivity().getDefaultViewModelCreationExtras() on demand, as the owner
 * supplier for the view model lookup.
 */
public final class ActivityViewModelStoreOwner extends Lambda implements NullaryFunction {

    public final Fragment fragment;

    public ActivityViewModelStoreOwner(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object compute() {
        return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
    }
}
