package com.syvonix.dailypositivefocus.ui.challenges;

import androidx.fragment.app.Fragment;

import app.function.NullaryFunction;
import runtime.LambdaBase;

/**
 * Computes fragment.n0().o() on demand, as the owner supplier for the view model lookup.
 */
public final class ActivityViewModelStoreOwner extends LambdaBase implements NullaryFunction {

    public final Fragment fragment;

    public ActivityViewModelStoreOwner(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object compute() {
        return this.fragment.n0().o();
    }
}
