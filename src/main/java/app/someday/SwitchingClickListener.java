/*
 * Dialog button listener for two cases, chosen by type. Type 0 saves the task on a
 * SomedayTaskInfoFragment. Any other type opens the system content chooser for images from a
 * PhotoPickerActivity, fixing the screen orientation first and restoring it if the chooser cannot
 * start.
 */
package app.someday;

import android.content.DialogInterface;
import android.content.Intent;

import com.syvonix.dailypositivefocus.ui.someday.SomedayTaskInfoFragment;

import logging.Logger2;
import themes.PhotoPickerActivity;

public final class SwitchingClickListener implements DialogInterface.OnClickListener {

    public final int type;
    public final Object owner;

    public SwitchingClickListener(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: {
                SomedayTaskInfoFragment fragment = (SomedayTaskInfoFragment) owner;
                fragment.saveTask();
                return;
            }
            default: {
                PhotoPickerActivity activity = (PhotoPickerActivity) owner;
                try {
                    // keep the current orientation while the image picker is open
                    activity.setRequestedOrientation(activity.getResources().getConfiguration().orientation == 2 ? 6 : 7);
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("image/*");
                    // Request code 2 tags the result when it returns to the activity's
                    // onActivityResult.
                    activity.startActivityForResult(intent, 2);
                } catch (Exception e) {
                    Logger2.logException(e);
                    // -1 is SCREEN_ORIENTATION_UNSPECIFIED, which frees rotation again when the
                    // chooser fails to open.
                    activity.setRequestedOrientation(-1);
                }
                return;
            }
        }
    }
}
