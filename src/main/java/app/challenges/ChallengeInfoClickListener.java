/*
 * Handles a click in the challenge info sheet by taking one of three routes: a premium screen when
 * the reminder type calls for the premium hint, the challenge setup flow when no challenge is
 * attached, or the detail screen for the given challenge. Any exception while launching is logged
 * and swallowed, so a failed click simply does nothing.
 */
package app.challenges;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.syvonix.dailypositivefocus.ui.challenges.ChallengeActivity;
import com.syvonix.dailypositivefocus.ui.challenges.ChallengeInfoFragment;
import com.syvonix.dailypositivefocus.ui.gopro.GoPremiumActivity;

import app.data.ReminderData;
import app.model.ReminderSetupViewModel;
import app.reminders.ReminderUtils;
import logging.Logger2;
import utils.ViewUtils;

public final class ChallengeInfoClickListener implements View.OnClickListener {
    public final ReminderData challenge;
    public final ChallengeInfoFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        ChallengeInfoFragment fragment = this.fragment;
        ReminderData reminderData = challenge;
        try {
            Intent intent;
            // The premium check comes first, so even an existing challenge opens the premium
            // screen whenever the hint applies.
            if (ReminderUtils.shouldShowPremiumHint(fragment.getViewModel().getReminderType())) {
                GoPremiumActivity.Launcher launcher = GoPremiumActivity.launcher;
                Context context = fragment.requireContext();
                intent = new Intent(context, GoPremiumActivity.class);
            } else if (reminderData == null) {
                // The step is set to HOW_MANY_DAYS before setup opens. Setup is opened by a helper
                // rather than by an intent, so this branch returns before startActivity.
                fragment.getViewModel().step.setValue(ReminderSetupViewModel.SetupStep.HOW_MANY_DAYS);
                ViewUtils.openChallengeSetup(fragment.requireActivity(), fragment.getViewModel().getReminderType());
                return;
            } else {
                // The challenge's timeStamp is what is passed into the detail intent.
                intent = ChallengeActivity.Companion.createIntent(fragment.requireContext(), reminderData.timeStamp);
            }
            fragment.startActivity(intent);
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    public ChallengeInfoClickListener(ChallengeInfoFragment challengeInfoFragment, ReminderData reminderData) {
        this.fragment = challengeInfoFragment;
        this.challenge = reminderData;
    }
}
