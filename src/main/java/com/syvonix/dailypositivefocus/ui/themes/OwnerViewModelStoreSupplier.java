package com.syvonix.dailypositivefocus.ui.themes;

import androidx.fragment.app.o_2;

import app.affirmations.items.WorkUtils;

import app.function.NullaryFunction;

import runtime.LambdaBase;

/**
 * Supplier passed to the view model lookup. It holds only the fragment and computes on every call.
 */
public final class OwnerViewModelStoreSupplier extends LambdaBase implements NullaryFunction {
    public final o_2 owner;

    public OwnerViewModelStoreSupplier(o_2 fragment) {
        super(0);
        this.owner = fragment;
    }

    @Override
    public final Object compute() {
        return WorkUtils.viewModelStoreOf(owner, "requireActivity().viewModelStore");
    }
}
