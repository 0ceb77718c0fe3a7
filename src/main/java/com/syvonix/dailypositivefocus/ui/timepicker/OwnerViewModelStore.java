/*
 * Kotlin zero-argument function that returns the host activity's default creation extras, in the
 * shape ViewModelLazy takes as an extras producer. Invoking it on a detached fragment throws from
 * requireActivity.
 */
package com.syvonix.dailypositivefocus.ui.timepicker;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerViewModelStore extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    public final Fragment fragment;

    public OwnerViewModelStore(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final CreationExtras invoke() {
        return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
    }
}
