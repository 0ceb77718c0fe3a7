/*
 * Declares the injection entry point that fills a GoPremiumActivity's dependencies.
 */
package gopro;

import com.syvonix.dailypositivefocus.ui.gopro.GoPremiumActivity;

public interface GoPremiumComponent {
  void inject(GoPremiumActivity activity);
}
