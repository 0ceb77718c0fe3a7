/*
 * Base dialog fragment that wires Hilt into the fragment lifecycle. Each onAttach overload builds
 * a context wrapper and then injects once through the lazily built fragment component. getContext
 * and onGetLayoutInflater hand out contexts wrapped by FragmentComponentManager instead of the
 * bare host context. The wrapper, component manager and injected flag are state that onAttach
 * fills in, and later callers reuse it.
 */
package themes;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class HiltFragmentBase extends DialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Only ever assigned false here, so getContext returns null whenever the host context is null.
     */
    public boolean hasBaseContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Builds the wrapper once from the host context. Later calls keep the first wrapper, which is
     * why onAttach(Activity) checks that the host has not changed.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            hasBaseContext = false; // hilt 2.38.1 has no FragmentGetContextFix flag: the fix stays on
        }
    }

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the lock
        // makes concurrent first calls build a single manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        boolean sameActivity = true;
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // If an earlier attach left a wrapper, its activity must be the new one. A first attach
        // has no wrapper and passes.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        }
        // Throws IllegalStateException with this message when the fragment is re-attached to a
        // different activity.
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // The flag makes injection run on the first attach only, whichever overload runs first.
        // The cast below requires the runtime object to be a ThemeReviewDialogFragment.
        if (!this.injected) {
            this.injected = true;
            ThemeChangeListener listener = (ThemeChangeListener) generatedComponent();
            ThemeReviewDialogFragment fragment = (ThemeReviewDialogFragment) this;
            listener.onThemeChanged();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        // Unlike the Activity overload, this one does not check that the host activity is
        // unchanged.
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ThemeChangeListener listener = (ThemeChangeListener) generatedComponent();
            ThemeReviewDialogFragment fragment = (ThemeReviewDialogFragment) this;
            listener.onThemeChanged();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null before attach, while the host context is null. Otherwise it returns the
        // wrapper, creating it if onAttach has not done so yet.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.DialogFragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The clone uses a wrapper around the inflater, so views inflated through it get the
        // wrapped context rather than the bare one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory in Hilt's fragment-level factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
