/*
 * Gives a fragment a Hilt component context and runs its injection once. On attach, the fragment's
 * base context is wrapped lazily through FragmentComponentManager, and inject then fetches the
 * generated component as a Refreshable and calls onRefresh on it. getContext and the layout
 * inflater both hand out wrapped contexts, so lookups made through them resolve against the
 * component.
 */
package com.syvonix.dailypositivefocus.ui.affirmations;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.advertiser.BaseFragment;
import app.affirmations.items.Refreshable;
import app.reminders.ReminderUtils;

import android.content.ContextWrapper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;


public abstract class HiltFragment extends BaseFragment {
    /**
     * The wrapper is created on the first attach and then kept; the check in onAttach(Activity)
     * relies on it staying tied to that first activity.
     */
    public ContextWrapper componentContext;
    public boolean injected;

    /**
     * This guard keeps onRefresh to at most one call per instance, even though both onAttach
     * overloads call inject.
     */
    public boolean hiltInjected = false;

    private void initContextWrapper() {

        if (componentContext == null) {

            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);

            injected = false;

        }

    }

    @Override public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {

        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // The inflater, not the fragment context, is wrapped and then cloned, so views inflated
        // for this fragment see the component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));

    }

    @Override
    public final void inject() {

        if (!hiltInjected) {

            hiltInjected = true;

            Refreshable refreshable = (Refreshable) generatedComponent();

            // the injection target must be a DailyPositiveAffirmationsFragment
            DailyPositiveAffirmationsFragment fragment = (DailyPositiveAffirmationsFragment) this;

            refreshable.onRefresh();

        }

    }

    @Override
    public final void onAttach(Activity activity) {

        super.onAttach(activity);

        Context wrapperParent = componentContext;

        // On a repeat attach, the existing wrapper must belong to the same activity, otherwise
        // checkState fails with the message; a first attach passes because the wrapper is still
        // null.
        ReminderUtils.checkState(wrapperParent == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initContextWrapper();

        inject();

    }

    @Override
    public final void onAttach(Context context) {

        super.onAttach(context);

        initContextWrapper();

        inject();

    }

    @Override public final Context getContext() {

        // Returns the wrapper only if super.getContext() is non-null or injected is set; otherwise returns
        // null.
        if (super.getContext() != null || injected) {

            initContextWrapper();

            return componentContext;
        }

        return null;

    }
}
