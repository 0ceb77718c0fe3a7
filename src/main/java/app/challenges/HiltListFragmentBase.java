/*
 * Base list fragment, built on BaseFragment, that supplies ChallengeListFragment with an injection
 * component and a wrapped context. On attach it verifies that any earlier wrapper came from the
 * same activity, builds the wrapper and injects once through ListInjector, with injected guarding
 * against both attach overloads. getContext and inflaters return wrapped contexts.
 * generatedComponent builds the FragmentComponentManager once under componentLock, and the
 * volatile field publishes it to other threads.
 */
package app.challenges;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.advertiser.BaseFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.reminders.ReminderUtils;

public abstract class HiltListFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;

    public boolean hasHiltContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Wraps super.getContext(), which is null until the fragment is attached, and keeps the result
     * for later calls.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // hasHiltContext is never set true, so getContext returns null whenever the base
            // context is null.
            this.hasHiltContext = false; // Hilt 2.38.1 has no FragmentGetContextFix flag
        }
    }

    @Override
    public final Object generatedComponent() {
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
    public final Context getContext() {
        // Before attach this returns null; once attached it hands back the same wrapper each time.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        // Marks the superclass callback as called.
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Starts false and becomes true only for a first attach, with no wrapper, or for a wrapper
        // whose activity matches the new one.
        boolean sameActivity = false;
        if (wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity) {
            sameActivity = true;
        }
        ReminderUtils.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Guards against a second inject when onAttach(Context) and onAttach(Activity) both run
        // for one attach.
        if (!this.injected) {
            this.injected = true;
            ListInjector injector = (ListInjector) generatedComponent();
            // Throws ClassCastException if the subclass is not ChallengeListFragment.
            ChallengeListFragment listFragment = (ChallengeListFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater wraps its own context together with this fragment, so views inflated
        // here are tied to the fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        // For activity hosts this call reaches onAttach(Activity) first, which normally injects,
        // leaving the block below with nothing to do.
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ListInjector injector = (ListInjector) generatedComponent();
            ChallengeListFragment listFragment = (ChallengeListFragment) this;
            injector.inject();
        }
    }
}
