/*
 * Mirrors the app bar's expanded state into the challenge view model: an offset of exactly 0 marks
 * it fully expanded, and the value is recorded only while collapsingEnabled is true.
 */
package app.challenges;

import com.google.android.material.appbar.AppBarLayout;
import com.syvonix.dailypositivefocus.ui.challenges.ChallengeActivity;

public final class ChallengeAppBarListener implements AppBarLayout.OnOffsetChangedListener {
    public final ChallengeActivity activity;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        var activity = this.activity;
        if (activity.getViewModel().collapsingEnabled) {
            activity.getViewModel().appBarExpanded = offset == 0;
        }
    }

    public ChallengeAppBarListener(ChallengeActivity activity) {
        super();
        this.activity = activity;
    }
}
