package notification;

import android.view.View;

import com.syvonix.dailypositivefocus.ui.settings.SettingsFragment;

import app.notification.NotificationBottomSheet;

/**
 * Settings rows: kind 0 exports the journal as a PDF (mode 1), kind 1 opens the battery
 * optimization information sheet.
 */
public final class NoThanksClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;
    public final int kind;

    public NoThanksClickListener(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            fragment.startExport(1);
        } else {
            new NotificationBottomSheet().show(fragment.getChildFragmentManager(), "NotificationBottomSheet");
        }
    }
}
