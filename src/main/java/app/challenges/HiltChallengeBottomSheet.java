/*
 * Base for the challenge bottom sheet that connects it to Hilt. It lazily creates a
 * FragmentComponentManager, wraps the fragment's context so component lookups work through it, and
 * injects once on the first attach. getContext, onGetLayoutInflater and both onAttach overloads go
 * through the same wrapper, and the default view model factory is wrapped by Hilt's fragment
 * factory.
 */
package app.challenges;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.reminders.ReminderUtils;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltChallengeBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void ensureContextWrapper() {
        // The wrapper is built once from the base context and reused afterwards.
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = false; // Hilt 2.38.1 has no FragmentGetContextFix flag
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        // Rejects a re-attach to a different activity, because the cached wrapper still points at
        // the first one.
        ReminderUtils.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Both onAttach overloads try to inject, and the flag stops a second injection.
        if (!this.injected) {
            this.injected = true;
            BottomSheetInjector injector = (BottomSheetInjector) this.generatedComponent();
            ChallengeBottomSheet sheet = (ChallengeBottomSheet) this;
            injector.injectChallengeBottomSheet();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflateFragmentContext = super.onGetLayoutInflater(bundle);
        // The inflater is cloned onto a wrapper, so views inflated with it also reach the
        // fragment's component.
        return inflateFragmentContext.cloneInContext(FragmentComponentManager.createContextWrapper(inflateFragmentContext, this));
    }

    @Override // injection.GeneratedComponentProvider
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field together with the lock makes sure concurrent
        // first calls create only one manager.
        if (this.componentManager == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context activityContext) {
        super.onAttach(activityContext);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            BottomSheetInjector injector = (BottomSheetInjector) this.generatedComponent();
            ChallengeBottomSheet sheet = (ChallengeBottomSheet) this;
            injector.injectChallengeBottomSheet();
        }
    }

    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is placed in front of the factory returned by super.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null while the fragment has no base context, because disableGetContextFix is
        // always false, instead of building a wrapper around a null context.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }
}
