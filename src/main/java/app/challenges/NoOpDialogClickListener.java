/*
 * Dialog button listener whose onClick branch is fixed by an index given at construction; the
 * three shared constants use indexes 0, 1 and 2. Each branch only reads a static member of another
 * class into a local and returns, without further action.
 */
package app.challenges;

import android.content.DialogInterface;

import com.syvonix.dailypositivefocus.ui.challenges.ChallengeActivity;
import com.syvonix.dailypositivefocus.ui.journey.JourneyInfoFragment;
import com.syvonix.dailypositivefocus.ui.questions.DailyPositiveQuestionsFragment;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener CHALLENGE_CLICK = new NoOpDialogClickListener(0);
    public static final NoOpDialogClickListener JOURNEY_CLICK = new NoOpDialogClickListener(1);
    public static final NoOpDialogClickListener QUESTIONS_CLICK = new NoOpDialogClickListener(2);

    public final int index;

    public NoOpDialogClickListener(int val) {
        index = val;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Indexes other than 0 and 1, including 2, all take the default branch.
        switch(index){
            case 0:
                ChallengeActivity.Companion launcher = ChallengeActivity.Companion;
                return;
            case 1:
                JourneyInfoFragment.Companion companion = JourneyInfoFragment.Companion;
                return;
            default:
                int defaultGroup = DailyPositiveQuestionsFragment.DEFAULT_GROUP;
                return;
        }
    }

}
