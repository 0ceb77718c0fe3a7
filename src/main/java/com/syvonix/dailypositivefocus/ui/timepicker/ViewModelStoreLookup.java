/*
 * Kotlin zero-argument function that yields the ViewModelStore for a fragment's ViewModelLazy,
 * fetched through WorkUtils.getViewModelStore with the fragment and a label string. ViewModelLazy
 * calls it when the value is first read, not when the lazy is built.
 */
package com.syvonix.dailypositivefocus.ui.timepicker;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.affirmations.items.WorkUtils;

public final class ViewModelStoreLookup extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Fragment fragment;

    public ViewModelStoreLookup(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        return WorkUtils.getViewModelStore(this.fragment, "requireActivity().viewModelStore");
    }
}
