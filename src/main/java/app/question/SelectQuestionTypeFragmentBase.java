/*
 * Hilt base for the select-question-type fragment: it hands out a wrapped context, an inflater
 * cloned into that wrapper and Hilt's default ViewModel factory. The component manager is built
 * lazily and shared by every call to generatedComponent. On the first attach, through either
 * onAttach overload, the component is cast to QuestionsListener and onQuestionsChanged is called.
 * The injected flag keeps that call to once per instance.
 */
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
 * Hilt base of the select-question-type fragment: wraps the fragment's context and runs the
 * injection once, on the first attach.
 */
public abstract class SelectQuestionTypeFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Wrapper built from the base context on first need and then kept, so later attaches and
   * getContext calls reuse the same one.
   */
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
    // Wraps the factory Fragment would return, so Hilt can supply ViewModels and still fall back
    // on the default.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    // The volatile field lets this unlocked check see a finished manager, and the lock keeps
    // creation to one FragmentComponentManager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  /**
   * The wrapper is built only while unset, so a re-attach keeps the first one; onAttach(Activity)
   * checks that it still belongs to the new activity.
   */
  private void initContextWrapper() {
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
    // Set before the callback runs, so a second onAttach call, or the other overload, skips it.
    if (!injected) {
      injected = true;
      ((QuestionsListener) generatedComponent()).onQuestionsChanged();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);

    // On the first attach the wrapper is still null and the check passes. Later it fails if the
    // fragment comes back under a different activity than the one its kept wrapper was built for.
    Preconditions.checkState(contextWrapper == null
                    || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                    + " retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((QuestionsListener) generatedComponent()).onQuestionsChanged();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater original = super.onGetLayoutInflater(bundle);
    // Inflating through a wrapped context gives this fragment's views the same component-aware
    // context that getContext returns.
    return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
  }

  @Override
  public final Context getContext() {
    // Before attach, with no base context and hasContextWrapper false, this returns null instead
    // of building a wrapper around null.
    if (super.getContext() == null && !hasContextWrapper) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  public SelectQuestionTypeFragmentBase() {}

  public SelectQuestionTypeFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }
}
