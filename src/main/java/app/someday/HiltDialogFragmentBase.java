/*
 * Fragment base that connects Hilt injection through a FragmentComponentManager. On attach it
 * wraps the host context, builds the component lazily, and injects the instance once through
 * TaskActionHandler. From then on, getContext and the layout inflater hand out the component-aware
 * wrapper, and view models come from Hilt's fragment factory layered over the default factory.
 * Because this is cast to SomedayTasksFragment when injecting, any other subclass fails on attach.
 */
package app.someday;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.reminders.ReminderUtils;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltDialogFragmentBase extends androidx.fragment.app.Fragment implements GeneratedComponentManager<Object> {
    /**
     * Created on the first attach and reused afterwards, so every later getContext call returns
     * the same wrapper.
     */
    public android.content.ContextWrapper componentContextWrapper;
    /**
     * Volatile so the double-checked locking in generatedComponent publishes a fully built manager
     * to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Always set to false once the wrapper exists, so getContext returns null whenever the
     * fragment is detached.
     */
    public boolean hiltEnabled;
    /**
     * Keeps injection to a single run per instance, even if both onAttach overloads run or the
     * fragment attaches again.
     */
    public boolean injected = false;

    private void ensureContextWrapper() {
        if (this.componentContextWrapper == null) {

            this.componentContextWrapper = FragmentComponentManager.createContextWrapper(
                    super.getContext(), this);
            this.hiltEnabled = false; // hilt 2.38.1 has no FragmentGetContextFix flag: the fix stays on
        }
    }


    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // If a wrapper already exists, it must belong to this same activity. Attaching the same
        // instance to a different activity fails this check.
        ReminderUtils.checkState(this.componentContextWrapper == null || FragmentComponentManager.findActivity(this.componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((TaskActionHandler) generatedComponent()).handle((SomedayTasksFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((TaskActionHandler) generatedComponent()).handle((SomedayTasksFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this clone see the fragment's wrapped context, so they can reach
        // its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking builds the manager at most once, even when several threads ask at
        // the same time.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) componentManager = new FragmentComponentManager(this);
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach, super.getContext() is null and hiltEnabled is false, so null is returned
        // and no wrapper is created too early.
        if (super.getContext() != null || hiltEnabled) {
            ensureContextWrapper();
            return this.componentContextWrapper;
        }
        return null;
    }
}
