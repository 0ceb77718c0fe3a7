/*
 * Lazily supplies the host activity's default ViewModelProvider.Factory for a fragment. compute()
 * calls requireActivity(), so it throws unless the fragment is attached at the time it runs.
 */
package com.syvonix.dailypositivefocus.ui.challenges;

import androidx.fragment.app.Fragment;

import app.function.NullaryFunction;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelFactory extends Lambda implements NullaryFunction {

    public final Fragment fragment;

    @Override
    public final Object compute() {
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }

    public ActivityViewModelFactory(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
