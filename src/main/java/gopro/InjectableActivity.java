/*
 * Base activity that builds its dependency component lazily. Its constructor registers a listener
 * so injection runs as soon as a context is available, which is before onCreate, where subclass
 * code may use injected fields.
 */
package gopro;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Activity with Hilt injection support
 */
public abstract class InjectableActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

  public volatile ActivityComponentManager componentManager;

  public final Object lock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // The field is volatile, so the unsynchronized first check sees only a fully built manager.
    // The second check inside the lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public InjectableActivity() {
    super();
    addOnContextAvailableListener(new HiltInjectListener(this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
