/*
 * Inflates the battery and notification sheet and gives each of its three buttons a shared
 * listener class built with this fragment and a numeric kind. The kind selects the action, so the
 * listeners act on this sheet after the view is returned.
 */
package app.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.syvonix.dailypositiveaffirmations.R;

import app.listeners.MultiActionClickListener;
import app.listeners.NavigationClickListener;
import app.listeners3.SwitchClickListener;

/**
 * Battery optimization information sheet (from the settings row): ask to ignore battery
 * optimizations, open the notification channel settings, or close.
 */
public final class NotificationBottomSheet extends BottomSheetDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is returned unattached because the dialog fragment adds it to its own
        // container; attaching it here would add it twice.
        View view = inflater.inflate(R.layout.notification_bottom_sheet, container, false);
        view.findViewById(R.id.batteryOptimizationButton).setOnClickListener(new MultiActionClickListener(this, 10));
        view.findViewById(R.id.channelSettingsButton).setOnClickListener(new SwitchClickListener(this, 13));
        view.findViewById(R.id.closeButton).setOnClickListener(new NavigationClickListener(this, 11));
        return view;
    }
}
