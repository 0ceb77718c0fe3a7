package app.someday;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;
import com.syvonix.dailypositivefocus.ui.gopro.GoPremiumActivity;
import com.syvonix.dailypositivefocus.ui.someday.SomedayTaskInfoFragment;
import com.syvonix.dailypositivefocus.ui.viewmodel.ThemesViewModel;

import app.util2.ApplicationSettingsKt;
import premium.PremiumChecks;
import themes.ThemeReviewDialogFragment;

/**
 * For type 0, context is a SomedayTaskInfoFragment and host the time picker. Otherwise context is
 * a Context and host a ThemeReviewDialogFragment.
 */
public final class MultiActionClickListener implements View.OnClickListener {

    public final int type;
    public final Object context;
    public final androidx.fragment.app.m_2 host;

    public MultiActionClickListener(Object context, androidx.fragment.app.m_2 host, int type) {
        this.type = type;
        this.context = context;
        this.host = host;
    }


    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                SomedayTaskInfoFragment fragment = (SomedayTaskInfoFragment) context;
                com.google.android.material.timepicker.d_2 timePicker = (com.google.android.material.timepicker.d_2) host;
                // passes the picked hour and minute
                fragment.onTimePicked(timePicker.H0(), timePicker.a1.u);
                return;
            }
            default: {
                Context appContext = (Context) context;
                ThemeReviewDialogFragment dialog = (ThemeReviewDialogFragment) host;
                // Themes that need premium open the premium screen instead of being applied.
                if (PremiumChecks.requiresPremium(appContext, dialog.theme)) {
                    Context hostContext = dialog.o0();
                    dialog.y0(new Intent(hostContext, GoPremiumActivity.class));
                } else {
                    // In multi-background mode this theme's selection is toggled. Otherwise it
                    // replaces the single background.
                    if (ApplicationSettingsKt.isMultiBackgroundEnabled(DailyPositiveFocusApplication.Companion.getInstance())) {
                        ApplicationSettingsKt.setBackgroundSelected(appContext, !ApplicationSettingsKt.isBackgroundSelected(appContext, dialog.theme), dialog.theme);
                    } else {
                        ApplicationSettingsKt.setBackground(appContext, dialog.theme);
                    }
                    // A failure writing this flag is ignored, so the refresh and A0 call still
                    // run.
                    try {
                        ApplicationSettingsKt.putBoolean(appContext, "IS_BACKGROUND_UPDATED", true);
                    } catch (Exception e) {}
                    ((ThemesViewModel) dialog.themesViewModel.getValue()).refreshThemes();
                    dialog.A0(false, false);
                }
                return;
            }
        }
    }
}
