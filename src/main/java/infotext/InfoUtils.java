/*
 * Maps a numeric info type to the localized heading text of its info dialog. The one method walks
 * a chain of switches: 301 is tested first on its own, then each switch's default hands the same
 * id to the next switch, which covers 1 to 9, then 11 to 13, then 100, then 104 and 107 to 119,
 * then 2001 and 2002, then 4001, and last 401, 3001 to 3022 and 10000 to 10004. Each matching case
 * sets the title and a label that meet at one null check before the return. An id that no switch
 * lists returns a fixed English fallback instead. Nothing is shared between calls; each call reads
 * only its arguments and the context's resources.
 */
package infotext;

import android.content.Context;

import com.syvonix.dailypositiveaffirmations.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Title of an info type (the info dialog's heading). In the first commit this method sits,
 * merged, in dynamite/DynamiteUtils.java, which stays out of the build because of the
 * play-services internals around it; this is the app's own InfoUtils the callers name.
 */
public final class InfoUtils {

    /**
     * The private constructor keeps outside code from creating instances; callers use the static
     * method on the class directly.
     */
    private InfoUtils() {
    }

    /**
     * Returns the title for info type i, read from context's string resources, so the language
     * follows that context's configuration. Several ids share one resource (3005 and 3006, 2002
     * and 10003). Any int is accepted: ids without a case get the fallback text rather than an
     * exception.
     */
    public static final String getInfoTitle(Context context, int i) {
        // Java's definite-assignment rule makes every path that reaches the final null check set
        // this, so a new case that forgets to assign it will not compile.
        String string;
        // Description handed to the null check; it only shows up in the exception text if the
        // title is null and has no effect on the returned value. Each case keeps its own copy,
        // often shortened with an ellipsis, of the call that produced the title.
        String message;
        // Fails at once with an exception naming the parameter "context" when it is null, before
        // any lookup is tried.
        Intrinsics.checkNotNullParameter(context, "context");
        // 301 is checked apart from the chain and goes straight to the else branch at the end, so
        // it never reaches the switches. Example: i = 301 gives someday_task_info_title, while i =
        // 10002 passes every switch and gives someday_tasks_info_title, a different resource.
        if (i != 301) {
            // First switch, ids 1 to 9. Its default, like each default below, is the last label of
            // its switch, so once the nested switch finishes, control leaves every enclosing
            // switch and reaches the null check. A case label added after a default would be run
            // by fall-through and overwrite the title already set.
            switch (i) {
                case 1:
                    string = context.getString(R.string.morning_questions_info_title);
                    message = "context.getString(R.stri\u2026ing_questions_info_title)";
                    break;
                case 2:
                    string = context.getString(R.string.before_sleep_info_title);
                    message = "context.getString(R.stri\u2026.before_sleep_info_title)";
                    break;
                case 3:
                    string = context.getString(R.string.time_to_go_sleep_info_title);
                    message = "context.getString(R.stri\u2026e_to_go_sleep_info_title)";
                    break;
                case 4:
                    string = context.getString(R.string.before_breakfast_info_title);
                    message = "context.getString(R.stri\u2026ore_breakfast_info_title)";
                    break;
                case 5:
                    string = context.getString(R.string.before_lunch_info_title);
                    message = "context.getString(R.stri\u2026.before_lunch_info_title)";
                    break;
                case 6:
                    string = context.getString(R.string.before_dinner_info_title);
                    message = "context.getString(R.stri\u2026before_dinner_info_title)";
                    break;
                case 7:
                    string = context.getString(R.string.before_work_info_title);
                    // For 7, 8 and 9 the label holds the whole call text, unshortened; as it only
                    // feeds the exception message, the difference does not change what is
                    // returned.
                    message = "context.getString(R.string.before_work_info_title)";
                    break;
                case 8:
                    string = context.getString(R.string.after_lunch_info_title);
                    message = "context.getString(R.string.after_lunch_info_title)";
                    break;
                case 9:
                    string = context.getString(R.string.after_work_info_title);
                    message = "context.getString(R.string.after_work_info_title)";
                    break;
                // Ids outside 1 to 9 land here. 10 has no case in this switch or any later one, so
                // it passes down the whole chain to the fallback text.
                default:
                    // Second switch, ids 11 to 13. Example: i = 12 misses every case of the first
                    // switch, takes its default, and matches case 12 here, giving
                    // know_me_more_info_title.
                    switch (i) {
                        case 11:
                            // 11 reads the general label_my_journey string rather than a resource
                            // from the ..._info_title family used by its neighbours.
                            string = context.getString(R.string.label_my_journey);
                            message = "context.getString(R.string.label_my_journey)";
                            break;
                        case 12:
                            string = context.getString(R.string.know_me_more_info_title);
                            message = "context.getString(R.stri\u2026.know_me_more_info_title)";
                            break;
                        case 13:
                            string = context.getString(R.string.weekly_review_info_title);
                            message = "context.getString(R.stri\u2026weekly_review_info_title)";
                            break;
                        default:
                            // Third switch, holding 100 only; its default passes every other id on
                            // unchanged.
                            switch (i) {
                                case 100:
                                    string = context.getString(R.string.random_affirmation_info_title);
                                    message = "context.getString(R.stri\u2026m_affirmation_info_title)";
                                    break;
                                default:
                                    // Fourth switch, 104 and 107 to 119. 101 to 103, 105 and 106
                                    // have no case here or later, so e.g. i = 105 falls through
                                    // this default and the three after it and returns the fallback
                                    // text.
                                    switch (i) {
                                        case 104:
                                            string = context.getString(R.string.my_affirmation_info_title);
                                            message = "context.getString(R.stri\u2026y_affirmation_info_title)";
                                            break;
                                        case 107:
                                            string = context.getString(R.string.positive_thinking_affirmation_info_title);
                                            message = "context.getString(R.stri\u2026g_affirmation_info_title)";
                                            break;
                                        case 108:
                                            string = context.getString(R.string.be_happy_affirmation_info_title);
                                            message = "context.getString(R.stri\u2026y_affirmation_info_title)";
                                            break;
                                        case 109:
                                            string = context.getString(R.string.love_your_self_affirmation_info_title);
                                            message = "context.getString(R.stri\u2026f_affirmation_info_title)";
                                            break;
                                        case 110:
                                            string = context.getString(R.string.smile_more_affirmation_info_title);
                                            message = "context.getString(R.stri\u2026e_affirmation_info_title)";
                                            break;
                                        case 111:
                                            string = context.getString(R.string.inner_peace_affirmation_info_title);
                                            message = "context.getString(R.stri\u2026e_affirmation_info_title)";
                                            break;
                                        case 112:
                                            string = context.getString(R.string.plan_your_future_affirmation_info_title);
                                            message = "context.getString(R.stri\u2026e_affirmation_info_title)";
                                            break;
                                        case 113:
                                            string = context.getString(R.string.achieving_goals_affirmation_info_title);
                                            message = "context.getString(R.stri\u2026s_affirmation_info_title)";
                                            break;
                                        case 114:
                                            string = context.getString(R.string.stop_procrastination_affirmation_info_title);
                                            message = "context.getString(R.stri\u2026n_affirmation_info_title)";
                                            break;
                                        case 115:
                                            string = context.getString(R.string.think_big_affirmation_info_title);
                                            message = "context.getString(R.stri\u2026g_affirmation_info_title)";
                                            break;
                                        case 116:
                                            string = context.getString(R.string.money_affirmation_info_title);
                                            message = "context.getString(R.stri\u2026y_affirmation_info_title)";
                                            break;
                                        case 117:
                                            string = context.getString(R.string.health_affirmation_info_title);
                                            message = "context.getString(R.stri\u2026h_affirmation_info_title)";
                                            break;
                                        case 118:
                                            string = context.getString(R.string.relationship_affirmation_info_title);
                                            message = "context.getString(R.stri\u2026p_affirmation_info_title)";
                                            break;
                                        case 119:
                                            string = context.getString(R.string.weight_loss_affirmation_info_title);
                                            message = "context.getString(R.stri\u2026s_affirmation_info_title)";
                                            break;
                                        default:
                                            // Fifth switch, 2001 and 2002. 2002 reads
                                            // positivity_journal_title, the same resource that
                                            // 10003 reads further down, so both ids show the same
                                            // heading.
                                            switch (i) {
                                                case 2001:
                                                    string = context.getString(R.string.positive_questions_info_title);
                                                    message = "context.getString(R.stri\u2026ive_questions_info_title)";
                                                    break;
                                                case 2002:
                                                    string = context.getString(R.string.positivity_journal_title);
                                                    message = "context.getString(R.stri\u2026positivity_journal_title)";
                                                    break;
                                                default:
                                                    // Sixth switch, holding 4001 only; any other id goes
                                                    // on to the last switch.
                                                    switch (i) {
                                                        case 4001:
                                                            string = context.getString(R.string.positive_writing_info_title);
                                                            message = "context.getString(R.stri\u2026itive_writing_info_title)";
                                                            break;
                                                        default:
                                                            // Last switch, 401, 3001 to 3022 and 10000 to 10004.
                                                            // Its default is the only path that returns without
                                                            // passing the null check. Example: i = 401 passes
                                                            // the earlier five defaults and matches here, giving
                                                            // themes_info_title.
                                                            switch (i) {
                                                                case 401:
                                                                    string = context.getString(R.string.themes_info_title);
                                                                    message = "context.getString(R.string.themes_info_title)";
                                                                    break;
                                                                case 3001:
                                                                    // Challenge titles come from mixed resource
                                                                    // families: label_ strings for 3001 and 3003 to
                                                                    // 3007, a notify title for 3002, and
                                                                    // ..._challenge_info_title strings for 3008 to 3022.
                                                                    string = context.getString(R.string.label_daily_positivity_challenge);
                                                                    message = "context.getString(R.stri\u2026ily_positivity_challenge)";
                                                                    break;
                                                                case 3002:
                                                                    string = context.getString(R.string.three_positive_challenge_notify_title);
                                                                    message = "context.getString(R.stri\u2026e_challenge_notify_title)";
                                                                    break;
                                                                case 3003:
                                                                    string = context.getString(R.string.label_daily_gratitude_challenge_morning);
                                                                    message = "context.getString(R.stri\u2026titude_challenge_morning)";
                                                                    break;
                                                                case 3004:
                                                                    string = context.getString(R.string.label_daily_gratitude_challenge_evening);
                                                                    message = "context.getString(R.stri\u2026titude_challenge_evening)";
                                                                    break;
                                                                // 3005 and 3006 share one title.
                                                                case 3005:
                                                                case 3006:
                                                                    string = context.getString(R.string.label_know_yourself_better_challenge);
                                                                    message = "context.getString(R.stri\u2026ourself_better_challenge)";
                                                                    break;
                                                                case 3007:
                                                                    string = context.getString(R.string.label_weekly_review_challenge_evening);
                                                                    message = "context.getString(R.stri\u2026review_challenge_evening)";
                                                                    break;
                                                                case 3008:
                                                                    // There is no fixed offset from an affirmation id
                                                                    // (107 to 119) to its challenge id: 3008 reads
                                                                    // positive thinking like 107, but 3009 reads love
                                                                    // your self like 109 and 3011 reads be happy like
                                                                    // 108, so each pairing has to be checked case by
                                                                    // case.
                                                                    string = context.getString(R.string.positive_thinking_affirmations_challenge_info_title);
                                                                    message = "context.getString(R.stri\u2026ons_challenge_info_title)";
                                                                    break;
                                                                case 3009:
                                                                    string = context.getString(R.string.love_your_self_affirmations_challenge_info_title);
                                                                    message = "context.getString(R.stri\u2026ons_challenge_info_title)";
                                                                    break;
                                                                case 3010:
                                                                    string = context.getString(R.string.smile_more_affirmations_challenge_info_title);
                                                                    message = "context.getString(R.stri\u2026ons_challenge_info_title)";
                                                                    break;
                                                                case 3011:
                                                                    string = context.getString(R.string.be_happy_affirmations_challenge_info_title);
                                                                    message = "context.getString(R.stri\u2026ons_challenge_info_title)";
                                                                    break;
                                                                case 3012:
                                                                    string = context.getString(R.string.inner_peace_affirmations_challenge_info_title);
                                                                    message = "context.getString(R.stri\u2026ons_challenge_info_title)";
                                                                    break;
                                                                case 3013:
                                                                    string = context.getString(R.string.achieving_goals_affirmations_challenge_info_title);
                                                                    message = "context.getString(R.stri\u2026ons_challenge_info_title)";
                                                                    break;
                                                                case 3014:
                                                                    // 3014 and 3015 read journaling titles in the middle
                                                                    // of the affirmation titles; from 3016 to 3022 the
                                                                    // remaining affirmation titles follow in the same
                                                                    // order as 112 and 114 to 119.
                                                                    string = context.getString(R.string.positive_journaling_challenge_info_title);
                                                                    message = "context.getString(R.stri\u2026ing_challenge_info_title)";
                                                                    break;
                                                                case 3015:
                                                                    string = context.getString(R.string.love_yourself_journaling_challenge_info_title);
                                                                    message = "context.getString(R.stri\u2026ing_challenge_info_title)";
                                                                    break;
                                                                case 3016:
                                                                    string = context.getString(R.string.plan_your_future_affirmations_challenge_info_title);
                                                                    message = "context.getString(R.stri\u2026ons_challenge_info_title)";
                                                                    break;
                                                                case 3017:
                                                                    string = context.getString(R.string.stop_procrastination_affirmations_challenge_info_title);
                                                                    message = "context.getString(R.stri\u2026ons_challenge_info_title)";
                                                                    break;
                                                                case 3018:
                                                                    string = context.getString(R.string.think_big_affirmations_challenge_info_title);
                                                                    message = "context.getString(R.stri\u2026ons_challenge_info_title)";
                                                                    break;
                                                                case 3019:
                                                                    string = context.getString(R.string.money_affirmations_challenge_info_title);
                                                                    message = "context.getString(R.stri\u2026ons_challenge_info_title)";
                                                                    break;
                                                                case 3020:
                                                                    string = context.getString(R.string.health_affirmations_challenge_info_title);
                                                                    message = "context.getString(R.stri\u2026ons_challenge_info_title)";
                                                                    break;
                                                                case 3021:
                                                                    string = context.getString(R.string.relationship_affirmations_challenge_info_title);
                                                                    message = "context.getString(R.stri\u2026ons_challenge_info_title)";
                                                                    break;
                                                                case 3022:
                                                                    string = context.getString(R.string.weight_loss_affirmations_challenge_info_title);
                                                                    message = "context.getString(R.stri\u2026ons_challenge_info_title)";
                                                                    break;
                                                                case 10000:
                                                                    // 10000 reads a _companion variant of the
                                                                    // positive-questions title, a separate resource from
                                                                    // positive_questions_info_title, which 2001 reads.
                                                                    string = context.getString(R.string.positive_questions_info_title_companion);
                                                                    message = "context.getString(R.stri\u2026ons_info_title_companion)";
                                                                    break;
                                                                case 10001:
                                                                    string = context.getString(R.string.affirmations_info_title);
                                                                    message = "context.getString(R.stri\u2026.affirmations_info_title)";
                                                                    break;
                                                                case 10002:
                                                                    // Plural someday_tasks_info_title; 301 above reads
                                                                    // the singular someday_task_info_title, so the two
                                                                    // ids can show different headings.
                                                                    string = context.getString(R.string.someday_tasks_info_title);
                                                                    message = "context.getString(R.stri\u2026someday_tasks_info_title)";
                                                                    break;
                                                                case 10003:
                                                                    // 10003 returns the same title as 2002.
                                                                    string = context.getString(R.string.positivity_journal_title);
                                                                    message = "context.getString(R.stri\u2026positivity_journal_title)";
                                                                    break;
                                                                case 10004:
                                                                    string = context.getString(R.string.challenges_info_title);
                                                                    message = "context.getString(R.string.challenges_info_title)";
                                                                    break;
                                                                // This return leaves string and message unassigned,
                                                                // which compiles only because the method exits here;
                                                                // the caller still always gets non-null text.
                                                                default:
                                                                    // Ids with no case, e.g. 10 or 105, return this
                                                                    // fixed English text, not a resource string.
                                                                    return "Unknown info type";
                                                            }
                                                    }
                                            }
                                    }
                            }
                    }
            }
        } else {
            // Reached only when i is exactly 301; after this the shared null check runs as for the
            // switch cases.
            string = context.getString(R.string.someday_task_info_title);
            message = "context.getString(R.stri\u2026.someday_task_info_title)";
        }
        // Throws, quoting message, if getString gave null. Every path except the fallback return
        // passes through here, so each case has to set the label together with its title.
        Intrinsics.checkNotNullExpressionValue(string, message);
        // The resource text is returned as read, with no trimming or change of case.
        return string;
    }
}
