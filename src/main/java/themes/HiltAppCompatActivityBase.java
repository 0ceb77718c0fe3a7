/*
 * Base activity that supplies a lazily built Hilt activity component and runs member injection
 * once a context is available. The constructor registers a listener that calls inject. inject
 * fetches the component through generatedComponent and asks it to inject this activity, and the
 * injected flag limits that to one run.
 */
package themes;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class HiltAppCompatActivityBase extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the lock
        // makes concurrent first calls build a single manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public HiltAppCompatActivityBase() {
        addOnContextAvailableListener(new ActivityContextListener(this));
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ThemeSelectListener injector = (ThemeSelectListener) generatedComponent();
            // The cast throws ClassCastException unless the runtime object is a
            // PhotoPickerActivity.
            PhotoPickerActivity activity = (PhotoPickerActivity) this;
            injector.injectPhotoPickerActivity();
        }
    }

    @Override // androidx.activity.ComponentActivity
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory in Hilt's activity-level factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
