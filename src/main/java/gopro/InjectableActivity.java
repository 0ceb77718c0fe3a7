package gopro;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import components.ComponentManager;

import dagger.hilt.android.internal.managers.a_2;

import viewmodels.ViewModelFactories;

/**
 * Activity with Hilt injection support
 */
public abstract class InjectableActivity extends AppCompatActivity implements ComponentManager {

  /**
   * This volatile field and the lock give double-checked lazy creation, so there is one component
   * manager per activity, visible to all threads.
   */
  public volatile a_2 componentManager;

  public final Object lock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new a_2(this);
        }
      }
    }
    return componentManager.g();
  }

  public InjectableActivity() {
    super();
    // Registered in the constructor so injection runs as soon as the context is available, before
    // onCreate.
    addOnContextAvailableListener(new HiltInjectListener(this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models can be created through the injection factories.
    return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
