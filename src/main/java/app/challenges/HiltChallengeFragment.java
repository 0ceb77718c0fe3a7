/*
 * Base for AffirmationChallengeFragment that connects it to Hilt. A lazily created
 * FragmentComponentManager supplies the component, and a context wrapper built on first attach is
 * returned from getContext and used for inflation. Each of the two onAttach overloads can trigger
 * injection, and the injected flag limits it to once. The default view model factory is wrapped by
 * Hilt's fragment factory.
 */
package app.challenges;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.syvonix.dailypositivefocus.ui.challenges.AffirmationChallengeFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.reminders.ReminderUtils;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltChallengeFragment extends Fragment implements GeneratedComponentManager<Object> {
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    private void ensureContextWrapper() {
        // The wrapper is built once from the base context; later calls keep the existing one.
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = false; // Hilt 2.38.1 has no FragmentGetContextFix flag
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.componentContext;
        // If a wrapper already exists, its activity must be the one now attaching, so a fragment
        // kept across activities fails this check.
        ReminderUtils.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ChallengeFragmentEntryPoint entryPoint = (ChallengeFragmentEntryPoint) this.generatedComponent();
            // The cast needs the concrete subclass to be AffirmationChallengeFragment; any other
            // subclass throws ClassCastException here.
            AffirmationChallengeFragment fragment = (AffirmationChallengeFragment) this;
            entryPoint.injectAffirmationChallengeFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater fragmentLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning onto a wrapper lets views inflated for this fragment reach its component.
        return fragmentLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(fragmentLayoutInflater, this));
    }

    @Override // injection.GeneratedComponentProvider
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field ensures concurrent first calls share a
        // single manager.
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

    /**
     * Two constructors let subclasses either pass a content layout id to Fragment or leave it out.
     */
    public HiltChallengeFragment() {}

    public HiltChallengeFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ChallengeFragmentEntryPoint ChallengeFragmentEntryPoint = (ChallengeFragmentEntryPoint)this.generatedComponent();
            AffirmationChallengeFragment challengeFragment = (AffirmationChallengeFragment) this;
            ChallengeFragmentEntryPoint.injectAffirmationChallengeFragment();
        }
    }

    public ViewComponentManager.FragmentContextWrapper componentContext;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is placed in front of the factory returned by super.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null while no base context exists, since disableGetContextFix stays false,
        // rather than wrapping a null context.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return this.componentContext;
    }
}
