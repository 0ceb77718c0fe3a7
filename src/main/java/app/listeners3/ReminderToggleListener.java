/*
 * Toggle listener that, on each change, calls resetNotificationChannelPreference with the
 * fragment's context, then saves the checked state under PREFERENCES_REMINDERS_ENABLED.
 */
package app.listeners3;

import android.content.Context;
import android.widget.CompoundButton;

import com.syvonix.dailypositivefocus.notifications.NotificationsFragment;

import app.util2.ApplicationSettingsKt;

public final class ReminderToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final Context context;
    public final NotificationsFragment fragment;

    public ReminderToggleListener(NotificationsFragment notificationsFragment, Context context) {
        this.fragment = notificationsFragment;
        this.context = context;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        NotificationsFragment notificationsFragment = this.fragment;
        Context context = this.context;
        int i = NotificationsFragment.ZERO;
        // The reset uses the fragment's context while the save uses the stored one; requireContext
        // throws IllegalStateException when the fragment is detached, and the save is then
        // skipped.
        NotificationsKt.resetNotificationChannelPreference(notificationsFragment.requireContext());
        ApplicationSettingsKt.saveBoolean(context, "PREFERENCES_REMINDERS_ENABLED", z);
    }
}
