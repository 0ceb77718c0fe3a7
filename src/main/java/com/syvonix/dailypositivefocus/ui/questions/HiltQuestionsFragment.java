/*
 * Sets up a fragment for Hilt injection. It wraps the fragment's context and layout inflater in a
 * component context wrapper, so lookups go through the fragment's component, and it runs injection
 * on attach. Both onAttach overloads create the wrapper if needed and then inject. The injected
 * flag keeps injection to a single run. getContext returns null before attach unless the wrapper
 * flag is set.
 */
package com.syvonix.dailypositivefocus.ui.questions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.advertiser.BaseFragment;



import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.question.OnConfirmListener;

import app.reminders.ReminderUtils;
import android.content.ContextWrapper;

public abstract class HiltQuestionsFragment extends BaseFragment {
    /**
     * Created lazily from the base context the first time it is needed, then reused for the
     * fragment's lifetime.
     */
    public ContextWrapper componentContextWrapper;
    /**
     * Reset to false whenever the wrapper is created; while it is false and there is no base
     * context, getContext reports null.
     */
    public boolean contextWrapperEnabled;
    public boolean injected = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with the wrapped context, so views inflated for this fragment see
        // the component context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            // The generated component is cast to OnConfirmListener and its onConfirm is called;
            // the cast on the next line requires the concrete fragment to be a
            // DailyPositiveQuestionsFragment.
            OnConfirmListener onConfirmListener = (OnConfirmListener) generatedComponent();
            DailyPositiveQuestionsFragment fragment = (DailyPositiveQuestionsFragment) this;
            onConfirmListener.onConfirm();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        boolean sameActivity = true;
        super.onAttach(activity);
        ContextWrapper fragmentContextWrapper = this.componentContextWrapper;
        // sameActivity becomes false only when a wrapper from an earlier attach belongs to a
        // different activity than the one now attaching.
        if (!(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity)) {
            sameActivity = false;
        }
        ReminderUtils.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    private void ensureContextWrapper() {
        if (this.componentContextWrapper == null) {
            // super.getContext is used so that the overridden getContext below, which calls back
            // into this method, is not re-entered.
            this.componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextWrapperEnabled = false;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.contextWrapperEnabled) {
            return null;
        }
        ensureContextWrapper();
        return this.componentContextWrapper;
    }
}
