/*
 * One click listener class serves two unrelated buttons, and the type code picks the meaning of
 * the two stored objects. With type 0, context is a SomedayTaskInfoFragment and host is a
 * MaterialTimePicker whose time goes to the fragment. With any other type, context is a Context
 * and host is a ThemeReviewDialogFragment whose background choice is applied. A mismatched pairing
 * fails with a ClassCastException at click time.
 */
package app.someday;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;
import com.syvonix.dailypositivefocus.ui.gopro.GoPremiumActivity;
import com.syvonix.dailypositivefocus.ui.someday.SomedayTaskInfoFragment;
import com.syvonix.dailypositivefocus.ui.viewmodel.ThemesViewModel;

import app.util2.ApplicationSettingsKt;
import app.theme.ThemeBackgrounds;
import themes.ThemeReviewDialogFragment;

public final class MultiActionClickListener implements View.OnClickListener {

    public final int type;
    public final Object context;
    public final androidx.fragment.app.DialogFragment host;

    public MultiActionClickListener(Object context, androidx.fragment.app.DialogFragment host, int type) {
        this.type = type;
        this.context = context;
        this.host = host;
    }


    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                SomedayTaskInfoFragment fragment = (SomedayTaskInfoFragment) context;
                com.google.android.material.timepicker.MaterialTimePicker timePicker = (com.google.android.material.timepicker.MaterialTimePicker) host;
                // passes the picked hour and minute
                fragment.setTime(timePicker.getHour(), timePicker.getMinute());
                return;
            }
            default: {
                Context appContext = (Context) context;
                ThemeReviewDialogFragment dialog = (ThemeReviewDialogFragment) host;
                // A locked background sends the user to GoPremiumActivity, leaves every setting
                // unchanged and keeps the dialog open.
                if (ThemeBackgrounds.isBackgroundLocked(appContext, dialog.backgroundType)) {
                    Context hostContext = dialog.requireContext();
                    dialog.startActivity(new Intent(hostContext, GoPremiumActivity.class));
                } else {
                    // In random-background mode, a click toggles whether this background is in the
                    // random set by storing the opposite of its current membership. Outside that
                    // mode, it becomes the single chosen background.
                    if (ApplicationSettingsKt.isUsingRandomBackground(DailyPositiveFocusApplication.contextHelper.getAppContext())) {
                        ApplicationSettingsKt.setUseRandomBackgroundTheme(appContext, !ApplicationSettingsKt.isRandomBackgroundTheme(appContext, dialog.backgroundType), dialog.backgroundType);
                    } else {
                        ApplicationSettingsKt.setBackgroundThemeValue(appContext, dialog.backgroundType);
                    }
                    // A failure while writing the update flag is ignored, so the theme reload and
                    // the dismiss below still run.
                    try {
                        ApplicationSettingsKt.putBoolean(appContext, "IS_BACKGROUND_UPDATED", true);
                    } catch (Exception e) {}
                    ((ThemesViewModel) dialog.viewModel$delegate.getValue()).loadThemes();
                    dialog.dismiss();
                }
                return;
            }
        }
    }
}
