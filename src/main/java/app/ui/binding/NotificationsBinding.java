/*
 * Gives the notification settings screen typed access to its views. inflate parses the layout with
 * no parent and passes it to bind. bind looks up eight child views by ID and picks the first
 * missing one with a chained conditional, throwing a NullPointerException that names it. Only
 * after every view is found does bind cast the root to ScrollView and call the private
 * constructor. Every instance therefore comes from bind and has no null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.dailypositiveaffirmations.R;

/**
 * View binding of the notification settings screen (layout notifications).
 */
public final class NotificationsBinding implements ViewBinding {
    /**
     * Private, unlike the child fields; outside code reaches it through getRoot.
     */
    private final ScrollView rootView;
    public final SwitchMaterial disableSwitch;
    public final SwitchMaterial soundSwitch;
    public final LinearLayout selectToneLayout;
    public final TextView reminderTone;
    public final LinearLayout batteryOptimazationLayout;
    public final LinearLayout batteryOptimazationExtraInfoLayout;
    public final TextView batteryExtraTitle;
    public final TextView batteryExtraInfo;

    private NotificationsBinding(ScrollView rootView, SwitchMaterial disableSwitch, SwitchMaterial soundSwitch, LinearLayout selectToneLayout, TextView reminderTone, LinearLayout batteryOptimazationLayout, LinearLayout batteryOptimazationExtraInfoLayout, TextView batteryExtraTitle, TextView batteryExtraInfo) {
        this.rootView = rootView;
        this.disableSwitch = disableSwitch;
        this.soundSwitch = soundSwitch;
        this.selectToneLayout = selectToneLayout;
        this.reminderTone = reminderTone;
        this.batteryOptimazationLayout = batteryOptimazationLayout;
        this.batteryOptimazationExtraInfoLayout = batteryOptimazationExtraInfoLayout;
        this.batteryExtraTitle = batteryExtraTitle;
        this.batteryExtraInfo = batteryExtraInfo;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attaching means the root gets no layout params from a container
        // until the caller adds it somewhere.
        return bind(inflater.inflate(R.layout.notifications, null, false));
    }

    @NonNull
    public static NotificationsBinding bind(@NonNull View rootView) {
        SwitchMaterial disableSwitch = ViewBindings.findChildViewById(rootView, R.id.disableSwitch);
        SwitchMaterial soundSwitch = ViewBindings.findChildViewById(rootView, R.id.soundSwitch);
        LinearLayout selectToneLayout = ViewBindings.findChildViewById(rootView, R.id.selectToneLayout);
        TextView reminderTone = ViewBindings.findChildViewById(rootView, R.id.reminderTone);
        LinearLayout batteryOptimazationLayout = ViewBindings.findChildViewById(rootView, R.id.batteryOptimazationLayout);
        LinearLayout batteryOptimazationExtraInfoLayout = ViewBindings.findChildViewById(rootView, R.id.batteryOptimazationExtraInfoLayout);
        TextView batteryExtraTitle = ViewBindings.findChildViewById(rootView, R.id.batteryExtraTitle);
        TextView batteryExtraInfo = ViewBindings.findChildViewById(rootView, R.id.batteryExtraInfo);
        // Yields the ID of the first null view in declaration order, or 0 when none is null; this
        // relies on 0 never being a valid resource ID. Example: with soundSwitch and
        // batteryExtraInfo both missing, missing equals R.id.soundSwitch, because disableSwitch is
        // checked first and was found.
        int missing = disableSwitch == null ? R.id.disableSwitch : soundSwitch == null ? R.id.soundSwitch : selectToneLayout == null ? R.id.selectToneLayout : reminderTone == null ? R.id.reminderTone : batteryOptimazationLayout == null ? R.id.batteryOptimazationLayout : batteryOptimazationExtraInfoLayout == null ? R.id.batteryOptimazationExtraInfoLayout : batteryExtraTitle == null ? R.id.batteryExtraTitle : batteryExtraInfo == null ? R.id.batteryExtraInfo : 0;
        if (missing != 0) {
            // getResourceName gives the readable package:type/entry form of the missing ID for the
            // message.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missing)));
        }
        // The cast happens only after all checks pass, so a root that is not a ScrollView fails
        // with ClassCastException, not with the missing-view message.
        return new NotificationsBinding((ScrollView) rootView, disableSwitch, soundSwitch, selectToneLayout, reminderTone, batteryOptimazationLayout, batteryOptimazationExtraInfoLayout, batteryExtraTitle, batteryExtraInfo);
    }
}
