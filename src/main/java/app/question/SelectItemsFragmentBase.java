package app.question;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.f_2;

/**
 * Hilt base of the select-items fragment: wraps the fragment's context and runs the
 * injection once, on the first attach.
 */
public abstract class SelectItemsFragmentBase extends Fragment implements za.b_2 {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  public boolean hasContextWrapper;

  /** Lazily created component manager of this fragment. */
  public volatile f_2 componentManager;

  /** Lock guarding the lazy creation of the component manager. */
  public final Object componentLock = new Object();

  /** Whether the injection has already run. */
  public boolean injected = false;

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return xa.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object g() {
    // The volatile field lets this unlocked check see a fully built manager, and the lock ensures
    // only one f_2 is ever created.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new f_2(this);
        }
      }
    }
    return componentManager.g();
  }

  private void initContextWrapper() {
    // Built once, from the first context; later calls keep that wrapper.
    if (contextWrapper == null) {
      contextWrapper =
              new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
      hasContextWrapper = va.a_2.a(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // Both onAttach overloads can run for the same attach, so the flag keeps onAction to a single
    // call.
    if (!injected) {
      injected = true;
      ((OnActionListener) g()).onAction();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);

    // A re-attach must come from the activity already wrapped; any other activity fails this check
    // with the message below.
    bb.a_2.i(contextWrapper == null
                    || f_2.b(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                    + " retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((OnActionListener) g()).onAction();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater original = super.onGetLayoutInflater(bundle);
    // Views inflated for this fragment get a wrapped context rather than the plain one.
    return original.cloneInContext(new ViewComponentManager.FragmentContextWrapper(original, this));
  }

  @Override
  public final Context getContext() {
    // Null only before any attach when no wrapper was recorded; otherwise the wrapper is returned,
    // created on demand.
    if (super.getContext() == null && !hasContextWrapper) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  public SelectItemsFragmentBase() {}

  public SelectItemsFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }
}
