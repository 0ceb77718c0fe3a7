/*
 * Provides two shared dialog click listeners, picked by a type code. Pressing a button only reads
 * a static value from one of two screen classes and has no other effect.
 */
package app.challenges;

import android.content.DialogInterface;

import com.syvonix.dailypositivefocus.ui.challenges.ChallengesFragment;
import com.syvonix.dailypositivefocus.ui.journey.JourneyListFragment;

public final class NoopDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    public NoopDialogListener(int type) {
        this.type = type;
    }
    /**
     * Shared instances. Any type other than 0 behaves like JOURNEY, because the switch falls
     * through to default.
     */
    public static final NoopDialogListener CHALLENGES = new NoopDialogListener(0);
    public static final NoopDialogListener JOURNEY = new NoopDialogListener(1);


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only the dialog closes; the static reads have no further effect.
        switch (this.type) {
            case 0: {
                int marker = ChallengesFragment.CHALLENGES_ID;
                return;
            }
            default: {
                int marker = JourneyListFragment.DEFAULT_VALUE;
                return;
            }
        }
    }
}
