/*
 * Injection entry point that fills in a journey info fragment's dependencies.
 */
package app.journey.ui;

import com.syvonix.dailypositivefocus.ui.journey.JourneyInfoFragment;

public interface JourneyInfoInjector {
  void injectJourneyInfo(JourneyInfoFragment fragment);
}
