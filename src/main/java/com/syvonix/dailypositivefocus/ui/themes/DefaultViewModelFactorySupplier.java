package com.syvonix.dailypositivefocus.ui.themes;

import androidx.fragment.app.o_2;

import app.function.NullaryFunction;

import runtime.LambdaBase;

/**
 * Supplier passed to the view model lookup. It holds only the fragment, evaluated when called.
 */
public final class DefaultViewModelFactorySupplier extends LambdaBase implements NullaryFunction {
    public final o_2 owner;

    public DefaultViewModelFactorySupplier(o_2 fragment) {
        super(0);
        this.owner = fragment;
    }

    @Override
    public final Object compute() {
        return androidx.activity.result.a_2.a(owner, "requireActivity().defaultViewModelProviderFactory");
    }
}
