package app.hilt.component;

import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

import base.BaseApplication;

import generated.GeneratedComponentHolder;

public abstract class HiltApplication extends BaseApplication implements GeneratedComponentHolder {

    public boolean injected = false;
    public final dagger.hilt.android.internal.managers.d_2 componentManager = new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() {
    });


    @Override
    public final Object generatedComponent() {
        return componentManager.g();
    }

    @Override
    public void onCreate() {
        // The flag limits injection to a single run even if onCreate() is called again. Injection
        // always happens before super.onCreate().
        if (!injected) {
            injected = true;
            // This cast fails unless the generated component implements ApplicationInjector.
            ApplicationInjector injector = (ApplicationInjector) generatedComponent();
            ((ApplicationInjector)injector).injectApplication((DailyPositiveFocusApplication)this);
        }
        super.onCreate();
    }
}
