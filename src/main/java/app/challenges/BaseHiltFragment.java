package app.challenges;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.o_2;

import app.hilt.ContextUtils;
import app.inject.ComponentProvider;
import app.reminders.ReminderUtils;
import app.viewmodel.ViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.f_2;

public abstract class BaseHiltFragment extends o_2 implements ComponentProvider {
  public ViewComponentManager$FragmentContextWrapper contextWrapper;
  public boolean disableGetContextFix;
  public volatile f_2 componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  @Override
  public final void Q(Activity activity) {
    V = true;
    ViewComponentManager$FragmentContextWrapper wrapper = contextWrapper;
    // A fragment re-attached to a different activity would keep a wrapper around the old one, so
    // that case fails here.
    ReminderUtils.checkState(wrapper == null || f_2.b(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    // Both attach callbacks can run, and the flag makes the component action run only once.
    if (!injected) {
      injected = true;
      ((ChallengeActionListener) getComponent()).onAction2();
    }
  }

  @Override
  public final void R(Context context) {
    super.R(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((ChallengeActionListener) getComponent()).onAction2();
    }
  }

  @Override
  public final LayoutInflater Y(Bundle savedInstanceState) {
    LayoutInflater inflater = super.Y(savedInstanceState);
    return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
  }

  @Override
  public final Context w() {
    // When detached, this returns null unless the fix is disabled. In that case the existing
    // wrapper is returned.
    if (super.w() == null && !disableGetContextFix) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final Object getComponent() {
    // Double-checked locking creates the manager once, and the volatile field publishes it to
    // other threads.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new f_2(this);
        }
      }
    }
    return componentManager.g();
  }

  @Override
  public final androidx.lifecycle.h0_2.b_2 n() {
    return ViewModelFactories.forFragment(this, super.n());
  }

  public final void initContextWrapper() {
    // The first wrapper is kept for the fragment's lifetime, and later calls reuse it.
    if (contextWrapper == null) {
      Context context = super.w();
      contextWrapper = new ViewComponentManager$FragmentContextWrapper(context, this);
      disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.w());
    }
  }
}
