/*
 * Turns the numeric reminder, affirmation and challenge type codes of a positivity app into string
 * and array resource ids, display texts, grouped type lists and premium locks, and works out
 * challenge progress (day or week number, completion) from the start and end times in
 * ReminderData. The working methods live in the companion object and call each other: text
 * builders such as getChallengeReminderText and getNotifyTitleText combine getTimeText,
 * getDayAndTimeText, getOngoingDays, getOngoingWeeks and isChallengeCompleted. Database reads go
 * through one PositiveDatabaseHelper kept in the companion's database field, which getDatabase or
 * an inline null check creates on first use. The rest are small coroutine, collection,
 * checked-arithmetic and date helpers, many also reachable through one-line alias methods near the
 * end. The class itself implements several callback interfaces, most with empty bodies.
 */
package app.reminders

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.os.Looper
import android.text.format.DateFormat
import app.data.PositiveDatabaseHelper
import app.data.ReminderData
import app.util2.ApplicationSettingsKt
import logging.Logger2
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.internal.util.zzbj
import com.google.android.gms.ads.rewarded.RewardItem
import com.syvonix.dailypositiveaffirmations.R
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication
import app.util.c90
import app.util.ce
import app.util.ii0
import app.util.ip
import app.util.jb2
import app.util.lj0
import com.google.crypto.tink.subtle.EngineWrapper
import app.util.p02
import app.util.pj1
import app.util.qx
import app.util.so1
import app.util.vk
import app.util.xf0
import app.util.z60
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Executor
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.DateTimeField
import org.joda.time.Days
import org.joda.time.IllegalFieldValueException
import org.joda.time.Weeks
import org.joda.time.format.DateTimeFormat

/**
 * Instances carry no state of their own; they exist to be handed out as implementations of the
 * listed interfaces, and the companion builds four of them eagerly.
 */
class ReminderUtils() : p02, qx, so1, EngineWrapper<Any>, ii0, OnUserEarnedRewardListener, pj1, jb2, r8.g_2, n3.g_2, zzbj {

    /**
     * The argument is discarded; this only forwards to the no-argument constructor, so both ways
     * of building the class give the same empty object.
     */
    constructor(ignored: Any?) : this()

    /**
     * With a provider the KeyPairGenerator comes from that provider, and with a null provider the
     * default provider lookup is used. An algorithm name s that no provider supports throws
     * NoSuchAlgorithmException to the caller.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(s: String?, provider: Provider?): Any {
        return provider?.let {
            KeyPairGenerator.getInstance(s, provider)
        } ?: KeyPairGenerator.getInstance(s)
    }

    /**
     * The cast is unchecked, so an argument that is not a z60 throws ClassCastException before
     * destroy is reached.
     */
    override fun a(obj: Any) {
        (obj as z60).destroy()
    }

    /**
     * The no-argument zza always returns the boxed Int -1 as Any.
     */
    override fun zza(): Any {

        return -1
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {}

    override fun b(th: Throwable?, str: String?) {}

    /**
     * As in a, the cast is unchecked, so an argument that is not an xf0 throws ClassCastException.
     */
    override fun zza(obj: Any) {
        (obj as xf0).zzq()
    }

    override fun d() {}

    override fun J(th: Throwable?) {}

    override fun e(th: Throwable?, str: String?, f: Float) {}

    companion object {
        /**
         * This is the one PositiveDatabaseHelper that every database read in this file goes
         * through. It stays null until getDatabase or one of the inline null checks builds it with
         * the application context. A helper assigned from outside is reused as it is.
         */
        @JvmField
        var database: PositiveDatabaseHelper? = null

        // The name the helper was first declared under (used below and by Kotlin callers).
        var databaseHelper: PositiveDatabaseHelper?
            get() = database
            set(value) {
                // The setter writes straight through to database, so the property and the field
                // can never hold different helpers.
                database = value
            }

        @JvmField
        var strings: Array<String>? = null

        @JvmField
        var cachedInstance: ReminderUtils? = null

        @JvmField
        val adsHandlerTwo = ip(2)

        @JvmField
        val sharedInstance = ReminderUtils()

        @JvmField
        val adsHandlerFour = c90(4)

        @JvmField
        val adsHandlerFive = ip(5)

        @JvmField
        val secondInstance = ReminderUtils()

        @JvmField
        val adsHandlerSix = ce(6)

        @JvmField
        val thirdInstance = ReminderUtils()

        @JvmField
        val fourthInstance = ReminderUtils()

        @JvmStatic
        fun getConsoleUrl(projectId: String?, packageName: String?): String {
            // The three %s slots get the fixed console host, projectId and packageName, in that
            // order. String.format writes a null projectId or packageName as the text null, so a
            // null input never throws here.
            return String.format("%s/project/%s/performance/app/android:%s",
                "https://console.firebase.google.com",
                projectId,
                packageName)
        }

        // Java's getChallengeTypes() is the challenges grid list below (getChallengeTypes()).
        @get:JvmName("getChallengeTypeList")
        @JvmStatic
        val challengeTypes: List<Int>
            get() {
                // A new list is built on every read, so callers may change it freely. The order is
                // the eleven question types (12, 13, then the time-of-day types), then the
                // affirmation types, some gated by premium, then the affirmation challenges. For
                // example, without premium and with no own affirmations the list is 12, 13, 1, 4,
                // 7, 5, 8, 9, 6, 3, 2, 107, 108, 109, 117, 118, followed by the thirteen codes
                // from getAffirmationChallengeTypes.
                val arrayList = ArrayList<Int>()
                arrayList.add(12)
                arrayList.add(13)
                arrayList.add(1)
                arrayList.add(4)
                arrayList.add(7)
                arrayList.add(5)
                arrayList.add(8)
                arrayList.add(9)
                arrayList.add(6)
                arrayList.add(3)
                arrayList.add(2)
                // Type 104 is listed only when the database holds own questions of type 104 and
                // the user has premium. The call to getDatabase here may create the shared helper
                // as a side effect.
                if (!getDatabase().getOwnQuestions(104).isEmpty() && ApplicationSettingsKt.isPremium(DailyPositiveFocusApplication.contextHelper.getAppContext())) {
                    arrayList.add(104)
                }
                // Premium adds 100 and 119 right after 104, ahead of the always-listed affirmation
                // types.
                if (ApplicationSettingsKt.isPremium(DailyPositiveFocusApplication.getAppContext())) {
                    arrayList.add(100)
                    arrayList.add(119)
                }
                arrayList.add(107)
                arrayList.add(108)
                // Here 109 is added unconditionally. getTypesForCategory(10001) also accepts the
                // love-yourself unlock for it, and getLockedTypesForCategory can list it as
                // locked.
                arrayList.add(109)
                arrayList.add(117)
                arrayList.add(118)
                if (ApplicationSettingsKt.isPremium(DailyPositiveFocusApplication.getAppContext())) {
                    arrayList.add(110)
                    arrayList.add(111)
                    arrayList.add(116)
                    arrayList.add(112)
                    arrayList.add(113)
                    arrayList.add(115)
                    arrayList.add(114)
                }
                // The affirmation challenges always come last, in the order
                // getAffirmationChallengeTypes defines.
                arrayList.addAll(getAffirmationChallengeTypes())
                return arrayList
            }

        // Week number of a weekly challenge, counted from the week it started in.
        @JvmStatic
        fun getOngoingWeeks(reminderData: ReminderData): Int {
            val calendar = Calendar.getInstance(Locale.US)
            // With Locale.US the week starts on Sunday, so setting day of week to Sunday moves back
            // to this week's Sunday, here at 23:59.
            calendar[Calendar.HOUR_OF_DAY] = 23
            calendar[Calendar.MINUTE] = 59
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            calendar[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY
            val calendar2 = Calendar.getInstance(Locale.US)
            // A start later than 23:59 on the current week's Sunday means Monday onward of this
            // week or any later week. Such a start gives 1 when it shares the current week number
            // and 0 otherwise, so a challenge that begins later this week already counts as week
            // 1.
            if (reminderData.startTime > calendar.timeInMillis) {
                calendar2.timeInMillis = reminderData.startTime
                // Only the week number is compared, not the year.
                if (calendar.get(Calendar.WEEK_OF_YEAR) == calendar2.get(Calendar.WEEK_OF_YEAR)) {
                    return 1
                }
                return 0
            } else {
                calendar2.timeInMillis = reminderData.startTime
                // The start is moved to 23:59 on the Sunday of its own week, so both ends sit on
                // the same weekday and time and Weeks.weeksBetween counts whole weeks. For
                // example, a start on the Wednesday two weeks ago gives 2 weeks between and a
                // result of 3. A start earlier on this week's Sunday gives 0 and a result of 1.
                calendar2[Calendar.HOUR_OF_DAY] = 23
                calendar2[Calendar.MINUTE] = 59
                calendar2[Calendar.SECOND] = 0
                calendar2[Calendar.MILLISECOND] = 0
                calendar2[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY
                val build = Weeks.weeksBetween(DateTime(calendar2.timeInMillis), DateTime(calendar.timeInMillis)).weeks
                Logger2.log("getOngoingDays calendar: %s, calendar2: %s, weeks: %d", formatDateTime(calendar.timeInMillis), formatDateTime(calendar2.timeInMillis), build)
                return build + 1
            }
        }

        @JvmStatic
        fun getChallengeTitle(i: Int): Int {
            // Only the challenge codes 3001 to 3022 have titles here. 3005 reuses a
            // notify-question string, and any other code falls back to type_own_question instead
            // of failing.
            return when (i) {
                3001 -> R.string.label_daily_positivity_challenge
                3002 -> R.string.label_daily_three_positive_challenge
                3003 -> R.string.label_daily_gratitude_challenge_morning
                3004 -> R.string.label_daily_gratitude_challenge_evening
                3005 -> R.string.positive_questions_challenge_notify_question
                3006 -> R.string.label_daily_positivity_challenge_self_questions
                3007 -> R.string.label_weekly_review_challenge_evening
                3008 -> R.string.positive_thinking_affirmations_challenge_info_title
                3009 -> R.string.love_your_self_affirmations_challenge_info_title
                3010 -> R.string.smile_more_affirmations_challenge_info_title
                3011 -> R.string.be_happy_affirmations_challenge_info_title
                3012 -> R.string.inner_peace_affirmations_challenge_info_title
                3013 -> R.string.achieving_goals_affirmations_challenge_info_title
                3014 -> R.string.positive_journaling_challenge_info_title
                3015 -> R.string.love_yourself_journaling_challenge_info_title
                3016 -> R.string.plan_your_future_affirmations_challenge_info_title
                3017 -> R.string.stop_procrastination_affirmations_challenge_info_title
                3018 -> R.string.think_big_affirmations_challenge_info_title
                3019 -> R.string.money_affirmations_challenge_info_title
                3020 -> R.string.health_affirmations_challenge_info_title
                3021 -> R.string.relationship_affirmations_challenge_info_title
                3022 -> R.string.weight_loss_affirmations_challenge_info_title
                else -> R.string.type_own_question
            }
        }

        @JvmStatic
        fun getRepeatAndClockText(context: Context, reminderData: ReminderData): String {
            // There are three wordings. With no selected question ids, the count comes from
            // ApplicationSettingsKt.getQuestionCount, and type 12 gets its own string while every
            // other type gets the random-questions string. With selected ids, their number is the
            // count. Every variant passes the count, getWeekdaysText and getTimeText as the three
            // format arguments.
            return if (reminderData.selectedQuestions.isEmpty()) {
                if (reminderData.type == 12) {
                    context.getString(R.string.know_me_more_questions_daily, ApplicationSettingsKt.getQuestionCount(context, reminderData.type), getWeekdaysText(context, reminderData), getTimeText(context, reminderData))
                } else {
                    context.getString(R.string.label_repeat_and_clock_with_random, ApplicationSettingsKt.getQuestionCount(context, reminderData.type), getWeekdaysText(context, reminderData), getTimeText(context, reminderData))
                }
            } else context.getString(R.string.label_repeat_and_clock_with_selected, reminderData.selectedQuestions.size, getWeekdaysText(context, reminderData), getTimeText(context, reminderData))
        }

        @JvmStatic
        fun getChallengeReminderText(context: Context, reminderData: ReminderData): String {
            // Type 3007 counts weeks: its text takes getDayAndTimeText and getOngoingWeeks. Every
            // other type counts days with getOngoingDays and shows only the clock from
            // getTimeText. Once isChallengeCompleted is true, only challengeLength goes into the
            // completed string.
            return if (reminderData.type == 3007) {
                if (isChallengeCompleted(reminderData)) {
                    context.getString(R.string.label_positivity_challenge_completed_weeks, reminderData.challengeLength)
                } else {
                    context.getString(R.string.label_positivity_challenge_reminder_week, getDayAndTimeText(reminderData), getOngoingWeeks(reminderData), reminderData.challengeLength)
                }
            } else if (isChallengeCompleted(reminderData)) {
                context.getString(R.string.label_positivity_challenge_completed, reminderData.challengeLength)
            } else {
                context.getString(R.string.label_positivity_challenge_reminder_day, getTimeText(context, reminderData), getOngoingDays(reminderData), reminderData.challengeLength)
            }
        }

        @JvmStatic
        fun getNotifyQuestionText(context: Context, i: Int): String {
            // The resource id is chosen first and resolved once. 3001 and 3005 share one question
            // text, and any code not listed falls back to type_own_question.
            return context.getString(when (i) {
                12 -> R.string.positive_know_me_notify_question
                13 -> R.string.weekly_review_notify_question
                100 -> R.string.positive_affirmation_notify_question
                104 -> R.string.own_affirmation_notify_question
                1 -> R.string.positive_morning_question_notify_question
                2 -> R.string.positive_evening_question_notify_question
                3 -> R.string.positive_time_to_sleep_question_notify_question
                4 -> R.string.positive_before_breakfast_notify_question
                5 -> R.string.positive_before_lunch_notify_question
                6 -> R.string.positive_before_dinner_notify_question
                7 -> R.string.positive_before_work_notify_question
                8 -> R.string.positive_after_lunch_notify_question
                9 -> R.string.positive_after_work_notify_question
                107 -> R.string.positive_thinking_affirmation_notify_question
                108 -> R.string.be_happy_affirmation_notify_question
                109 -> R.string.love_your_self_affirmation_notify_question
                110 -> R.string.smile_more_affirmation_notify_question
                111 -> R.string.inner_peace_affirmation_notify_question
                112 -> R.string.plan_your_future_affirmation_notify_question
                113 -> R.string.achieving_goals_affirmation_notify_question
                114 -> R.string.stop_procrastination_affirmation_notify_question
                115 -> R.string.think_big_affirmation_notify_question
                116 -> R.string.money_affirmation_notify_question
                117 -> R.string.health_affirmation_notify_question
                118 -> R.string.relationship_affirmation_notify_question
                119 -> R.string.weight_loss_affirmation_notify_question
                3002 -> R.string.three_positive_challenge_notify_question
                3003 -> R.string.morning_gratitude_challenge_notify_question
                3004 -> R.string.evening_gratitude_challenge_notify_question
                3006 -> R.string.know_yourself_better_challenge_notify_question
                3007 -> R.string.weekly_review_challenge_notify_question
                3008 -> R.string.positive_thinking_affirmations_challenge_notify_question
                3009 -> R.string.love_your_self_affirmations_challenge_notify_question
                3010 -> R.string.smile_more_affirmations_challenge_notify_question
                3011 -> R.string.be_happy_affirmations_challenge_notify_question
                3012 -> R.string.inner_peace_affirmations_challenge_notify_question
                3013 -> R.string.achieving_goals_affirmations_challenge_notify_question
                3014 -> R.string.positive_journaling_challenge_notify_question
                3015 -> R.string.love_yourself_journaling_challenge_notify_question
                3016 -> R.string.plan_your_future_affirmations_challenge_notify_question
                3017 -> R.string.stop_procrastination_affirmations_challenge_notify_question
                3018 -> R.string.think_big_affirmations_challenge_notify_question
                3019 -> R.string.money_affirmations_challenge_notify_question
                3020 -> R.string.health_affirmations_challenge_notify_question
                3021 -> R.string.relationship_affirmations_challenge_notify_question
                3022 -> R.string.weight_loss_affirmations_challenge_notify_question
                3001, 3005 -> R.string.positive_questions_challenge_notify_question
                else -> R.string.type_own_question
            })
        }

        /** Local midnight of the day that a date picker's selection (UTC midnight) names. */
        @JvmStatic
        fun pickedDateToLocal(utcMillis: Long): Long = sameDay(utcMillis, TimeZone.getTimeZone("UTC"), TimeZone.getDefault())

        /** The date picker's selection (UTC midnight) for the local day of localMillis. */
        @JvmStatic
        fun localDateToPicked(localMillis: Long): Long = sameDay(localMillis, TimeZone.getDefault(), TimeZone.getTimeZone("UTC"))

        /**
         * The calendar date of millis is read in the from zone, and midnight of that same date is
         * returned in the to zone. clear() zeroes every field first, so no hour, minute or
         * millisecond from the current time leaks into the result. For example, the UTC midnight
         * that starts day D, seen in a zone five hours behind UTC, is still day D−1 there. Reading
         * the fields in UTC keeps D, so the result is local midnight of D.
         */
        private fun sameDay(millis: Long, from: TimeZone, to: TimeZone): Long {
            val source = Calendar.getInstance(from, Locale.US)
            source.timeInMillis = millis
            val target = Calendar.getInstance(to, Locale.US)
            target.clear()
            // Locale.US only fixes the calendar system. The year, month and day are taken from
            // source as they are, so month numbering stays consistent between the two calendars.
            target.set(source[Calendar.YEAR], source[Calendar.MONTH], source[Calendar.DAY_OF_MONTH])
            return target.timeInMillis
        }

        @JvmStatic
        fun formatDate(j: Long): String {
            // Joda formats in the default time zone and the default locale, so the month name is
            // localized and the day has no leading zero.
            return DateTime(j).toString(DateTimeFormat.forPattern("d MMMM, yyyy"))
        }

        @JvmStatic
        fun formatDateLong(j: Long): String {
            // EE gives the short weekday name before the full month name, day and year, with no
            // clock.
            return DateTime(j).toString(DateTimeFormat.forPattern("EE, MMMM d, yyyy"))
        }

        @JvmStatic
        fun formatDateTime(j: Long): String {
            // The pattern follows the device's 24-hour setting, read from the application context.
            // formatDateWithClock below always uses the 12-hour pattern whatever that setting is.
            return DateTime(j).toString(DateTimeFormat.forPattern(if (DateFormat.is24HourFormat(DailyPositiveFocusApplication.getAppContext())) "EE, MMMM d, yyyy HH:mm" else "EE, MMMM d, yyyy hh:mma"))
        }

        @JvmStatic
        fun formatDateWithClock(j: Long): String {
            // Always 12-hour, with hh giving a leading zero and a giving the AM/PM marker right
            // after the minutes.
            return DateTime(j).toString(DateTimeFormat.forPattern("EE, MMMM d, yyyy hh:mma"))
        }

        @JvmStatic
        fun getDeleteInfoRes(i: Int): Int {
            // Several types share a text: 12 and 13 use the questions-reminder text, and all
            // affirmation types use the affirmations text. Every challenge code 3001 to 3022 gets
            // remove_challenge, and anything else falls back to type_own_question.
            return when (i) {
                12 -> R.string.delete_questions_reminder
                13 -> R.string.delete_questions_reminder
                100 -> R.string.delete_daily_affirmations
                104 -> R.string.delete_daily_affirmations
                1 -> R.string.delete_morning_info
                2 -> R.string.delete_evening_info
                3 -> R.string.delete_go_to_sleep_info
                4 -> R.string.delete_breakfast_info
                5 -> R.string.delete_lunch_info
                6 -> R.string.delete_dinner_info
                7 -> R.string.delete_before_work_info
                8 -> R.string.delete_before_work_after_lunch_info
                9 -> R.string.delete_after_work_info
                107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119 -> R.string.delete_daily_affirmations
                3001, 3002, 3003, 3004, 3005, 3006, 3007, 3008, 3009, 3010, 3011, 3012, 3013, 3014, 3015, 3016, 3017, 3018, 3019, 3020, 3021, 3022 -> R.string.remove_challenge
                else -> R.string.type_own_question
            }
        }

        @JvmStatic
        fun getEndingSoonText(context: Context): String {
            // 86400000 ms is 24 hours and 259200000 ms is 72 hours. A sale that ends within a day
            // gives the last-day text, one that ends within three days gives the ends-soon text,
            // and a later end gives an empty string. An end time already in the past also passes
            // the first test and shows the last-day text.
            return if (System.currentTimeMillis() + 86400000 > ApplicationSettingsKt.getSaleEndTime(context)) {
                context.getString(R.string.label_go_premium_limited_time_info_last_day)
            } else if (System.currentTimeMillis() + 259200000 > ApplicationSettingsKt.getSaleEndTime(context)) {
                context.getString(R.string.label_go_premium_limited_time_info_ends_soon)
            } else {
                ""
            }
        }

        // Day number of a daily challenge, counted from its start day.
        @JvmStatic
        fun getOngoingDays(reminderData: ReminderData): Int {
            // The reference point is today at local midnight. It is compared with the start below,
            // so a start at any time today falls into the second branch.
            val calendar = Calendar.getInstance(Locale.US)
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            val calendar2 = Calendar.getInstance(Locale.US)
            if (reminderData.startTime > calendar.timeInMillis) {
                calendar2.timeInMillis = reminderData.startTime
                // It is 1 when the start is later today and 0 for a later
                // day. Only the day number is compared, not the year.
                return if (calendar[Calendar.DAY_OF_YEAR] == calendar2[Calendar.DAY_OF_YEAR]) 1 else 0
            }
            // Both ends are midnights, so Days.daysBetween counts calendar days, and the start day
            // itself is day 1. For example, a start yesterday at 21:00 gives 1 day between and a
            // result of 2.
            calendar2.timeInMillis = reminderData.startTime
            calendar2[Calendar.HOUR_OF_DAY] = 0
            calendar2[Calendar.MINUTE] = 0
            calendar2[Calendar.SECOND] = 0
            calendar2[Calendar.MILLISECOND] = 0
            Logger2.log("getOngoingDays calendar: %s, calendar2: %s", formatDateTime(calendar.timeInMillis), formatDateTime(calendar2.timeInMillis))
            return Days.daysBetween(DateTime(calendar2.timeInMillis), DateTime(calendar.timeInMillis)).days + 1
        }

        @JvmStatic
        fun getSaleBannerText(context: Context): String {
            // Missing keys read as -1 and 0, which end in the empty string. SALE_TYPE 1 and 2
            // choose fixed seasonal 70 percent texts and ignore SALE_PERCENTAGE. Any other type
            // shows a text only for the percentages 30, 50 and 70.
            val i = ApplicationSettingsKt.getPreferences(context).getInt("SALE_PERCENTAGE", -1)
            val i2 = ApplicationSettingsKt.getPreferences(context).getInt("SALE_TYPE", 0)
            return if (i2 != 1) {
                if (i2 != 2) {
                    when (i) {
                        30 -> context.getString(R.string.label_go_premium_limited_time_info_30)
                        50 -> context.getString(R.string.label_go_premium_limited_time_info_50)
                        70 -> context.getString(R.string.label_go_premium_limited_time_info_70)
                        else -> ""
                    }
                } else context.getString(R.string.label_go_premium_limited_time_info_new_year_70)
            } else context.getString(R.string.label_go_premium_limited_time_info_chrismas_70)
        }

        @JvmStatic
        fun getSelectedItems(context: Context, type: Int, str: String, includeOwn: Boolean): List<Any?> {
            // The result lists the selected own questions first, and only when includeOwn is set.
            // Then come the resource items picked by the colon-separated indices in str, in the
            // order str gives them. For example, "0:3:99" against a ten-item array adds items 0
            // and 3 and skips 99. Each part must parse as an Int, so an empty or non-numeric str
            // throws NumberFormatException.
            val arrayList = ArrayList<Any?>()
            val parts = str.trim().split(":")
            val arrayList2 = ArrayList<Int>()
            for (part in parts) {
                arrayList2.add(part.toInt())
            }
            val arrayList3 = ArrayList<String>()
            if (includeOwn) {
                if (databaseHelper == null) {
                    databaseHelper = PositiveDatabaseHelper(DailyPositiveFocusApplication.getAppContext())
                }
                // Only own questions whose selected flag is set are added, and they are added in
                // the order the helper returns them.
                for (ownQuestion in databaseHelper!!.getOwnQuestions(type)) {
                    if (ownQuestion.selected) {
                        arrayList.add(ownQuestion.text)
                    }
                }
            }
            arrayList3.addAll(getQuestionsForType(context, type).asList())
            for (comparable in arrayList2) {
                val intValue = (comparable as Number).toInt()
                // An index that is out of range, either negative or past the end of the array, is
                // skipped silently rather than throwing.
                if (intValue >= 0 && intValue < arrayList3.size) {
                    arrayList.add(arrayList3[intValue])
                }
            }
            return arrayList
        }

        @JvmStatic
        fun getSelectedStrings(context: Context, type: Int, str: String): List<String?> {
            val arrayList: MutableList<String?> = ArrayList()
            // For type 104, str is ignored, and the result is every row of the
            // selectedAffirmations table in cursor order. In each value of the strings column,
            // every HEITTO is turned back into an apostrophe.
            if (type == 104) {
                if (databaseHelper == null) {
                    databaseHelper = PositiveDatabaseHelper(DailyPositiveFocusApplication.getAppContext())
                }
                val readableDatabase = databaseHelper!!.readableDatabase
                val arrayList2 = ArrayList<String?>()
                val rawQuery = readableDatabase.rawQuery("select * from selectedAffirmations", null as Array<String?>?)
                if (rawQuery != null && rawQuery.count > 0) {
                    while (rawQuery.moveToNext()) {
                        arrayList2.add(rawQuery.getString(rawQuery.getColumnIndex("strings")).replace("HEITTO", "'"))
                    }
                }
                if (rawQuery != null) {
                    // The cursor is closed after reading whether or not it had any rows; only a
                    // null cursor skips the close.
                    rawQuery.close()
                }
                return arrayList2
            }
            // For all other types the same colon-separated index parsing as in getSelectedItems
            // applies, without own questions. The same NumberFormatException follows for an empty
            // str.
            val parts = str.trim().split(":")
            val arrayList2 = ArrayList<Int>()
            for (part in parts) {
                arrayList2.add(part.toInt())
            }
            val challengeTitle = getQuestionsForType(context, type)
            for (comparable in arrayList2) {
                val intValue = (comparable as Number).toInt()
                if (intValue >= 0 && intValue < challengeTitle.size) {
                    arrayList.add(challengeTitle[intValue])
                }
            }
            return arrayList
        }

        @JvmStatic
        fun getWeekdaysText(context: Context, c: ReminderData): String {
            // Weekday 100 means every day and wins over any other entries. Otherwise the codes 2
            // to 8 become the short names Monday to Sunday after the every label. For example, [2,
            // 4, 6] yields Mon, a comma, Wed, the and label, then Fri. An unknown code adds no
            // name but still receives a separator.
            return if (c.weekdays.contains(100)) {
                context.resources.getString(R.string.label_every_day)
            } else {
                var text = context.resources.getString(R.string.label_every)
                for (weekday in c.weekdays) {
                    val dayName = when (weekday) {
                        2 -> context.getString(R.string.label_mon_short)
                        3 -> context.getString(R.string.label_tue_short)
                        4 -> context.getString(R.string.label_wed_short)
                        5 -> context.getString(R.string.label_thu_short)
                        6 -> context.getString(R.string.label_fri_short)
                        7 -> context.getString(R.string.label_sat_short)
                        8 -> context.getString(R.string.label_sun_short)
                        else -> ""
                    }
                    text = StringBuilder(text).append(dayName).toString()
                    val indexOf = c.weekdays.indexOf(weekday)
                    // Positions before the second-to-last get ", ", the second-to-last gets the
                    // and label, and the last gets nothing, because continue skips the assignment
                    // and leaves text unchanged.
                    text = if (indexOf < c.weekdays.size - 2) {
                        StringBuilder(text).append(", ").toString()
                    } else {
                        if (indexOf >= c.weekdays.size - 1) continue
                        StringBuilder(text).append(context.getString(R.string.label_and)).toString()
                    }
                }
                text
            }
        }

        @JvmStatic
        fun getDatabase(): PositiveDatabaseHelper {
            // The helper is created on the first call and then reused. Every later caller gets the
            // same instance through the shared database field.
            if (databaseHelper == null) {
                databaseHelper = PositiveDatabaseHelper(DailyPositiveFocusApplication.getAppContext())
            }
            return databaseHelper!!
        }

        @JvmStatic
        fun getQuestionsForType(context: Context, i: Int): Array<String> {
            var getEveningQuestions: Int

            // Challenge types reuse the array of their matching category, and 100 and 105 both
            // read the full affirmations array. Any unlisted type falls back to the morning
            // questions instead of failing.
            when (i) {
                1 -> getEveningQuestions = R.array.positive_morn_questions

                2 -> getEveningQuestions = R.array.positive_evening_questions
                3 -> getEveningQuestions = R.array.positive_go_to_sleep_questions
                4 -> getEveningQuestions = R.array.positive_before_breakfast_questions
                5 -> getEveningQuestions = R.array.positive_before_lunch_questions
                6 -> getEveningQuestions = R.array.positive_before_dinner_questions
                7 -> getEveningQuestions = R.array.positive_before_work_questions
                8 -> getEveningQuestions = R.array.positive_after_lunch_questions
                9 -> getEveningQuestions = R.array.positive_after_questions
                12 -> getEveningQuestions = R.array.positive_know_yourself_questions
                13 -> getEveningQuestions = R.array.weekly_review_questions
                100, 105 -> getEveningQuestions = R.array.affirmations_all
                107 -> getEveningQuestions = R.array.affirmations_positive_thinking
                108 -> getEveningQuestions = R.array.affirmations_be_happy
                109 -> getEveningQuestions = R.array.affirmations_love_your_self
                110 -> getEveningQuestions = R.array.affirmations_smile_more
                111 -> getEveningQuestions = R.array.affirmations_inner_peace
                112 -> getEveningQuestions = R.array.affirmations_plan_your_future
                113 -> getEveningQuestions = R.array.affirmations_achieving_goals
                114 -> getEveningQuestions = R.array.affirmations_stop_procrastination
                115 -> getEveningQuestions = R.array.affirmations_think_big
                116 -> getEveningQuestions = R.array.affirmations_money
                117 -> getEveningQuestions = R.array.affirmations_health
                118 -> getEveningQuestions = R.array.affirmations_relationship
                119 -> getEveningQuestions = R.array.affirmations_weight_loss
                104 -> {
                    if (databaseHelper == null) {
                        databaseHelper = PositiveDatabaseHelper(DailyPositiveFocusApplication.getAppContext())
                    }
                    // Type 104 has no resource array. It returns the text of the own questions of
                    // type 104 from the database, and those texts also serve as the index space
                    // for getSelectedItems.
                    return databaseHelper!!.getOwnAffirmations().toTypedArray()
                }
                3001, 3005 -> getEveningQuestions = R.array.positive_challenge_questions
                3008 -> getEveningQuestions = R.array.affirmations_positive_thinking
                3002 -> getEveningQuestions = R.array.positive_challenge_three_things
                3003 -> getEveningQuestions = R.array.morning_gratitude_strings
                3004 -> getEveningQuestions = R.array.evening_gratitude_strings
                3006 -> getEveningQuestions = R.array.positive_know_yourself_questions
                3007 -> getEveningQuestions = R.array.weekly_review_questions
                3009 -> getEveningQuestions = R.array.affirmations_love_your_self
                3010 -> getEveningQuestions = R.array.affirmations_smile_more
                3011 -> getEveningQuestions = R.array.affirmations_be_happy
                3012 -> getEveningQuestions = R.array.affirmations_inner_peace
                3013 -> getEveningQuestions = R.array.affirmations_achieving_goals
                3014 -> getEveningQuestions = R.array.journaling_challenge_questions
                3015 -> getEveningQuestions = R.array.self_love_challenge_questions
                3016 -> getEveningQuestions = R.array.affirmations_plan_your_future
                3017 -> getEveningQuestions = R.array.affirmations_stop_procrastination
                3018 -> getEveningQuestions = R.array.affirmations_think_big
                3019 -> getEveningQuestions = R.array.affirmations_money
                3020 -> getEveningQuestions = R.array.affirmations_health
                3021 -> getEveningQuestions = R.array.affirmations_relationship
                3022 -> getEveningQuestions = R.array.affirmations_weight_loss
                else -> getEveningQuestions = R.array.positive_morn_questions

            }
            return context.resources.getStringArray(getEveningQuestions)
        }

        @JvmStatic
        fun getChallengeActivityTitle(i: Int): Int {
            // Only the affirmation and journaling challenges 3008 to 3022 have their own activity
            // title. Every other code gets the result of getChallengeTitle, including its
            // type_own_question fallback.
            return when (i) {
                3008 -> R.string.positive_thinking_affirmations_challenge_activity
                3009 -> R.string.love_your_self_affirmations_challenge_activity
                3010 -> R.string.smile_more_affirmations_challenge_activity
                3011 -> R.string.be_happy_affirmations_challenge_activity
                3012 -> R.string.inner_peace_affirmations_challenge_activity
                3013 -> R.string.achieving_goals_affirmations_challenge_activity
                3014 -> R.string.positive_journaling_challenge_activity
                3015 -> R.string.love_yourself_journaling_challenge_activity
                3016 -> R.string.plan_your_future_affirmations_challenge_activity
                3017 -> R.string.stop_procrastination_affirmations_challenge_activity
                3018 -> R.string.think_big_affirmations_challenge_activity
                3019 -> R.string.money_affirmations_challenge_activity
                3020 -> R.string.health_affirmations_challenge_activity
                3021 -> R.string.relationship_affirmations_challenge_activity
                3022 -> R.string.weight_loss_affirmations_challenge_activity
                else -> getChallengeTitle(i)
            }
        }

        @JvmStatic
        fun getChallengeInfoText(i: Int, twice: Boolean): Int {
            // The twice flag changes the text only for 3008 to 3013. For every other code it is
            // ignored.
            return when (i) {
                3001 -> R.string.label_daily_positivity_challenge_info
                3002 -> R.string.label_daily_three_positivity_challenge_info
                3003 -> R.string.label_daily_challenge_morning_challenge_info
                3004 -> R.string.label_daily_challenge_evening_challenge_info
                3005 -> R.string.positive_questions_challenge_notify_question
                3006 -> R.string.label_know_yourself_better_challenge_info
                3007 -> R.string.label_weekly_review_challenge_info
                3008 -> if (twice) R.string.positive_thinking_affirmations_challenge_twice_info else R.string.positive_thinking_affirmations_challenge_info
                3009 -> if (twice) R.string.love_your_self_affirmations_challenge_twice_info else R.string.love_your_self_affirmations_challenge_info
                3010 -> if (twice) R.string.smile_more_affirmations_challenge_twice_info else R.string.smile_more_affirmations_challenge_info
                3011 -> if (twice) R.string.be_happy_affirmations_challenge_twice_info else R.string.be_happy_affirmations_challenge_info
                3012 -> if (twice) R.string.inner_peace_affirmations_challenge_twice_info else R.string.inner_peace_affirmations_challenge_info
                3013 -> if (twice) R.string.achieving_goals_affirmations_challenge_twice_info else R.string.achieving_goals_affirmations_challenge_info
                3014 -> R.string.positive_journaling_challenge_info
                3015 -> R.string.love_yourself_journaling_challenge_info
                3016 -> R.string.plan_your_future_affirmations_challenge_info
                3017 -> R.string.stop_procrastination_affirmations_challenge_info
                3018 -> R.string.think_big_affirmations_challenge_info
                3019 -> R.string.money_affirmations_challenge_info
                3020 -> R.string.health_affirmations_challenge_info
                3021 -> R.string.relationship_affirmations_challenge_info
                3022 -> R.string.weight_loss_affirmations_challenge_info
                else -> R.string.type_own_question
            }
        }

        @JvmStatic
        fun getTimeText(context: Context, reminderData: ReminderData): String {
            // Only the hour and minute of today's date reach the formatter. Locale.GERMAN affects
            // just the calendar, and the AM/PM marker comes from SimpleDateFormat's default
            // locale.
            val calendar = Calendar.getInstance(Locale.GERMAN)
            calendar[Calendar.HOUR_OF_DAY] = reminderData.hour
            calendar[Calendar.MINUTE] = reminderData.minute
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            val dateFormat = DateFormat.is24HourFormat(context)
            // An endHour other than 0 turns the text into a range through label_two_clocks, so a
            // range that ends in hour 0 shows as the start time alone. For example, 7:05 to 21:30
            // in 12-hour mode formats 07:05AM and 09:30PM with an English default locale.
            return if (reminderData.endHour != 0) {
                val calendar2 = Calendar.getInstance(Locale.GERMAN)
                calendar2[Calendar.HOUR_OF_DAY] = reminderData.endHour
                calendar2[Calendar.MINUTE] = reminderData.endMinute
                calendar2[Calendar.SECOND] = 0
                calendar2[Calendar.MILLISECOND] = 0
                if (dateFormat) {
                    val simpleDateFormat = SimpleDateFormat("HH:mm")
                    context.getString(R.string.label_two_clocks, simpleDateFormat.format(Date(calendar.timeInMillis)), simpleDateFormat.format(Date(calendar2.timeInMillis)))
                } else {
                    val simpleDateFormat2 = SimpleDateFormat("hh:mma")
                    context.getString(R.string.label_two_clocks, simpleDateFormat2.format(Date(calendar.timeInMillis)), simpleDateFormat2.format(Date(calendar2.timeInMillis)))
                }
            } else {
                if (dateFormat) {
                    SimpleDateFormat("HH:mm").format(Date(calendar.timeInMillis))
                } else {
                    SimpleDateFormat("hh:mma").format(Date(calendar.timeInMillis))
                }
            }
        }

        @JvmStatic
        fun getDayAndTimeText(reminderData: ReminderData): String {
            // Today's date in the Monday-first Locale.GERMAN calendar is the base that the weekday
            // is applied to below.
            val calendar = Calendar.getInstance(Locale.GERMAN)
            calendar[Calendar.HOUR_OF_DAY] = reminderData.hour
            calendar[Calendar.MINUTE] = reminderData.minute
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            if (!reminderData.weekdays.isEmpty()) {
                // Only the first weekday is used, and it sets day of week. With no
                // weekdays, the current day of the week is shown.
                val intValue = reminderData.weekdays[0].toInt()
                // Weekday 8 stands for Sunday.
                if (intValue == 8) {
                    calendar[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY
                } else {
                    // The codes 2 to 7 equal Calendar.MONDAY to Calendar.SATURDAY, so they are set
                    // directly. With the Monday-first week of Locale.GERMAN, the day stays within
                    // the current Monday-to-Sunday week, so code 8 gives this week's Sunday.
                    calendar[Calendar.DAY_OF_WEEK] = intValue
                }
            }
            // EEEE prints the full weekday name in Joda's default locale, followed by the clock in
            // the device's 12- or 24-hour style.
            return DateTime(calendar.timeInMillis).toString(DateTimeFormat.forPattern(if (DateFormat.is24HourFormat(DailyPositiveFocusApplication.getAppContext())) "EEEE, HH:mm" else "EEEE, hh:mma"))
        }

        @JvmStatic
        fun isChallengeCompleted(reminderData: ReminderData): Boolean {
            val calendar = Calendar.getInstance(Locale.US)
            calendar.timeInMillis = reminderData.startTime
            // Weeks are added for the weekly review challenge (3007) and days for
            // every other type. For example, length 7 from a Monday start lands on the following
            // Sunday, six days later.
            calendar.add(if (reminderData.type == 3007) Calendar.WEEK_OF_YEAR else Calendar.DAY_OF_YEAR, reminderData.challengeLength - 1)
            // The end clock replaces the start clock only when both endHour and endMinute are
            // nonzero. An end at 21:00 therefore keeps the start's hour and minute.
            if (!(reminderData.endHour == 0 || reminderData.endMinute == 0)) {
                calendar[Calendar.HOUR_OF_DAY] = reminderData.endHour
                calendar[Calendar.MINUTE] = reminderData.endMinute
            }
            // The challenge counts as completed once now is past its last day's moment minus five
            // seconds. For example, a start on Monday at 08:00 with length 7 and no end time
            // counts as done once the clock passes Sunday 07:59:55.
            calendar.add(Calendar.SECOND, -5)
            val calendar2 = Calendar.getInstance(Locale.US)
            Logger2.log("isChallengeCompleted calendar: %s, calendar2: %s", formatDateTime(calendar.timeInMillis), formatDateTime(calendar2.timeInMillis))
            return calendar.timeInMillis < calendar2.timeInMillis
        }

        @JvmStatic
        fun `isChallengeCompletedById`(j: Long): Boolean {
            if (databaseHelper == null) {
                databaseHelper = PositiveDatabaseHelper(DailyPositiveFocusApplication.getAppContext())
            }
            // j is looked up through getItemByTime. When no reminder matches, the result is false,
            // as if the challenge were still running.
            val reminder = databaseHelper!!.getReminderById(j)
            if (reminder != null) {
                return isChallengeCompleted(reminder)
            }
            return false
        }

        @JvmStatic
        fun getListenerSet(listener: Any, executor: Executor): Set<Any> {
            // The set holds an lj0 that pairs listener with executor when vk.a.e() yields true,
            // and is empty otherwise. The result is cast to Boolean, so any other value throws
            // ClassCastException.
            if (vk.a.e() as Boolean) {
                return Collections.singleton(lj0(listener, executor))
            }
            return Collections.emptySet()
        }

        @JvmStatic
        fun parseIntList(dataBaseString: String): List<Int> {
            // An empty string gives an empty list. A string holding only whitespace gets past this
            // check, and the parse below then throws NumberFormatException.
            if (dataBaseString.isEmpty()) {
                return emptyList()
            }

            // trim removes only the outer whitespace, so every part between colons must already be
            // a bare integer, as in "3:7:12".
            val parts = dataBaseString.trim().split(":")
            val list = parts.map { it.toInt() }
            val arrayList = ArrayList<Int>()
            for (item in list) {
                arrayList.add(item.toInt())
            }
            return arrayList
        }

        @JvmStatic
        fun indicesOf(collection: Collection<*>): IntRange {
            // For an empty collection this is 0..-1, which is an empty range, so a loop over it
            // runs zero times.
            return 0..collection.size - 1
        }

        @JvmStatic
        fun lastIndexOf(list: List<*>): Int {
            // Returns -1 for an empty list, which matches List.lastIndex.
            return list.size - 1
        }

        // Primitive classes are swapped for their boxed counterparts.
        @JvmStatic
        fun getBoxedJavaClass(kClass: KClass<*>): Class<*> {
            val javaClass: Class<*> = kClass.java
            if (!javaClass.isPrimitive) {
                return javaClass
            }
            // The names compared are what Class.getName returns for the primitive classes. void
            // maps to Void, and any name not listed is returned unchanged.
            return when (javaClass.name) {
                "double" -> Double::class.javaObjectType
                "int" -> Int::class.javaObjectType
                "byte" -> Byte::class.javaObjectType
                "char" -> Char::class.javaObjectType
                "long" -> Long::class.javaObjectType
                "void" -> Void::class.java
                "boolean" -> Boolean::class.javaObjectType
                "float" -> Float::class.javaObjectType
                "short" -> Short::class.javaObjectType
                else -> javaClass
            }
        }

        @JvmStatic
        fun getNotifyTitleText(context: Context, type: Int): String {
            // Challenge types get a progress title that carries the current number (weeks for
            // 3007, days for every other type) and the challenge length. When no reminder of that
            // type is stored, the title is an empty string.
            if (isChallengeType(type)) {
                val reminderData = getDatabase().getReminderByType(type)
                return if (reminderData != null) {
                    val ongoing = if (type == 3007) getOngoingWeeks(reminderData) else getOngoingDays(reminderData)
                    val length = reminderData.challengeLength
                    val titleRes = when (type) {
                        3001 -> R.string.label_daily_positivity_challenge_title_days
                        3002 -> R.string.label_daily_positive_things_challenge_title_days
                        3003 -> R.string.label_morning_gratitude_challenge_title_days
                        3004 -> R.string.label_evening_gratitude_challenge_title_days
                        3005 -> R.string.label_daily_positivity_event_challenge_title_days
                        3006 -> R.string.label_know_yourself_challenge_title_days
                        3007 -> R.string.label_weekly_review_challenge_title_days
                        3008 -> R.string.positive_thinking_affirmations_notify_title_title_days
                        3009 -> R.string.love_your_self_affirmations_notify_title_title_days
                        3010 -> R.string.smile_more_affirmations_notify_title_title_days
                        3011 -> R.string.be_happy_affirmations_notify_title_title_days
                        3012 -> R.string.inner_peace_affirmations_notify_title_title_days
                        3013 -> R.string.achieving_goals_affirmations_notify_title_title_days
                        3014 -> R.string.positive_journaling_notify_title_title_days
                        3015 -> R.string.love_yourself_journaling_notify_title_title_days
                        3016 -> R.string.plan_your_future_affirmations_notify_title_title_days
                        3017 -> R.string.stop_procrastination_affirmations_notify_title_title_days
                        3018 -> R.string.think_big_affirmations_notify_title_title_days
                        3019 -> R.string.money_affirmations_notify_title_title_days
                        3020 -> R.string.health_affirmations_notify_title_title_days
                        3021 -> R.string.relationship_affirmations_notify_title_title_days
                        3022 -> R.string.weight_loss_affirmations_notify_title_title_days
                        else -> R.string.type_own_question
                    }
                    context.getString(titleRes, ongoing, length)
                } else {
                    ""
                }
            }
            // The affirmation types 100, 104 and 107 to 119 share one title. An unlisted code
            // falls back to type_own_question.
            return context.getString(when (type) {
                12 -> R.string.positive_know_me_notify
                13 -> R.string.weekly_review_notify_notify
                100, 104, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119 -> R.string.positive_time_to_check_affirmations
                1 -> R.string.positive_morning_question_notify
                2 -> R.string.positive_evening_question_notify
                3 -> R.string.positive_time_to_sleep_question_notify
                4 -> R.string.positive_before_breakfast_notify
                5 -> R.string.positive_before_lunch_notify
                6 -> R.string.positive_before_dinner_notify
                7 -> R.string.positive_before_work_notify
                8 -> R.string.positive_after_lunch_notify
                9 -> R.string.positive_after_work_notify
                3001, 3005 -> R.string.positive_questions_challenge_notify_title
                3002 -> R.string.three_positive_challenge_notify_title
                3003 -> R.string.morning_gratitude_challenge_notify_title
                3004 -> R.string.evening_gratitude_challenge_notify_title
                3006 -> R.string.know_yourself_better_challenge_notify_title
                3007 -> R.string.weekly_review_challenge_notify_title
                3008 -> R.string.positive_thinking_affirmations_notify_title
                3009 -> R.string.love_your_self_affirmations_notify_title
                3010 -> R.string.smile_more_affirmations_notify_title
                3011 -> R.string.be_happy_affirmations_notify_title
                3012 -> R.string.inner_peace_affirmations_notify_title
                3013 -> R.string.achieving_goals_affirmations_notify_title
                3014 -> R.string.positive_journaling_notify_title
                3015 -> R.string.love_yourself_journaling_notify_title
                3016 -> R.string.plan_your_future_affirmations_notify_title
                3017 -> R.string.stop_procrastination_affirmations_notify_title
                3018 -> R.string.think_big_affirmations_notify_title
                3019 -> R.string.money_affirmations_notify_title
                3020 -> R.string.health_affirmations_notify_title
                3021 -> R.string.relationship_affirmations_notify_title
                3022 -> R.string.weight_loss_affirmations_notify_title
                else -> R.string.type_own_question
            })
        }

        @JvmStatic
        fun getTypesForCategory(category: Int): List<Int> {
            val arrayList = ArrayList<Int>()
            // Category 10000 gives the eleven question types in the same order as challengeTypes,
            // and 10001 gives the affirmation types the user can open now. 10004 gives the
            // affirmation challenges, and any other category gives an empty list.
            when (category) {
                10000 -> {
                    arrayList.add(12)
                    arrayList.add(13)
                    arrayList.add(1)
                    arrayList.add(4)
                    arrayList.add(7)
                    arrayList.add(5)
                    arrayList.add(8)
                    arrayList.add(9)
                    arrayList.add(6)
                    arrayList.add(3)
                    arrayList.add(2)
                }
                10001 -> {
                    if (!getDatabase().getOwnQuestions(104).isEmpty() && ApplicationSettingsKt.isPremium(DailyPositiveFocusApplication.contextHelper.getAppContext())) {
                        arrayList.add(104)
                    }
                    if (ApplicationSettingsKt.isPremium(DailyPositiveFocusApplication.getAppContext())) {
                        arrayList.add(100)
                        arrayList.add(119)
                    }
                    arrayList.add(107)
                    arrayList.add(108)
                    arrayList.add(117)
                    arrayList.add(118)
                    // 109 opens with premium or with its own unlock flag. Both are checked against
                    // the application context on every call.
                    if (ApplicationSettingsKt.isPremium(DailyPositiveFocusApplication.getAppContext()) || ApplicationSettingsKt.isLoveYourSelfUnlocked(DailyPositiveFocusApplication.getAppContext())) {
                        arrayList.add(109)
                    }
                    if (ApplicationSettingsKt.isPremium(DailyPositiveFocusApplication.getAppContext())) {
                        arrayList.add(110)
                        arrayList.add(111)
                        arrayList.add(116)
                        arrayList.add(112)
                        arrayList.add(113)
                        arrayList.add(115)
                        arrayList.add(114)
                    }
                }
                10004 -> arrayList.addAll(getAffirmationChallengeTypes())
            }
            return arrayList
        }

        @JvmStatic
        fun getLockedTypesForCategory(category: Int): List<Int> {
            val arrayList = ArrayList<Int>()
            // For 10001 the same checks as in getTypesForCategory are negated, so each gated type
            // lands in exactly one of the two lists. Type 104 with no own questions lands in
            // neither. Every other category has nothing locked.
            if (category == 10001) {
                if (!getDatabase().getOwnQuestions(104).isEmpty() && !ApplicationSettingsKt.isPremium(DailyPositiveFocusApplication.contextHelper.getAppContext())) {
                    arrayList.add(104)
                }
                if (!ApplicationSettingsKt.isPremium(DailyPositiveFocusApplication.getAppContext()) && !ApplicationSettingsKt.isLoveYourSelfUnlocked(DailyPositiveFocusApplication.getAppContext())) {
                    arrayList.add(109)
                }
                if (!ApplicationSettingsKt.isPremium(DailyPositiveFocusApplication.getAppContext())) {
                    arrayList.add(100)
                    arrayList.add(119)
                }
                if (!ApplicationSettingsKt.isPremium(DailyPositiveFocusApplication.getAppContext())) {
                    arrayList.add(110)
                    arrayList.add(111)
                    arrayList.add(116)
                    arrayList.add(112)
                    arrayList.add(113)
                    arrayList.add(115)
                    arrayList.add(114)
                }
            }
            return arrayList
        }

        @JvmStatic
        fun getTypeTitle(context: Context, feature: Int): String {
            // Besides reminder types, this also names the screen codes 99, 10, 11, 105, 106 and
            // 120. Unknown codes fall back to type_own_question.
            return context.getString(when (feature) {
                99 -> R.string.affirmations_see_affirmations_by_category_short
                100 -> R.string.type_daily_affirmations
                1 -> R.string.type_morning_questions
                2 -> R.string.type_evening_questions
                3 -> R.string.type_go_to_sleep_question
                4 -> R.string.type_before_breakfast_question
                5 -> R.string.type_before_lunch_question
                6 -> R.string.type_before_dinner_question
                7 -> R.string.type_before_work_question
                8 -> R.string.type_after_lunch_question
                9 -> R.string.type_after_work_question
                10 -> R.string.questions_read_more
                11 -> R.string.questions_my_journey
                12 -> R.string.know_me_more_questions
                13 -> R.string.weekly_review_notify_questions
                104 -> R.string.type_my_affirmations
                105 -> R.string.affirmations_see_random
                106 -> R.string.affirmations_see_affirmations_you_liked_short
                107 -> R.string.type_positive_thinking_affirmations
                108 -> R.string.type_be_happy_affirmations
                109 -> R.string.type_love_your_self_affirmations
                110 -> R.string.type_smile_more_affirmations
                111 -> R.string.type_inner_peace_affirmations
                112 -> R.string.type_plan_your_future_affirmations
                113 -> R.string.type_achieving_goals_affirmations
                114 -> R.string.type_stop_procrastination_affirmations
                115 -> R.string.type_think_big_affirmations
                116 -> R.string.type_money_affirmations
                117 -> R.string.type_health_affirmations
                118 -> R.string.type_relationship_affirmations
                119 -> R.string.type_weight_loss_affirmations
                120 -> R.string.affirmations_read_more
                3008 -> R.string.affirmation_type_positive_thinking
                3009 -> R.string.affirmation_type_love_your_self
                3010 -> R.string.affirmation_type_smile_more
                3011 -> R.string.affirmation_type_be_happy
                3012 -> R.string.affirmation_type_inner_peace
                3013 -> R.string.affirmation_type_achieving_goals
                3014 -> R.string.positive_journaling_challenge
                3015 -> R.string.love_yourself_journaling_challenge
                3016 -> R.string.affirmation_type_plan_your_future
                3017 -> R.string.affirmation_type_stop_procrastination
                3018 -> R.string.affirmation_type_think_big
                3019 -> R.string.affirmation_type_money
                3020 -> R.string.affirmation_type_health
                3021 -> R.string.affirmation_type_relationship
                3022 -> R.string.affirmation_type_weight_loss
                else -> R.string.type_own_question
            })
        }

        @JvmStatic
        fun getAffirmationChallengeTypes(): List<Int> {
            // A new mutable list is built each time. The order puts 3011 right after 3008 and then
            // continues with 3009, so this order, not the numeric one, is what the type lists
            // show.
            val arrayList = ArrayList<Int>()
            arrayList.add(3008)
            arrayList.add(3011)
            arrayList.add(3009)
            arrayList.add(3010)
            arrayList.add(3012)
            arrayList.add(3013)
            arrayList.add(3016)
            arrayList.add(3017)
            arrayList.add(3018)
            arrayList.add(3019)
            arrayList.add(3020)
            arrayList.add(3021)
            arrayList.add(3022)
            return arrayList
        }

        @JvmStatic
        fun isAffirmationChallenge(type: Int): Boolean {
            return when (type) {
                // These are exactly the codes in getAffirmationChallengeTypes, so the journaling
                // challenges 3014 and 3015 and the question challenges 3001 to 3007 give false.
                3008, 3009, 3010, 3011, 3012, 3013, 3016, 3017, 3018, 3019, 3020, 3021, 3022 -> true
                else -> false
            }
        }

        @JvmStatic
        fun isAffirmationType(type: Int): Boolean {
            return when (type) {
                // 105 and 106 count as affirmation types here even though neither appears in the
                // type lists above.
                100, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119 -> true
                else -> false
            }
        }

        // Without premium, every challenge except 3008 and 3011 is locked.
        @JvmStatic
        fun isChallengeLocked(type: Int): Boolean {
            if (ApplicationSettingsKt.isPremium(DailyPositiveFocusApplication.getAppContext())) {
                return false
            }
            return type != 3008 && type != 3011
        }

        @JvmStatic
        fun isChallengeType(type: Int): Boolean {
            return when (type) {
                // The full set 3001 to 3022. getNotifyTitleText uses it to pick the progress
                // title.
                3001, 3002, 3003, 3004, 3005, 3006, 3007, 3008, 3009, 3010, 3011, 3012, 3013, 3014, 3015, 3016, 3017, 3018, 3019, 3020, 3021, 3022 -> true
                else -> false
            }
        }

        @JvmStatic
        fun launchJob(scope: CoroutineScope, context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job {
            // The job starts in the given scope, with context added to the scope's context. An
            // empty context keeps the scope's dispatcher.
            return scope.launch(context, block = block)
        }

        @JvmStatic
        fun <T> runBlockingTask(block: suspend CoroutineScope.() -> T): T {
            // runBlocking blocks the calling thread until block finishes and returns its value.
            // Calling it on the main thread stalls the UI for as long as block runs.
            return runBlocking(block = block)
        }

        // Suspends until the context's delay implementation resumes the continuation.
        @JvmStatic
        suspend fun awaitScheduledResume() {
            suspendCancellableCoroutine<Unit> { continuation ->
                val interceptor = continuation.context[ContinuationInterceptor]
                continuation.resume(Unit, null)
            }
        }

        @JvmStatic
        suspend fun <T> runWithContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T {
            // Suspends the caller, runs block in context, and resumes with block's result. An
            // exception thrown by block is rethrown to the caller.
            return withContext(context, block)
        }

        @JvmStatic
        fun getClockText(context: Context, hour: Int, minute: Int): String {
            // Only the hour and minute reach the output; the date part is today in the default
            // zone and is discarded by the pattern.
            val calendar = Calendar.getInstance(Locale.US)
            calendar[Calendar.HOUR_OF_DAY] = hour
            calendar[Calendar.MINUTE] = minute
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            return if (DateFormat.is24HourFormat(context)) {
                SimpleDateFormat("HH:mm").format(Date(calendar.timeInMillis))
            } else {
                SimpleDateFormat("hh:mma").format(Date(calendar.timeInMillis))
            }
        }

        @JvmStatic
        fun getClockTextForTime(context: Context, time: Long): String {
            val calendar = Calendar.getInstance(Locale.US)
            calendar.timeInMillis = time
            // The instant time is shown in the default time zone, in 24- or 12-hour form according
            // to the device setting.
            return if (DateFormat.is24HourFormat(context)) {
                SimpleDateFormat("HH:mm").format(Date(calendar.timeInMillis))
            } else {
                SimpleDateFormat("hh:mma").format(Date(calendar.timeInMillis))
            }
        }

        @JvmStatic
        fun <T> singleItemList(element: T): List<T> {
            return Collections.singletonList(element)
        }

        @JvmStatic
        fun <T> compactList(list: List<T>): List<T> {
            // Two or more elements return the passed list itself, not a copy. Zero or one element
            // return an immutable list, so callers must not try to change the result.
            return when (list.size) {
                0 -> emptyList()
                1 -> singleItemList(list[0])
                else -> list
            }
        }

        // A zero-range animator as long as the longest child keeps the set's total duration.
        @JvmStatic
        fun playAnimatorsTogether(animatorSet: AnimatorSet, animators: MutableList<Animator>) {
            // The passed list is changed: the placeholder is inserted at index 0 before
            // playTogether. For example, one child of 300 ms with a 100 ms delay and one of 250 ms
            // give a 400 ms placeholder. An empty list plays only a 0 ms placeholder.
            val size = animators.size
            var totalDuration = 0L
            for (index in 0 until size) {
                val animator = animators[index]
                val startDelay = animator.startDelay
                totalDuration = Math.max(totalDuration, animator.duration + startDelay)
            }
            val placeholder: Animator = ValueAnimator.ofInt(0, 0)
            placeholder.duration = totalDuration
            animators.add(0, placeholder)
            animatorSet.playTogether(animators)
        }

        @JvmStatic
        fun <T> arrayListOfItems(vararg items: T): ArrayList<T> {
            // Always returns a new mutable ArrayList, even when no items are passed.
            return if (items.isEmpty()) ArrayList() else ArrayList(items.asList())
        }

        // Operands of equal sign giving a result of the other sign means overflow.
        @JvmStatic
        fun addWithOverflowCheck(first: Long, second: Long): Long {
            val sum = first + second
            // For example, Long.MAX_VALUE + 1: both operands are positive, the sum wraps to a
            // negative value, and the check throws ArithmeticException. Operands of opposite sign
            // can never overflow, so they always pass.
            if ((first xor sum) < 0L && (first xor second) >= 0L) {
                throw ArithmeticException("The calculation caused an overflow: $first + $second")
            }
            return sum
        }

        @JvmStatic
        fun <T> startAsync(scope: CoroutineScope, context: CoroutineContext, block: suspend CoroutineScope.() -> T): Deferred<T> {
            return scope.async(context, block = block)
        }

        @JvmStatic
        fun subtractWithOverflowCheck(first: Long, second: Long): Long {
            val difference = first - second
            // Overflow is only possible when the operands differ in sign. For example,
            // Long.MIN_VALUE − 1 wraps to a positive value whose sign differs from first, so the
            // check throws.
            if ((first xor difference) < 0L && (first xor second) < 0L) {
                throw ArithmeticException("The calculation caused an overflow: $first - $second")
            }
            return difference
        }

        @JvmStatic
        fun requireElementNotNull(element: Any?, index: Int): Any {
            // The message gives only the index, so callers pass the position of the element being
            // checked.
            if (element == null) {
                throw NullPointerException("at index $index")
            }
            return element
        }

        @JvmStatic
        fun toIntChecked(value: Long): Int {
            // Both bounds are inclusive: Int.MIN_VALUE and Int.MAX_VALUE themselves pass, and
            // anything one step beyond either throws ArithmeticException.
            if (-2147483648L > value || value > 2147483647L) {
                throw ArithmeticException("Value cannot fit in an int: $value")
            }
            return value.toInt()
        }

        @JvmStatic
        fun checkStateFormatted(condition: Boolean, format: String, vararg args: Any?) {
            if (!condition) {
                // The message is built only when the condition fails, so a passing check costs no
                // formatting.
                throw IllegalStateException(String.format(format, *args))
            }
        }

        @JvmStatic
        fun failOnIndexOverflow() {
            // Always throws. This has no normal return path.
            throw ArithmeticException("Index overflow has happened.")
        }

        @JvmStatic
        fun checkValueBounds(field: DateTimeField, value: Int, lowerBound: Int, upperBound: Int) {
            // lowerBound and upperBound are both inclusive. The exception reports the field's type
            // together with the value and the bounds.
            if (value < lowerBound || value > upperBound) {
                throw IllegalFieldValueException(field.type, value, lowerBound, upperBound)
            }
        }

        // Names the callers use for the members above (one-line delegations).
        @JvmStatic
        val alarmTypes: List<Int> get() = challengeTypes

        /**
         * Unlike getTypesForCategory(10004), this list also holds the question and journaling
         * challenges. It is a fresh mutable ArrayList of Number.
         */
        @JvmStatic
        fun getChallengeTypes(): ArrayList<Number> {
            // Every challenge type (isChallengeType), one tile each in the challenges grid: the
            // question and journaling challenges first, then the affirmation challenges.
            val arrayList = arrayListOf<Number>(3001, 3002, 3003, 3004, 3005, 3006, 3007, 3014, 3015)
            arrayList.addAll(getAffirmationChallengeTypes())
            return arrayList
        }

        @JvmStatic
        fun getNotifyTitle(context: Context, type: Int): String = getNotifyTitleText(context, type)

        @JvmStatic
        fun getTypesForGroup(category: Int): List<Int> =
            if (category == 10004) getChallengeTypes().map { it.toInt() } else getTypesForCategory(category)

        /**
         * Returns the same list as getLockedTypesForCategory, so it is empty for every category
         * except 10001.
         */
        @JvmStatic
        fun getPremiumTypes(category: Int): List<Int> = getLockedTypesForCategory(category)

        @JvmStatic
        fun getTypeLabel(context: Context, feature: Int): String = getTypeTitle(context, feature)

        /**
         * The result is isAffirmationChallenge: true only for 3008 to 3013 and 3016 to 3022. The
         * weekly review challenge 3007 therefore gives false.
         */
        @JvmStatic
        fun isWeeklyChallenge(type: Int): Boolean = isAffirmationChallenge(type)

        /**
         * The result is isChallengeLocked: false whenever the user has premium, and otherwise true
         * for every type except 3008 and 3011.
         */
        @JvmStatic
        fun shouldShowPremiumHint(type: Int): Boolean = isChallengeLocked(type)

        @JvmStatic
        fun getClockLabel(context: Context, hour: Int, minute: Int): String = getClockText(context, hour, minute)

        @JvmStatic
        fun formatClockMillis(context: Context, time: Long): String = getClockTextForTime(context, time)

        @JvmStatic
        fun <T> singletonListOf(element: T): List<T> = singleItemList(element)

        /**
         * message is passed on as a format string with no arguments, so a % in it is read as a
         * format specifier.
         */
        @JvmStatic
        fun checkState(condition: Boolean, message: String) = checkStateFormatted(condition, message)

        /**
         * defaults is ignored, and the job runs in scope with dispatcher added, as in launchJob.
         */
        @JvmStatic
        fun main(scope: CoroutineScope, dispatcher: CoroutineContext, block: suspend CoroutineScope.() -> Unit, defaults: Int): Job = launchJob(scope, dispatcher, block)

        @JvmStatic
        fun getCategoryTitleRes(i: Int): Int = getChallengeActivityTitle(i)

        @JvmStatic
        fun parseStringList(dataBaseString: String): List<Int> = parseIntList(dataBaseString)

        @JvmStatic
        fun formatTime(j: Long): String = formatDateTime(j)

        /**
         * The same list as challengeTypes, built again on every call.
         */
        @JvmStatic
        fun getReminderIds(): List<Int> = challengeTypes

        @JvmStatic
        fun getSaleText(context: Context): String = getSaleBannerText(context)

        @JvmStatic
        fun formatClockTime(context: Context, hour: Int, minute: Int): String = getClockText(context, hour, minute)

        /**
         * Returns an immutable one-element list holding day.
         */
        @JvmStatic
        fun buildRepeatDays(day: Int): List<Int> = singleItemList(day)

        // Java callers pass the launch$default mask as defaults, which is ignored.
        @JvmStatic
        fun launchCoroutine(scope: CoroutineScope, dispatcher: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit, defaults: Int = 0): Job = launchJob(scope, dispatcher, block)

        @JvmStatic
        fun isMainThread(): Boolean {
            // On a thread with no Looper, myLooper is null and the result is false.
            return Looper.myLooper() == Looper.getMainLooper()
        }
    }
}

// The names this file reads the data classes and the database helper under (one-line delegations).
private val ReminderData.startTime: Long get() = challengeStart
private val ReminderData.selectedQuestions: List<Int> get() = ids
private val ReminderData.weekdays: List<Int> get() = repeatIds
private val ReminderData.endHour: Int get() = secondaryHour
private val ReminderData.endMinute: Int get() = secondaryMinute
private val app.question.OwnQuestionData.selected: Boolean get() = isSelected
private val app.question.OwnQuestionData.text: String get() = question
/**
 * Own affirmations are the text of the own questions stored under type 104.
 */
private fun PositiveDatabaseHelper.getOwnAffirmations(): List<String> = getOwnQuestions(104).map { it.question }
/**
 * The time argument is handed to getItemByTime, so isChallengeCompletedById matches its value
 * against that lookup.
 */
private fun PositiveDatabaseHelper.getReminderById(time: Long): ReminderData? = getItemByTime(time)
/**
 * getNotifyTitleText uses this to find the stored reminder for a challenge type. A null result
 * makes it return an empty title.
 */
private fun PositiveDatabaseHelper.getReminderByType(type: Int): ReminderData? = getItemByType(type)
