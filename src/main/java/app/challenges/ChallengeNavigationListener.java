/*
 * Adapts the challenge screen's header and app bar to each navigation destination. The journey
 * list and affirmation challenge destinations enable collapsing, show the category title when a
 * category is selected, and re-expand the app bar if the view model recorded it as expanded. Every
 * other destination shows the default title, hides the header and collapses the bar. It shares
 * collapsingEnabled and appBarExpanded with ChallengeAppBarListener, which records offsets only
 * while collapsingEnabled is set, so the flag written here decides whether later scroll offsets
 * are remembered.
 */
package app.challenges;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.ui.challenges.ChallengeActivity;

import app.reminders.ReminderUtils;

public final class ChallengeNavigationListener implements NavController.OnDestinationChangedListener {
    /**
     * Host activity whose view model and view binding every branch reads and updates.
     */
    public final ChallengeActivity activity;

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        var activity = this.activity;

        // The destination id alone picks one of three branches; the arguments bundle is not read.
        int id = destination.getId();
        if (id == R.id.nav_journey_list_fragment) {
            activity.getViewModel().collapsingEnabled = true;
            if (activity.getViewModel().isCategorySelected()) {
                activity.binding.collapsingToolbar.setTitle(
                        activity.getString(ReminderUtils.getCategoryTitleRes(activity.getViewModel().getCategory())));
            }
            // Restores the expansion remembered by ChallengeAppBarListener, so returning to this
            // screen reopens the header only if it was open before; a collapsed bar is left as it
            // is.
            if (activity.getViewModel().appBarExpanded) {
                activity.binding.appBar.setExpanded(true);
            }
            activity.binding.headerContainer.setVisibility(View.VISIBLE);
        } else if (id == R.id.nav_affirmation_challenge) {
            activity.getViewModel().collapsingEnabled = true;
            activity.binding.toolbar.setTitle(activity.getViewModel().getChallengeTitle(activity));
            if (activity.getViewModel().isCategorySelected()) {
                activity.binding.collapsingToolbar.setTitle(
                        activity.getString(ReminderUtils.getCategoryTitleRes(activity.getViewModel().getCategory())));
            }
            activity.binding.subtitle.setVisibility(View.VISIBLE);
            TextView subtitle = activity.binding.subtitle;
            int subtitleRes;
            // Category codes 3008–3013 and 3016–3022 each pick their own subtitle string; any
            // other code, for example 3014, reaches the default branch.
            switch (activity.getViewModel().getCategory()) {
                case 3008:
                    subtitleRes = R.string.positive_thinking_affirmations_challenge_activity_sub_title;
                    break;
                case 3009:
                    subtitleRes = R.string.love_your_self_affirmations_challenge_activity_sub_title;
                    break;
                case 3010:
                    subtitleRes = R.string.smile_more_affirmations_challenge_activity_sub_title;
                    break;
                case 3011:
                    subtitleRes = R.string.be_happy_affirmations_challenge_activity_sub_title;
                    break;
                case 3012:
                    subtitleRes = R.string.inner_peace_affirmations_challenge_activity_sub_title;
                    break;
                case 3013:
                    subtitleRes = R.string.achieving_goals_affirmations_challenge_activity_sub_title;
                    break;
                case 3016:
                    subtitleRes = R.string.plan_your_future_affirmations_challenge_activity_sub_title;
                    break;
                case 3017:
                    subtitleRes = R.string.stop_procrastination_affirmations_challenge_activity_sub_title;
                    break;
                case 3018:
                    subtitleRes = R.string.think_big_affirmations_challenge_activity_sub_title;
                    break;
                case 3019:
                    subtitleRes = R.string.money_affirmations_challenge_activity_sub_title;
                    break;
                case 3020:
                    subtitleRes = R.string.health_affirmations_challenge_activity_sub_title;
                    break;
                case 3021:
                    subtitleRes = R.string.relationship_affirmations_challenge_activity_sub_title;
                    break;
                case 3022:
                    subtitleRes = R.string.weight_loss_affirmations_challenge_activity_sub_title;
                    break;
                default:
                    subtitleRes = R.string.type_own_question;
                    break;
            }
            subtitle.setText(activity.getString(subtitleRes));
            if (activity.getViewModel().appBarExpanded) {
                activity.binding.appBar.setExpanded(true);
            }
            activity.binding.headerContainer.setVisibility(View.GONE);
        } else {
            if (activity.getViewModel().isCategorySelected()) {
                activity.binding.collapsingToolbar.setTitle(activity.getViewModel().getDefaultTitle(activity));
            }
            activity.binding.headerContainer.setVisibility(View.GONE);
            // collapsingEnabled is cleared before collapsing the bar, so the offset changes caused
            // by setExpanded(false) no longer overwrite appBarExpanded, keeping the state to
            // restore when a collapsing destination is shown again.
            activity.getViewModel().collapsingEnabled = false;
            activity.binding.appBar.setExpanded(false);
        }
    }

    public ChallengeNavigationListener(ChallengeActivity activity) {
        super();
        this.activity = activity;
    }
}
