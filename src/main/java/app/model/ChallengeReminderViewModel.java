/*
 * Loads one reminder row by `reminderId` and turns its type, progress and completion state into
 * text for a challenge screen. `getReminder` fills the `reminder` cache on first use, so
 * `reminderId` must be set before any text, title or type method is called. A later change to
 * `reminderId` does not reload a reminder already cached. When no row is found, the text and title
 * methods return "" and the type falls back to 11. The app-bar flags are plain fields that other
 * classes read and write.
 */
package app.model;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.data.PositiveDatabaseHelper;
import app.data.ReminderData;
import app.reminders.ReminderUtils;

import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

public final class ChallengeReminderViewModel extends ViewModel {

    public boolean active = true;

    /**
     * Cache filled by `getReminder`. If the lookup returns null it stays null, so the next call
     * queries the database again.
     */
    public ReminderData reminder;

    public boolean visible = true;

    /**
     * Key passed to `getItemByTime`. `hasReminderId` counts only values above zero as set, so 0
     * and negatives read as "no reminder".
     */
    public long reminderId;

    /** The challenge screen's app bar may collapse (ChallengeAppBarListener). */
    public boolean collapsingEnabled;

    /** The challenge screen's app bar is expanded (ChallengeNavigationListener). */
    public boolean appBarExpanded;

    /**
     * Picks one of four formats: completed or ongoing first, then type 3007 or any other type. For
     * example, an ongoing non-3007 reminder with `challengeLength` 21 on day 5 formats
     * (`timeText`, 5, 21). With no reminder the result stays "".
     */
    public final String getReminderText(Context context) {
        String string2 = "";
        ReminderData result = this.getReminder();
        if (result != null) {
            ReminderData data = result;
            // Completion is checked before the type, so a finished 3007 reminder shows the
            // completed-weeks text, never its week progress.
            if (ReminderUtils.isChallengeCompleted(data)) {
                if (data.type == 3007) {
                    Object length = data.challengeLength;
                    string2 = context.getString(R.string.label_positivity_challenge_completed_weeks, new Object[]{length});
                } else {
                    Object length = data.challengeLength;
                    string2 = context.getString(R.string.label_positivity_challenge_completed, new Object[]{length});
                }
            } else if (data.type == 3007) {
                // The weekly line takes day-and-time text built without a `Context`, while the
                // daily line below needs `context` for its time text.
                Object dayAndTime = ReminderUtils.getDayAndTimeText(data);
                int ongoingWeeks = ReminderUtils.getOngoingWeeks(data);
                Object length = data.challengeLength;
                string2 = context.getString(R.string.label_positivity_challenge_reminder_week_2_line, new Object[]{dayAndTime, ongoingWeeks, length});
            } else {
                Object timeText = ReminderUtils.getTimeText(context, data);
                int ongoingDays = ReminderUtils.getOngoingDays(data);
                Object length = data.challengeLength;
                string2 = context.getString(R.string.label_positivity_challenge_reminder_day_2_line, new Object[]{timeText, ongoingDays, length});
            }
        }

        return string2;
    }

    /**
     * Maps the reminder type to a string resource through
     * `ReminderUtils.getChallengeActivityTitle`. Returns "" when no row exists.
     */
    public final String getReminderTitle(Context context) {
        String string2 = "";
        ReminderData result = this.getReminder();
        if (result != null) {
            ReminderData data = result;
            string2 = context.getString(ReminderUtils.getChallengeActivityTitle(data.type));
        }

        return string2;
    }

    public final boolean hasReminderId() {
        return this.reminderId > 0L;
    }

    /**
     * Lazy lookup that may also create the shared static `ReminderUtils.database` from the
     * application context. `JourneyViewModel` reuses the same helper instance.
     */
    public final ReminderData getReminder() {
        if (this.reminder == null) {
            if (ReminderUtils.database == null) {
                ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getContext());
            }

            PositiveDatabaseHelper database = ReminderUtils.database;
            this.reminder = database.getItemByTime(this.reminderId);
        }

        return this.reminder;
    }

    /**
     * Any type-based method called with no reminder sees 11. For example, `isSpecialChallenge` is
     * then false and `getActivityTitle` takes its default branch.
     */
    public final int getReminderType() {
        ReminderData reminderData = this.getReminder();
        return reminderData != null ? reminderData.type : 11;
    }

    /**
     * True for exactly 3003 and 3004, the two types that share the grateful-for title in
     * `getActivityTitle`.
     */
    public final boolean isSpecialChallenge() {
        int type = this.getReminderType();
        return type == 3003 || type == 3004;
    }

    /**
     * Result is whatever `isWeeklyChallenge` says for the current type. `isAffirmationChallenge`
     * and `isJourneyChallenge` return it as is and negated.
     */
    public final boolean hasValidType() {
        return ReminderUtils.isWeeklyChallenge(this.getReminderType());
    }

    /**
     * Several types share a resource: 3001, 3006 and 3007 share one, and 3003 and 3004 share
     * another. Any other value, including the fallback 11, gets `type_own_question`.
     */
    public final String getActivityTitle(Context context) {
        int titleResId;

        String title;
        int annotationName = this.getReminderType();
        switch (annotationName) {
            case 3001:
            case 3006:
            case 3007:
                titleResId = R.string.label_new_journal_entry;
                break;
            case 3002:
                titleResId = R.string.label_3_positive_things_title;
                break;
            case 3003:
            case 3004:
                titleResId = R.string.label_grateful_for_title;
                break;
            case 3005:
                titleResId = R.string.label_daily_positivity_event_challenge_title_completed;
                break;
            case 3008:
                titleResId = R.string.positive_thinking_affirmations_challenge_activity;
                break;
            case 3009:
                titleResId = R.string.love_your_self_affirmations_challenge_activity;
                break;
            case 3010:
                titleResId = R.string.smile_more_affirmations_challenge_activity;
                break;
            case 3011:
                titleResId = R.string.be_happy_affirmations_challenge_activity;
                break;
            case 3012:
                titleResId = R.string.inner_peace_affirmations_challenge_activity;
                break;
            case 3013:
                titleResId = R.string.achieving_goals_affirmations_challenge_activity;
                break;
            case 3014:
                titleResId = R.string.positive_journaling_challenge_activity;
                break;
            case 3015:
                titleResId = R.string.love_yourself_journaling_challenge_activity;
                break;
            case 3016:
                titleResId = R.string.plan_your_future_affirmations_challenge_activity;
                break;
            case 3017:
                titleResId = R.string.stop_procrastination_affirmations_challenge_activity;
                break;
            case 3018:
                titleResId = R.string.think_big_affirmations_challenge_activity;
                break;
            case 3019:
                titleResId = R.string.money_affirmations_challenge_activity;
                break;
            case 3020:
                titleResId = R.string.health_affirmations_challenge_activity;
                break;
            case 3021:
                titleResId = R.string.relationship_affirmations_challenge_activity;
                break;
            case 3022:
                titleResId = R.string.weight_loss_affirmations_challenge_activity;
                break;
            default:
                titleResId = R.string.type_own_question;
        }

        int resId = titleResId;
        title = context.getString(resId);
        return title;
    }

    // Other names the challenge screens use for the same members (aliases).

    public final String getStatusText(Context context) {
        return getReminderText(context);
    }

    public final int getCategory() {
        return getReminderType();
    }

    public final int getChallengeType() {
        return getReminderType();
    }

    /**
     * Calling this triggers the database lookup if the reminder is not cached yet.
     */
    public final boolean isCategorySelected() {
        return getReminder() != null;
    }

    public final String getChallengeTitle(Context context) {
        return getReminderTitle(context);
    }

    public final String getDefaultTitle(Context context) {
        return getActivityTitle(context);
    }

    public final boolean isAffirmationChallenge() {
        return hasValidType();
    }

    public final boolean isJourneyChallenge() {
        return !hasValidType();
    }
}
