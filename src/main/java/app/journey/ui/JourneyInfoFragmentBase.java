/*
 * Base for the journey info fragment that wires it into Hilt dependency injection. The fragment's
 * context is wrapped so lookups reach the fragment's component, which is created lazily, and the
 * fragment is injected once on its first attach. Both onAttach overloads call ensureContext and
 * then inject through JourneyInfoInjector. getContext and onGetLayoutInflater hand out wrapped
 * contexts, and the view model factory is routed through Hilt's defaults.
 */
package app.journey.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.ContentView;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.syvonix.dailypositivefocus.ui.journey.JourneyInfoFragment;


import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import app.reminders.ReminderUtils;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.ContextWrapper;

public abstract class JourneyInfoFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Built once by ensureContext and reused; onAttach(Activity) rejects a later attach to a
   * different activity.
   */
  public ContextWrapper contextWrapper;

  /**
   * Only ever assigned false here; getContext reads it to decide whether to return null.
   */
  public boolean hasContext;

  /**
   * Volatile, so the double-checked creation in generatedComponent publishes a fully built manager
   * to other threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock =
      new Object();

  /**
   * Prevents a second injection, since both onAttach overloads can run during one attach.
   */
  public boolean injected = false;

  public JourneyInfoFragmentBase() {
    super();
  }

  @ContentView
  public JourneyInfoFragmentBase(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // The existing wrapper must belong to this activity; a retained fragment reattached to another
    // activity fails this check.
    ReminderUtils.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    if (!injected) {
      // The flag is set before injecting, so the other onAttach overload skips injection.
      injected = true;
      ((JourneyInfoInjector) generatedComponent()).injectJourneyInfo((JourneyInfoFragment) this);
    }
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureContext();
    if (!injected) {
      injected = true;
      ((JourneyInfoInjector) generatedComponent()).injectJourneyInfo((JourneyInfoFragment) this);
    }
  }

  private void ensureContext() {
    if (contextWrapper == null) {
      // Runs after super.onAttach in both overloads, so the base context is present when the
      // wrapper is first built there.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasContext = false;
    }
  }

  @Nullable
  @Override
  public final Context getContext() {
    // The wrapper is created lazily on first use. While no context is attached, null is returned
    // like Fragment.getContext(), unless the flag set in ensureContext() keeps the wrapper.
    if (super.getContext() == null && !hasContext) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @NonNull
  @Override
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflating through a wrapped context lets views created for this fragment reach its Hilt
    // components.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @NonNull
  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the lock is taken only while no manager exists yet.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  @NonNull
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so Hilt can provide view models, with the base factory as
    // fallback.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
