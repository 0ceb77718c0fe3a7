/*
 * Inflates the recurring-selection layout and binds it to a SelectionViewModel. The view model is
 * built lazily from the store that ViewModelStoreLookup yields and from the host activity's
 * default factory. It is attached once the view exists and detached before the view is destroyed,
 * so the binding does not hold it past the view's life.
 */
package com.syvonix.dailypositivefocus.ui.timepicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelLazy;

import app.advertiser.BaseFragment;

import app.ui.binding.RecurringBaseBinding;

import kotlin.jvm.internal.Reflection;

import app.model.SelectionViewModel;

public final class DailyPositiveSelectRecurringFragment extends BaseFragment {

    public RecurringBaseBinding binding;
    public final ViewModelLazy<SelectionViewModel> viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(SelectionViewModel.class), new ViewModelStoreLookup(this), new DefaultFactoryLookup(this));

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the fragment's own inflater and no parent; the fragment manager attaches
        // the returned root.
        this.binding = RecurringBaseBinding.inflate(getLayoutInflater());
        View root = getBinding().getRoot();
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // getValue builds the view model on first use and returns the same instance on later
        // calls.
        getBinding().setViewModel(this.viewModel.getValue());
    }

    /**
     * Returns null before onCreateView has run, so it is called only from view-lifecycle methods.
     */
    public final RecurringBaseBinding getBinding() {
        return this.binding;
    }

    @Override
    public final void onDestroyView() {
        getBinding().setViewModel(null);
        super.onDestroyView();
    }
}
