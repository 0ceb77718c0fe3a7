/*
 * Runs when the activity's context becomes available. It marks the activity as injected and asks
 * the activity's generated component to inject it as a GoPremiumActivity. The flag stops later
 * callbacks from injecting again.
 */
package gopro;

import com.syvonix.dailypositivefocus.ui.gopro.GoPremiumActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class HiltInjectListener implements OnContextAvailableListener {

  public final InjectableActivity activity;

  public HiltInjectListener(InjectableActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(android.content.Context context) {
    if (!activity.injected) {
      activity.injected = true;

      ((GoPremiumComponent) activity.generatedComponent()).inject((GoPremiumActivity) activity);
    }
  }
}
