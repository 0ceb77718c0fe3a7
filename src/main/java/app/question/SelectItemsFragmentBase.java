package app.question;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base of the select-items fragment: wraps the fragment's context and runs the
 * injection once, on the first attach.
 */
public abstract class SelectItemsFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  public ContextWrapper contextWrapper;
  public boolean hasContextWrapper;

  /** Lazily created component manager of this fragment. */
  public volatile FragmentComponentManager componentManager;

  /** Lock guarding the lazy creation of the component manager. */
  public final Object componentLock = new Object();

  /** Whether the injection has already run. */
  public boolean injected = false;

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    // The volatile field lets this unlocked check see a fully built manager, and the lock ensures
    // only one FragmentComponentManager is ever created.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  private void initContextWrapper() {
    // Built once, from the first context; later calls keep that wrapper.
    if (contextWrapper == null) {
      contextWrapper =
              FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasContextWrapper = false;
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
      ((OnActionListener) generatedComponent()).onAction();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);

    // A re-attach must come from the activity already wrapped; any other activity fails this check
    // with the message below.
    Preconditions.checkState(contextWrapper == null
                    || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                    + " retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((OnActionListener) generatedComponent()).onAction();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater original = super.onGetLayoutInflater(bundle);
    // Views inflated for this fragment get a wrapped context rather than the plain one.
    return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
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
