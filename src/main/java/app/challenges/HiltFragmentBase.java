/*
 * Base fragment for AffirmationSelectionSheet that supplies an injection component and a wrapped
 * context. Attaching validates that any existing wrapper belongs to the new activity, creates the
 * wrapper when absent and injects once through FragmentInjector. Later getContext calls and
 * inflaters use wrapped contexts. The FragmentComponentManager is created once, using
 * double-checked locking on componentLock.
 */
package app.challenges;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.reminders.ReminderUtils;

public abstract class HiltFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public boolean hasHiltContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * super.getContext() is null before attach, so this is only meaningful once the fragment has a
     * host.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // This is the only assignment, so hasHiltContext stays false.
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
        // Before attach this yields null; afterwards it returns the cached wrapper on every call.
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
        // Passes on a first attach, when no wrapper exists, and on a re-attach to the same
        // activity; a different activity fails with the message.
        ReminderUtils.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // The flag keeps inject to one call even though both onAttach overloads may run for a
        // single attach.
        if (!this.injected) {
            this.injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            // Throws ClassCastException if the subclass is not AffirmationSelectionSheet.
            AffirmationSelectionSheet sheet = (AffirmationSelectionSheet) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloned inflaters carry a wrapper around the inflater's own context and this fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        // super.onAttach(Context) calls onAttach(Activity) for activity hosts, so injection
        // usually happens there and this block is skipped.
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            AffirmationSelectionSheet sheet = (AffirmationSelectionSheet) this;
            injector.inject();
        }
    }
}
