/*
 * A zero-argument lambda that ViewModelLazy calls for the view-model store, passing the owner
 * fragment and a label string to WorkUtils.getViewModelStore and returning its result.
 */
package com.syvonix.dailypositivefocus.ui.challenges;

import androidx.fragment.app.Fragment;

import app.affirmations.items.WorkUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreSupplier extends Lambda implements Function0 {
    public final Fragment owner;

    public ViewModelStoreSupplier(Fragment fragment) {
        super(0);
        this.owner = fragment;
    }

    @Override
    public final Object invoke() {
        return WorkUtils.getViewModelStore(this.owner, "requireActivity().viewModelStore");
    }
}
