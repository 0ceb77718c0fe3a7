/*
 * On each compute() call, supplies the ViewModelStore that WorkUtils.getViewModelStore returns for
 * the wrapped fragment. ChallengeInfoFragment pairs it with ActivityViewModelFactory to build its
 * ViewModelLazy.
 */
package com.syvonix.dailypositivefocus.ui.challenges;

import androidx.fragment.app.Fragment;

import app.function.NullaryFunction;
import app.affirmations.items.WorkUtils;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStore extends Lambda implements NullaryFunction {

    public final Fragment fragment;

    @Override
    public final Object compute() {
        return WorkUtils.getViewModelStore(fragment, "requireActivity().viewModelStore");
    }

    public ActivityViewModelStore(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
