package com.syvonix.dailypositivefocus.ui.challenges;

import androidx.activity.result.a_2;
import androidx.fragment.app.Fragment;

import app.function.NullaryFunction;
import runtime.LambdaBase;

/**
 * Supplies the activity's default view model factory, used when the activity store has no
 * ReminderSetupViewModel yet.
 */
public final class ActivityViewModelFactory extends LambdaBase implements NullaryFunction {

    public final Fragment fragment;

    @Override
    public final Object compute() {
        return a_2.a(fragment, "requireActivity().defaultViewModelProviderFactory");
    }

    public ActivityViewModelFactory(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
