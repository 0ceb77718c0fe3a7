/*
 * Shares one dialog click listener class across three screens. There is one constant instance per
 * screen, and onClick branches on its buttonId to the journey info, daily questions or someday
 * task fragment class.
 */
package app.journey.ui;

import android.content.DialogInterface;

import com.syvonix.dailypositivefocus.ui.journey.JourneyInfoFragment;
import com.syvonix.dailypositivefocus.ui.questions.DailyPositiveQuestionsFragment;
import com.syvonix.dailypositivefocus.ui.someday.SomedayTaskInfoFragment;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public static final DialogClickListener JOURNEY_INFO_POSITIVE = new DialogClickListener(0);
    public static final DialogClickListener QUESTIONS_POSITIVE = new DialogClickListener(1);
    public static final DialogClickListener SOMEDAY_POSITIVE = new DialogClickListener(2);

    /**
     * Selects the branch taken in onClick: 0 for journey info, 1 for questions, and anything else
     * for someday tasks.
     */
    public final int buttonId;

    public DialogClickListener(int buttonId) {
        this.buttonId = buttonId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog and which arguments are not read; only the id fixed at construction decides
        // the branch.
        switch (buttonId) {
            case 0: {
                JourneyInfoFragment.Companion companion = JourneyInfoFragment.companion;
                return;
            }
            case 1: {
                int defaultGroup = DailyPositiveQuestionsFragment.DEFAULT_GROUP;
                return;
            }
            // Any id other than 0 or 1 lands here, including the SOMEDAY_POSITIVE value 2.
            default: {
                SomedayTaskInfoFragment.Companion companion = SomedayTaskInfoFragment.Companion;
                return;
            }
        }
    }
}
