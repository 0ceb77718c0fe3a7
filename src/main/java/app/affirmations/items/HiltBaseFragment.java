/*
 * A Hilt-style fragment base. On attach it wraps the host context through
 * FragmentComponentManager, lazily builds the fragment component, and runs injection exactly once.
 * The order is onAttach, then ensureContextWrapper, then generatedComponent, then inject3. After
 * attach, getContext hands out the wrapper instead of the raw context. Layout inflaters are cloned
 * into a wrapped context, and the default ViewModel factory is routed through
 * DefaultViewModelFactories, so views and ViewModels both see the component.
 */
package app.affirmations.items;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.reminders.ReminderUtils;

import com.syvonix.dailypositivefocus.ui.affirmations.DailyPositiveAffirmationsSelectionFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;


import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentManager<Object>
{
    public ContextWrapper contextWrapper;
    /**
     * While the fragment has no base context, getContext returns null unless this flag is true.
     * ensureContextWrapper resets it to false.
     */
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltBaseFragment() {
    }

    public HiltBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Builds the wrapper only the first time. The base context must be available then, which holds
     * when this is called from onAttach.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = false;
        }

    }

    @Override
    public final Context getContext() {
        // Before attach, super.getContext() is null, so callers get null instead of a wrapper
        // built around nothing.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.ensureContextWrapper();
            return this.contextWrapper;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        // The androidx Fragment.onAttach(Context) also calls onAttach(Activity) when there is a
        // host activity, so both overloads can run on one attach. This flag keeps inject3 from
        // running twice.
        if (!this.injected) {
            this.injected = true;
            // this base class only serves DailyPositiveAffirmationsSelectionFragment
            DailyPositiveAffirmationsSelectionFragment fragment = (DailyPositiveAffirmationsSelectionFragment) this;
            ((Injectable) this.generatedComponent()).inject3();
        }

    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = this.contextWrapper;
        // If a wrapper exists from an earlier attach, it must belong to this same activity. A
        // fragment retained and attached to a new activity fails this check.
        ReminderUtils.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // this base class only serves DailyPositiveAffirmationsSelectionFragment
            DailyPositiveAffirmationsSelectionFragment fragment = (DailyPositiveAffirmationsSelectionFragment) this;
            ((Injectable) this.generatedComponent()).inject3();
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment receive the component-aware context rather than the
        // plain host context.
        Context wrappedContext = FragmentComponentManager.createContextWrapper(inflater, this);
        return inflater.cloneInContext(wrappedContext);
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field, so concurrent first callers create only one
        // FragmentComponentManager.
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }
}
