package com.syvonix.dailypositivefocus.ui.challenges;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument supplier for the view-model lookup; it reads from the owner fragment's requireActivity()
 * result.
 */
public final class ActivityViewModelStoreSupplier extends Lambda implements Function0 {
    public final Fragment owner;

    public ActivityViewModelStoreSupplier(Fragment fragment) {
        super(0);
        this.owner = fragment;
    }

    @Override
    public final Object invoke() {
        return this.owner.requireActivity().getDefaultViewModelCreationExtras();
    }
}
