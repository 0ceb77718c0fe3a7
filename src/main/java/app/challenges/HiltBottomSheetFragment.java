/*
 * Base bottom-sheet fragment that supplies its subclass with an injection component and a wrapped
 * context. On attach it checks that any earlier context wrapper belongs to the same activity,
 * builds the wrapper if needed and injects once through ChallengeInfoInjector. getContext and the
 * layout inflater hand out wrapped contexts. generatedComponent creates its
 * FragmentComponentManager once, under componentLock.
 */
package app.challenges;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.syvonix.dailypositivefocus.ui.challenges.ChallengeInfoFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.reminders.ReminderUtils;

public abstract class HiltBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Built on first need and kept for the fragment's lifetime; a later attach to a different
     * activity fails the state check.
     */
    public ContextWrapper contextWrapper;
    /**
     * Only ever assigned false, so getContext returns null whenever the base context is null.
     */
    public boolean hasHiltContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltBottomSheetFragment() {
    }

    public HiltBottomSheetFragment(int contentLayoutId) {
        super(); // material 1.4.0 has no BottomSheetDialogFragment(int); no caller passes a layout id
    }

    /**
     * Must run after attach: it wraps super.getContext(), which is null before the fragment has a
     * host.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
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

    /**
     * Returns null before attach; afterwards it always returns the same wrapper instead of the
     * base context.
     */
    @Override
    public final Context getContext() {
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
        boolean sameActivity = true;
        // A wrapper from an earlier attach whose activity differs from the new one makes
        // checkState fail. A first attach has no wrapper and passes.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        }
        ReminderUtils.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Both onAttach overloads can run for one attach, and this flag limits inject to a single
        // call.
        if (!this.injected) {
            this.injected = true;
            ChallengeInfoInjector injector = (ChallengeInfoInjector) generatedComponent();
            // Throws ClassCastException unless the subclass is ChallengeInfoFragment.
            ChallengeInfoFragment fragment = (ChallengeInfoFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each inflater is cloned around a wrapper of its own context, so views inflated for this
        // fragment get a context tied to it.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        // When the host is an activity, super.onAttach(Context) calls onAttach(Activity). The
        // check and injection there then run first, and the block below finds injected already
        // true.
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ChallengeInfoInjector injector = (ChallengeInfoInjector) generatedComponent();
            ChallengeInfoFragment fragment = (ChallengeInfoFragment) this;
            injector.inject();
        }
    }
}
