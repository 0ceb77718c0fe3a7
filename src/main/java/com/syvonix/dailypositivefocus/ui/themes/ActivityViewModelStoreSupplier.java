package com.syvonix.dailypositivefocus.ui.themes;

import androidx.fragment.app.o_2;

import app.function.NullaryFunction;

import runtime.LambdaBase;

/**
 * Supplier passed to the view model lookup; it holds only the fragment.
 */
public final class ActivityViewModelStoreSupplier extends LambdaBase implements NullaryFunction {
    public final o_2 owner;

    public ActivityViewModelStoreSupplier(o_2 fragment) {
        super(0);
        this.owner = fragment;
    }

    @Override
    public final Object compute() {
        return owner.n0().o();
    }
}
