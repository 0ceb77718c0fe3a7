/*
 * Toggle listener that, on each change, calls resetNotificationChannelPreference with the
 * fragment's context and then stores the new checked state through setReminderSoundEnabled.
 */
package app.listeners3;

import android.content.Context;
import android.widget.CompoundButton;

import com.syvonix.dailypositivefocus.notifications.NotificationsFragment;

import app.util2.ApplicationSettingsKt;

public final class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final Context context;
    public final NotificationsFragment fragment;

    public NotificationToggleListener(NotificationsFragment notificationsFragment, Context context) {
        this.fragment = notificationsFragment;
        this.context = context;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        NotificationsFragment notificationsFragment = this.fragment;
        Context context = this.context;
        int i = NotificationsFragment.ZERO;
        // requireContext throws IllegalStateException when the fragment is no longer attached, so
        // in that case the setting below is not saved.
        NotificationsKt.resetNotificationChannelPreference(notificationsFragment.requireContext());
        ApplicationSettingsKt.setReminderSoundEnabled(context, z);
    }
}
