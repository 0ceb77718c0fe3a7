package app.someday;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.h0_2;

import app.reminders.ReminderUtils;

import com.syvonix.dailypositivefocus.ui.someday.SomedayTaskInfoFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.f_2;

import factories.ViewModelFactories;
import hiltsupport.ContextUtils;
import injection.GeneratedComponentSource;

/**
 * Base for SomedayTaskInfoFragment. It supplies a wrapped context and injects the fragment once
 * when attached.
 */
public abstract class HiltFragmentBase extends androidx.fragment.app.m_2 implements GeneratedComponentSource {
    public ViewComponentManager.FragmentContextWrapper componentContextWrapper;
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean hiltEnabled;
    public boolean injected = false;

    public HiltFragmentBase() {
    }

    public HiltFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Created once from the host context. Later calls keep the first wrapper.
     */
    private void ensureContextWrapper() {
        if (this.componentContextWrapper == null) {

            this.componentContextWrapper = new ViewComponentManager.FragmentContextWrapper(
                    super.w(), this);
            this.hiltEnabled = ContextUtils.isContextFixDisabled(super.w());
        }
    }

    @Override
    public final void R(Context context) {
        super.R(context);
        ensureContextWrapper();
        // Injection happens at most once even if both R and Q run. The cast means only a
        // SomedayTaskInfoFragment can pass.
        if (!this.injected) {
            this.injected = true;
            ((FragmentBinder) generatedComponent()).attach((SomedayTaskInfoFragment) this);
        }
    }

    @Override
    public final void Q(Activity activity) {
        V = true;
        // A repeated attach must come from the same activity, since the wrapper keeps the first
        // context.
        ReminderUtils.checkState(this.componentContextWrapper == null || f_2.b(this.componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((FragmentBinder) generatedComponent()).attach((SomedayTaskInfoFragment) this);
        }
    }

    @Override
    public final LayoutInflater Y(Bundle bundle) {
        LayoutInflater inflater = super.Y(bundle);
        // Views inflated through this inflater get a context that wraps this fragment.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final h0_2.b_2 n() {
        return ViewModelFactories.getFragmentFactory(this, super.n());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field, so only one component manager is built, even
        // across threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) componentManager = new f_2(this);
            }
        }
        return componentManager.g();
    }

    @Override
    public final Context w() {
        // Returns the wrapper only once a host context exists, unless hiltEnabled is set.
        // Otherwise it returns null.
        if (super.w() != null || hiltEnabled) {
            ensureContextWrapper();
            return this.componentContextWrapper;
        }
        return null;
    }
}
