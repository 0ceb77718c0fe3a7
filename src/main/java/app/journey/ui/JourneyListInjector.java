/*
 * Injection entry point that fills in a journey list fragment's dependencies.
 */
package app.journey.ui;

import com.syvonix.dailypositivefocus.ui.journey.JourneyListFragment;

public interface JourneyListInjector {
  void injectJourneyList(JourneyListFragment fragment);
}
