/*
 * Kotlin zero-argument function that supplies the host activity's default ViewModel factory, in
 * the shape ViewModelLazy takes as its factory producer. requireActivity throws if the fragment is
 * not attached when invoke is called.
 */
package com.syvonix.dailypositivefocus.ui.timepicker;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultFactoryLookup extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final Fragment fragment;

    public DefaultFactoryLookup(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
