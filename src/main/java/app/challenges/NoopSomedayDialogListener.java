/*
 * Provides two shared dialog click listeners whose onClick only reads a static member of a screen
 * class, chosen by a type code, and has no other effect.
 */
package app.challenges;

import android.content.DialogInterface;

import com.syvonix.dailypositivefocus.ui.challenges.ChallengesFragment;
import com.syvonix.dailypositivefocus.ui.someday.SomedayTaskInfoFragment;

public final class NoopSomedayDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    public NoopSomedayDialogListener(int type) {
        this.type = type;
    }

    /**
     * Type 0 reads the challenges constant; 1 and any other value take the default branch and read
     * the SomedayTaskInfoFragment companion.
     */
    public static final NoopSomedayDialogListener CHALLENGES = new NoopSomedayDialogListener(0);
    public static final NoopSomedayDialogListener SOMEDAY = new NoopSomedayDialogListener(1);


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only the dialog closes; the static reads have no further effect.
        switch (this.type) {
            case 0: {
                int marker = ChallengesFragment.CHALLENGES_ID;
                return;
            }
            default: {
                SomedayTaskInfoFragment.Companion companion = SomedayTaskInfoFragment.Companion;
                return;
            }
        }
    }
}
