/*
 * Provides a fragment base that gives Hilt a component for each fragment and hands the fragment a
 * wrapped context. Attaching creates the context wrapper, then calls the component's
 * onActionTriggered once per instance. Both attach overrides share the injected flag, so whichever
 * runs first does the work. The component manager is built on the first generatedComponent call
 * and reused after that. getContext and onGetLayoutInflater reuse or create the same kind of
 * wrapper, and the view-model factory goes through Hilt.
 */
package app.challenges;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.reminders.ReminderUtils;

// Hilt fragment base: wraps the context and injects once on first attach.
public abstract class HiltFragmentBase2 extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Created on first attach or first getContext call and then kept; a later attach compares its
     * activity with this wrapper's.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * This class only ever sets it to false, so getContext returns null whenever the base context
     * is null.
     */
    public boolean contextWrapperNeeded;
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the component call, so a second attach skips the call.
     */
    public boolean injected = false;

    /**
     * Wraps the base context only when no wrapper exists, so calls from attach and getContext
     * share one wrapper.
     */
    public final void injectIfNeeded() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextWrapperNeeded = false; // Hilt 2.38.1 has no FragmentGetContextFix flag
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        // Reads the old wrapper before injectIfNeeded runs. The check holds on first attach, when
        // there is no wrapper, or when the stored wrapper's activity is the one now attaching.
        ReminderUtils.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        if (!this.injected) {
            this.injected = true;
            // Subclasses must be ChallengeEventFragment instances and the component must implement
            // ChallengeEventListener, or these casts throw ClassCastException.
            ChallengeEventListener listener = (ChallengeEventListener) generatedComponent();
            ChallengeEventFragment fragment = (ChallengeEventFragment) this;
            listener.onActionTriggered();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a wrapped context, so views inflated for this fragment get a
        // context tied to it.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked test skips the lock once the manager exists; the retest under the lock
        // stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        // Fragment.onAttach(Context) calls onAttach(Activity) when the host is an activity, so the
        // injected flag keeps the component call from running twice.
        super.onAttach(context);
        injectIfNeeded();
        if (!this.injected) {
            this.injected = true;
            ChallengeEventListener listener = (ChallengeEventListener) generatedComponent();
            ChallengeEventFragment fragment = (ChallengeEventFragment) this;
            listener.onActionTriggered();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the standard factory to Hilt's fragment factory, which delegates to it for view
        // models Hilt does not provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // When detached, this returns null instead of wrapping a null base context; otherwise it
        // builds or reuses the wrapper.
        if (super.getContext() == null && !this.contextWrapperNeeded) {
            return null;
        }
        injectIfNeeded();
        return this.contextWrapper;
    }
}
