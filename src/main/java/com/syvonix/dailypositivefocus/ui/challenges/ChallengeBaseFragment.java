/*
 * Adds Hilt injection to a challenge fragment. On attach it wraps the base context in a Hilt
 * fragment context wrapper, then runs the generated injector once. The same wrapper backs
 * getContext(), and onGetLayoutInflater clones the inflater into a Hilt wrapper so inflated views
 * resolve through the fragment's component. The wrapper and both flags are per-instance state
 * shared by the attach, context and inflater paths.
 */
package com.syvonix.dailypositivefocus.ui.challenges;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.advertiser.BaseFragment;
import app.challenges.Action;
import app.reminders.ReminderUtils;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class ChallengeBaseFragment extends BaseFragment {

    public ViewComponentManager.FragmentContextWrapper componentContextWrapper;
    public boolean contextInjected;
    public boolean injected = false;

    /**
     * Builds the wrapper lazily from the base context and keeps it for the life of this instance,
     * so later calls reuse it.
     */
    private void ensureContextWrapper() {
        if (componentContextWrapper == null) {
            Context context = super.getContext();
            componentContextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            contextInjected = false; // Hilt 2.38.1 has no FragmentGetContextFix flag
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Runs the generated injector only once per instance.
    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            // Both casts must hold: the generated component must be an Action, and this instance
            // must be a ChallengesFragment. Because injected is set first, a failed first attempt
            // is not retried.
            Action action = (Action) generatedComponent();
            ChallengesFragment fragment = (ChallengesFragment) this;
            action.execute();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper componentContextWrapper = this.componentContextWrapper;
        // Rejects a reattach to an activity other than the one the existing wrapper was built for.
        // A first attach always passes the check because the wrapper is still null.
        ReminderUtils.checkState(componentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final Context getContext() {
        // Returns null while the fragment has no base context and contextInjected is false.
        // Otherwise it builds the wrapper if needed and returns the wrapper instead of the raw
        // context.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return componentContextWrapper;
    }
}
