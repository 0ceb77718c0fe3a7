/*
 * Application base that gets its application-wide component from an ApplicationComponentManager
 * and injects the application into it once, before the platform onCreate work runs.
 */
package app.hilt.component;

import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltApplication extends Application implements GeneratedComponentManager<Object> {

    /**
     * Guards against a second injection if onCreate runs again on the same object.
     */
    public boolean injected = false;
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            // The manager calls this to create the component; the module wraps this application so
            // the providers can reach it.
            return new SingletonComponent(new ApplicationContextModule(HiltApplication.this));
        }
    });


    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            // The cast to the concrete application subclass below throws ClassCastException for
            // any other subclass.
            ApplicationInjector injector = (ApplicationInjector) generatedComponent();
            ((ApplicationInjector)injector).injectApplication((DailyPositiveFocusApplication)this);
        }
        // Injection runs before super.onCreate(), so the purchase manager field is already set
        // when the platform's onCreate runs.
        super.onCreate();
    }
}
