/*
 * Context-available listener that HiltMainActivityBase's constructor registers. It runs the same
 * one-time injection as inject(), reading and setting the activity's injected flag so that
 * whichever path runs first does the work.
 */
package app.hilt.component;

import com.syvonix.dailypositivefocus.MainActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class MainActivityBackCallback implements OnContextAvailableListener {

    public final HiltMainActivityBase activity;

    public MainActivityBackCallback(HiltMainActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            Refreshable component = (Refreshable) activity.generatedComponent();
            // Fails fast when the host is not a MainActivity
            MainActivity mainActivity = (MainActivity) activity;
            component.injectMainActivity();
        }
    }
}
