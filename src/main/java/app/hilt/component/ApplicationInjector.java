/*
 * Contract for injecting fields into the application instance at startup.
 */
package app.hilt.component;

import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

public interface ApplicationInjector {

    void injectApplication(DailyPositiveFocusApplication instance);
}
