/*
 * Gathers static helpers and callback implementations in one class. Reminder code reads a stored
 * ReminderData through ReminderUtils.database, which each reminder method creates on first use.
 * With it, the code computes when an alarm fires next and picks the question or affirmation texts
 * to show, mixing the user's own questions with built-in ones and keeping rotation state in
 * preferences. Other statics cover the review bottom sheet, a Custom Tabs package lookup cached in
 * customTabsPackageName, big-endian numeric readers, UTF-8 sequence decoding, byte escaping, xor
 * and concatenation, codec strings, and conversions between coroutine states and results. The
 * instance methods serve the implemented callback interfaces, including parsing a serialized Tink
 * AES-GCM key into an AesGcmKey.
 */
package app.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.data.AffirmationChallengeData;
import app.data.PositiveDatabaseHelper;
import app.data.ReminderData;
import app.question.OwnQuestionData;
import app.reminders.ReminderUtils;
import app.review.BottomSheetReviewFragment;
import app.util2.ApplicationSettingsKt;

import java.util.Arrays;

import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zzbb;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

import com.google.crypto.tink.SecretKeyAccess;

import app.util.ab1;
import app.util.b90;
import app.util.bc1;
import app.util.c90;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import app.util.fj;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.util.SecretBytes;
import app.util.ig0;
import app.util.ii0;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import app.util.kc0;
import com.google.crypto.tink.internal.KeyParser;
import app.util.lv0;
import com.google.crypto.tink.subtle.EngineWrapper;
import com.google.crypto.tink.aead.AesGcmKey;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.aead.AesGcmParameters;
import com.google.crypto.tink.Key;
import app.util.sr1;
import app.util.tt1;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.proto.OutputPrefixType;
import app.util.xt1;
import app.util.xu1;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

import logging.Logger2;


import kotlin.coroutines.Continuation;


import org.json.JSONException;
import org.json.JSONObject;

import p5.s9_2;

import reminder.ActiveAlarm;


import kotlin.jvm.internal.Intrinsics;

import v5.q1_2;
import v5.r1_2;
import v5.s1_2;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * The class has no instance fields, so the four static instances below behave alike. Each is still
 * a distinct object, so reference comparisons between them are false.
 */
public class CommonUtils implements zzbb, KeyParser.KeyParsingFunction<Serialization>, EngineWrapper<Object>, ii0, PrimitiveConstructor.PrimitiveConstructionFunction<Key, Object>, xt1, q1_2 {
    /**
     * Result cache for getCustomTabsPackage. A null value is never treated as cached, so when no
     * package was found the lookup runs again on the next call.
     */
    public static String customTabsPackageName;
    /**
     * Shared zero-length array. Being empty it cannot be changed, so one instance serves every
     * caller.
     */
    public static final Continuation[] emptyArray = new Continuation[0];
    public static final b90 zeroValue = new b90(0);
    public static final CommonUtils instance = new CommonUtils();
    public static final bc1 typeThree = new bc1(3);
    /**
     * A shared, mutable array: a caller that writes into it changes the value seen by every other
     * user.
     */
    public static final byte[] nalStartCode = {0, 0, 0, 1};
    /**
     * Indexed by profileSpace in buildHevcCodecString: 0 adds nothing, 1 to 3 add a letter, and
     * any other index throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] profileSpaceNames = {"", "A", "B", "C"};
    public static final c90 typeEight = new c90(8);
    public static final c90 typeNine = new c90(9);
    public static final CommonUtils sharedInstance = new CommonUtils();
    public static final CommonUtils commonInstance = new CommonUtils();
    public static final CommonUtils defaultInstance = new CommonUtils();

    /**
     * Joins the elements into builder with separator between them and none at the ends, and
     * returns the same builder. CharSequence elements are appended directly and others through
     * toString(). A null element throws NullPointerException, and an empty iterable leaves builder
     * unchanged. Example: ["a", 1, "b"] with ", " appends "a, 1, b".
     */
    public static final StringBuilder appendJoined(StringBuilder builder, Iterable<?> iterable, String separator) {
        Iterator<?> it = iterable.iterator();
        try {
            if (it.hasNext()) {
                Object next = it.next();
                Objects.requireNonNull(next);
                if (next instanceof CharSequence) {
                    // This loop appends a leading run of CharSequence elements. When a different
                    // element arrives, control drops into the loops below with that element still
                    // in next, so nothing is skipped.
                    do {
                        ((Appendable) builder).append((CharSequence) next);
                        if (!it.hasNext()) {
                            return builder;
                        }
                        ((Appendable) builder).append(separator);
                        next = it.next();
                        Objects.requireNonNull(next);
                    } while (next instanceof CharSequence);
                }
                // From here each element is converted with toString() unless it is a CharSequence.
                // The inner loop returns once the iterator is exhausted, so the outer loop never
                // ends by itself.
                while (true) {
                    CharSequence text = next.toString();
                    while (true) {
                        ((Appendable) builder).append(text);
                        if (!it.hasNext()) {
                            return builder;
                        }
                        ((Appendable) builder).append(separator);
                        next = it.next();
                        Objects.requireNonNull(next);
                        if (!(next instanceof CharSequence)) {
                            break;
                        }
                        text = (CharSequence) next;
                    }
                }
            }
            return builder;
        } catch (IOException e) {
            // StringBuilder's append does not throw IOException, so this line is reached only if
            // the Appendable contract is broken.
            throw new AssertionError(e);
        }
    }

    /**
     * Computes when alarm alarmId should fire next. It returns that time with the reminder type,
     * the follow-up time and whether the secondary time of day was used. An hour or minute of -1
     * means the stored value. A completed challenge returns zero times with the flag true; an
     * unknown id or an empty repeat list returns type 0 and zero times. A list holding 100 takes
     * the path that fires today, or tomorrow once the time has passed; any other list is treated
     * as weekdays.
     */
    public static final ActiveAlarm getNextAlarmForId(Context context, int alarmId, int hourOverride, int minuteOverride) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Each reminder method creates the shared helper on first use, so any of them can run
        // first. The helper then stays in the static field.
        if (ReminderUtils.database == null) {
            ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getAppContext());
        }
        PositiveDatabaseHelper positiveDatabaseHelper = ReminderUtils.database;
        Intrinsics.checkNotNull(positiveDatabaseHelper);
        ReminderData itemById = positiveDatabaseHelper.getItemById(alarmId);
        if (itemById != null && ReminderUtils.isChallengeType(itemById.type) && ReminderUtils.isChallengeCompleted(itemById)) {
            return new ActiveAlarm(alarmId, itemById.type, 0L, 0L, true);
        }
        if (itemById != null) {
            Calendar calendar = Calendar.getInstance(Locale.US);
            int today = calendar.get(Calendar.DAY_OF_WEEK);
            // Sunday (1) becomes 8 so it sorts after Saturday (7). The repeat ids are compared on
            // this scale, where Monday is 2 and Sunday 8.
            if (today == 1) {
                today = 8;
            }
            int type = itemById.type;
            int hour = hourOverride;
            if (hour == -1) {
                hour = itemById.hour;
            }
            int minute = minuteOverride;
            if (minute == -1) {
                minute = itemById.minute;
            }
            List repeatIds = itemById.repeatIds;
            Logger2.log("getNextNotificationTimeForAlarmId repeats: " + repeatIds);
            // calendar starts as today at the chosen time with seconds and milliseconds cleared,
            // so comparisons with now are exact to the minute.
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // calendar2 is the current moment; every comparison below is made against it.
            Calendar calendar2 = Calendar.getInstance(Locale.US);
            Intrinsics.checkNotNullExpressionValue(calendar2, "getInstance(Locale.US)");
            boolean secondTimeUsed = false;
            // time of the follow-up action, the secondary time of day when one is set
            final Calendar instance = Calendar.getInstance(Locale.US);
            // A secondary hour of 0 counts as no secondary time. An hour override also forces the
            // follow-up to the primary time.
            if (itemById.secondaryHour == 0 || hourOverride != -1) {
                instance.set(Calendar.HOUR_OF_DAY, hour);
                instance.set(Calendar.MINUTE, minute);
            } else {
                instance.set(Calendar.HOUR_OF_DAY, itemById.secondaryHour);
                instance.set(Calendar.MINUTE, itemById.secondaryMinute);
            }
            instance.set(Calendar.SECOND, 0);
            instance.set(Calendar.MILLISECOND, 0);
            if (!repeatIds.isEmpty()) {
                if (!repeatIds.contains(100)) {
                    // Weekly path: the primary time switches to the secondary time only when a
                    // secondary hour is set, an hour override is given and the primary time is
                    // less than 3 s ahead of now. Even then the switch happens only if the
                    // secondary time is more than 10 s ahead. Example: override 08:00, secondary
                    // 20:00, now 09:00 gives 20:00 today with the flag true.
                    if (itemById.secondaryHour == 0 || hourOverride == -1 || calendar.getTimeInMillis() >= calendar2.getTimeInMillis() + 3000) {
                        secondTimeUsed = false;
                    } else {
                        Calendar instance2 = Calendar.getInstance(Locale.US);
                        instance2.set(Calendar.HOUR_OF_DAY, itemById.secondaryHour);
                        instance2.set(Calendar.MINUTE, itemById.secondaryMinute);
                        if (calendar2.getTimeInMillis() + 10000 < instance2.getTimeInMillis()) {
                            calendar.set(Calendar.HOUR_OF_DAY, itemById.secondaryHour);
                            calendar.set(Calendar.MINUTE, itemById.secondaryMinute);
                            Logger2.log("getNextNotificationTimeForAlarmId use second time of day 2");
                            secondTimeUsed = true;
                        }
                    }
                    // timeInMillis stays fixed as now, while calendar may already have moved to
                    // the secondary time.
                    long timeInMillis = calendar2.getTimeInMillis();
                    Iterator it = repeatIds.iterator();
                    int nextDay = -1;
                    // Takes the first repeat day that is today with the time still ahead, or any
                    // later day this week. The list is scanned in stored order, so the earliest
                    // such day is found only when repeatIds is ascending. Example: today is
                    // Wednesday (4), repeats are [2, 6] and 18:00 has passed, so 2 fails and 6 is
                    // taken.
                    while (it.hasNext()) {
                        int intValue = ((Number) it.next()).intValue();
                        Logger2.log("getNextNotificationTimeForAlarmId cur: " + timeInMillis + ", newTime: " + calendar.getTimeInMillis());
                        if ((today == intValue && timeInMillis < calendar.getTimeInMillis()) || today < intValue) {
                            nextDay = intValue;
                            break;
                        }
                    }
                    // No repeat day is left this week, so the first one is used. The week is added
                    // below once its date lies in the past.
                    if (nextDay == -1) {
                        nextDay = ((Number) repeatIds.get(0)).intValue();
                    }
                    // day 8 stands for Sunday
                    if (nextDay == 8) {
                        nextDay = 1;
                    }
                    // Setting DAY_OF_WEEK moves within the calendar's current week, which starts
                    // on Sunday for Locale.US. Example: on Saturday with nextDay 1, the date moves
                    // back to the previous Sunday, so the check below adds 7 days and yields the
                    // next Sunday.
                    calendar.set(Calendar.DAY_OF_WEEK, nextDay);
                    // On any day other than today, the primary time replaces a secondary time
                    // chosen above, though secondTimeUsed keeps its value.
                    if (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
                        calendar.set(Calendar.HOUR_OF_DAY, hour);
                        calendar.set(Calendar.MINUTE, minute);
                    }
                    // A moment already past, as after a wrap to the first repeat day, is pushed
                    // forward by one week.
                    if (timeInMillis > calendar.getTimeInMillis()) {
                        Logger2.log("getNextNotificationTimeForAlarmId add week");
                        calendar.add(Calendar.DATE, 7);
                    }
                    if (DailyPositiveFocusApplication.contextHelper.isInstanceCreated()) {
                        Logger2.log("getNextNotificationTimeForAlarmId: next real alarm: %s", ReminderUtils.formatDateTime(calendar.getTimeInMillis()));
                    }
                    return new ActiveAlarm(alarmId, type, calendar.getTimeInMillis(), instance.getTimeInMillis(), secondTimeUsed);
                }
                // Path for a list containing 100: the alarm fires today, or tomorrow once the time
                // has passed.
                DailyPositiveFocusApplication.AppContextHolder appContextHolder = DailyPositiveFocusApplication.contextHelper;
                boolean usedSecondaryTime = false;
                // Unlike the weekly path, this one switches to the secondary time only when no
                // hour override is given; the same 3 s and 10 s margins apply. Example: primary
                // 08:00, secondary 20:00 and now 09:00 give 20:00 today.
                if (itemById.secondaryHour != 0 && hourOverride == -1 && calendar.getTimeInMillis() < calendar2.getTimeInMillis() + 3000) {
                    Calendar instance3 = Calendar.getInstance(Locale.US);
                    instance3.set(Calendar.HOUR_OF_DAY, itemById.secondaryHour);
                    instance3.set(Calendar.MINUTE, itemById.secondaryMinute);
                    if (calendar2.getTimeInMillis() + 10000 < instance3.getTimeInMillis()) {
                        calendar.set(Calendar.HOUR_OF_DAY, itemById.secondaryHour);
                        calendar.set(Calendar.MINUTE, itemById.secondaryMinute);
                        Logger2.log("getNextNotificationTimeForAlarmId use second time of day");
                        usedSecondaryTime = true;
                    }
                }
                if (appContextHolder.isInstanceCreated()) {
                    Logger2.log("getNextNotificationTimeForAlarmId: next alarm: %s", ReminderUtils.formatDateTime(calendar.getTimeInMillis()));
                }
                // A passed time moves to the same time tomorrow. A secondary time chosen above is
                // more than 10 s ahead, so it is never moved.
                if (calendar2.after(calendar)) {
                    calendar.add(Calendar.DATE, 1);
                }
                if (appContextHolder.isInstanceCreated()) {
                    Logger2.log("getNextNotificationTimeForAlarmId: action: %s", ReminderUtils.formatDateTime(calendar.getTimeInMillis()));
                }
                return new ActiveAlarm(alarmId, type, calendar.getTimeInMillis(), instance.getTimeInMillis(), usedSecondaryTime);
            }
        }
        // Reached for an unknown id, or for a reminder whose repeat list is empty.
        return new ActiveAlarm(alarmId, 0, 0L, 0L);
    }

    /**
     * The day count falls back from days to the reminder's ongoing day count and then to 1. Each
     * day gets two items from selectDayItems. Example: days 3 gives positions 4 and 5, before any
     * saved order is applied.
     */
    public static final List getRemindersForItem(Context context, ReminderData reminderData, List strings, int days) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(reminderData, "reminderData");
        if (days <= 0) {
            days = ReminderUtils.getOngoingDays(reminderData);
        }
        if (days <= 0) {
            days = 1;
        }
        return selectDayItems(context, strings, reminderData.type, days, 2);
    }

    /**
     * Loads the reminder by id and hands it to getQuestionList. An id with no reminder yields that
     * method's empty list, and any exception is logged and turned into an empty list.
     */
    public static final List getQuestionsForAlarm(Context context, int alarmId, int days) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            if (ReminderUtils.database == null) {
                ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getAppContext());
            }
            PositiveDatabaseHelper positiveDatabaseHelper = ReminderUtils.database;
            Intrinsics.checkNotNull(positiveDatabaseHelper);
            return getQuestionList(context, positiveDatabaseHelper.getItemById(alarmId), days);
        } catch (Exception e) {
            Logger2.logError(e);
            return Collections.emptyList();
        }
    }

    /**
     * The reminder is looked up by the challenge's type; when none is stored the result is empty.
     */
    public static final List getQuestionsForReminder(Context context, AffirmationChallengeData affirmationChallengeData) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (ReminderUtils.database == null) {
            ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getAppContext());
        }
        PositiveDatabaseHelper positiveDatabaseHelper = ReminderUtils.database;
        Intrinsics.checkNotNull(positiveDatabaseHelper);
        ReminderData itemByType = positiveDatabaseHelper.getItemByType(affirmationChallengeData.type);
        if (itemByType == null) {
            return Collections.emptyList();
        }
        try {
            if (ReminderUtils.database == null) {
                ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getAppContext());
            }
            PositiveDatabaseHelper positiveDatabaseHelper2 = ReminderUtils.database;
            Intrinsics.checkNotNull(positiveDatabaseHelper2);
            int type = affirmationChallengeData.type;
            String timesToShow = itemByType.strings;
            // With no challenge strings, the list is the selected own questions followed by the
            // selected built-in strings named in the reminder's strings field.
            if (affirmationChallengeData.challengeStrings.isEmpty()) {
                java.util.List<String> arrayList = new ArrayList<>();
                for (OwnQuestionData ownQuestionData : (ArrayList<OwnQuestionData>) (ArrayList) positiveDatabaseHelper2.getOwnQuestions(type)) {
                    if (ownQuestionData.isSelected) {
                        arrayList.add(ownQuestionData.question);
                    }
                }
                arrayList.addAll(ReminderUtils.getSelectedStrings(context, type, timesToShow));
                return arrayList;
            }
            // Otherwise the challenge ids are joined with ':' and passed on, with a flag that is
            // true when the ids include 100000.
            return ReminderUtils.getSelectedItems(context, type, TextUtils.join(":", affirmationChallengeData.challengeStrings), affirmationChallengeData.challengeStrings.contains(100000));
        } catch (Exception e) {
            Logger2.logError(e);
            return Collections.emptyList();
        }
    }

    // Names other callers use (one-line delegations).
    public static final List getAlarmAffirmations(Context context, int alarmId, int days) {
        return getQuestionsForAlarm(context, alarmId, days);
    }

    public static final void showReview(Activity activity) {
        showRateAppDialog(activity);
    }

    public static final void showPrompt(Activity activity) {
        showRateAppDialog(activity);
    }

    public static final List getChallengeAffirmations(Context context, AffirmationChallengeData affirmationChallengeData) {
        return getQuestionsForReminder(context, affirmationChallengeData);
    }

    /**
     * Builds the texts for one reminder. An empty strings field means no explicit selection: all
     * own questions for the type (selected or not) plus every built-in question, then narrowed by
     * type. A non-empty field returns only the selected own questions and the named built-in
     * strings. A null reminder or any exception gives an empty list.
     */
    public static final List getQuestionList(Context context, ReminderData reminderData, int days) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            if (ReminderUtils.database == null) {
                ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getAppContext());
            }
            PositiveDatabaseHelper positiveDatabaseHelper = ReminderUtils.database;
            Intrinsics.checkNotNull(positiveDatabaseHelper);
            if (reminderData != null) {
                int type = reminderData.type;
                String timesToShow = reminderData.strings;
                int startIndex = 0;
                if (timesToShow.length() == 0) {
                    java.util.List<String> arrayList = new ArrayList<>();
                    for (OwnQuestionData ownQuestionData : (ArrayList<OwnQuestionData>) (ArrayList) positiveDatabaseHelper.getOwnQuestions(type)) {
                        arrayList.add(ownQuestionData.question);
                    }
                    arrayList.addAll(Arrays.asList(ReminderUtils.getQuestionsForType(context, type)));
                    if (type == 12) {
                        // shows the next block of questions once per day and wraps around at the end
                        String formatDate = ReminderUtils.formatDate(System.currentTimeMillis());
                        // Type 12 shows a window of getRandomQuestionsCount questions starting at
                        // a saved index, and records the day's start under a date key so calls on
                        // the same day get the same window. Example with 20 questions and 5 per
                        // day: the first day shows 0..4 and saves next index 5, and the next day
                        // shows 5..9. On the day the window would end past the list, the all-shown
                        // flag is set and the window restarts at 0..4.
                        String dateKey = "KNOW_YOUR_SELF_DATE" + formatDate;
                        int savedIndex = ApplicationSettingsKt.getPreferences(context).getInt(dateKey, -1);
                        int randomQuestionsCount = ApplicationSettingsKt.getRandomQuestionsCount(context, 12);
                        if (savedIndex < 0) {
                            savedIndex = ApplicationSettingsKt.getPreferences(context).getInt("RANDOM_KNOW_MYSELF_BETTER_QUESTIONS_INDEX", 0);
                        }
                        int endIndex = (randomQuestionsCount + savedIndex) - 1;
                        // The window would pass the end of the list, so the all-shown flag is set
                        // and the window restarts at 0; startIndex keeps its 0.
                        if (endIndex >= arrayList.size()) {
                            ApplicationSettingsKt.saveBoolean(context, "IS_ALL_KNOW_MYSELF_BETTER_QUESTIONS_SHOWN", true);
                            endIndex = randomQuestionsCount - 1;
                        } else {
                            startIndex = savedIndex;
                        }
                        List result;
                        try {
                            IntRange range = new IntRange(startIndex, endIndex);
                            // When the count exceeds the list size, subList throws and the catch
                            // below returns a shuffled pick instead. The subList view is copied,
                            // so the result does not depend on arrayList.
                            result = range.isEmpty() ? Collections.emptyList() : CollectionsKt.toList(arrayList.subList(startIndex, range.getLast() + 1));
                            // Both keys are written even when the same day's window is read again;
                            // the next index then receives the value it already had.
                            ApplicationSettingsKt.saveInt(context, "KNOW_YOUR_SELF_DATE" + formatDate, startIndex);
                            ApplicationSettingsKt.saveInt(context, "RANDOM_KNOW_MYSELF_BETTER_QUESTIONS_INDEX", endIndex + 1);
                        } catch (Exception e) {
                            // Fallback: a shuffled copy at most randomQuestionsCount long. Nothing
                            // is saved, so the stored index stays where it was.
                            java.util.List<String> listCopy = CollectionsKt.toMutableList(arrayList);
                            Collections.shuffle(listCopy);
                            result = CollectionsKt.take(listCopy, randomQuestionsCount);
                        }
                        return result;
                    }
                    // Challenge types pick by type: 3001 and 3006 take two items per day, 3014 and
                    // 3015 one per day, 3002 to 3005 one random item, 3007 eight random items, and
                    // any other the configured count at random.
                    if (ReminderUtils.isChallengeType(type)) {
                        List selected;
                        if (type != 3014 && type != 3015) {
                            java.util.List<String> shuffled;
                            switch (type) {
                                case 3001:
                                case 3006:
                                    return getRemindersForItem(context, reminderData, arrayList, days);
                                case 3002:
                                    shuffled = CollectionsKt.toMutableList(arrayList);
                                    Collections.shuffle(shuffled);
                                    selected = CollectionsKt.take(shuffled, 1);
                                    break;
                                case 3003:
                                    shuffled = CollectionsKt.toMutableList(arrayList);
                                    Collections.shuffle(shuffled);
                                    selected = CollectionsKt.take(shuffled, 1);
                                    break;
                                case 3004:
                                    shuffled = CollectionsKt.toMutableList(arrayList);
                                    Collections.shuffle(shuffled);
                                    selected = CollectionsKt.take(shuffled, 1);
                                    break;
                                case 3005:
                                    shuffled = CollectionsKt.toMutableList(arrayList);
                                    Collections.shuffle(shuffled);
                                    selected = CollectionsKt.take(shuffled, 1);
                                    break;
                                case 3007:
                                    shuffled = CollectionsKt.toMutableList(arrayList);
                                    Collections.shuffle(shuffled);
                                    selected = CollectionsKt.take(shuffled, 8);
                                    break;
                                default:
                                    shuffled = CollectionsKt.toMutableList(arrayList);
                                    Collections.shuffle(shuffled);
                                    selected = CollectionsKt.take(shuffled, ApplicationSettingsKt.getRandomQuestionsCount(context, type));
                                    break;
                            }
                        } else {
                            // The day count falls back as in getRemindersForItem, then one item
                            // per day is taken.
                            if (days <= 0) {
                                days = ReminderUtils.getOngoingDays(reminderData);
                            }
                            int dayCount = days <= 0 ? 1 : days;
                            selected = selectDayItems(context, arrayList, reminderData.type, dayCount, 1);
                        }
                        return selected;
                    }
                    // Other types get a random selection of the configured size from a shuffled
                    // copy; take returns fewer items when the list is shorter.
                    java.util.List<String> listCopy = CollectionsKt.toMutableList(arrayList);
                    Collections.shuffle(listCopy);
                    return CollectionsKt.take(listCopy, ApplicationSettingsKt.getRandomQuestionsCount(context, type));
                }
                java.util.List<String> arrayList2 = new ArrayList<>();
                for (OwnQuestionData ownQuestionData2 : (ArrayList<OwnQuestionData>) (ArrayList) positiveDatabaseHelper.getOwnQuestions(type)) {
                    if (ownQuestionData2.isSelected) {
                        arrayList2.add(ownQuestionData2.question);
                    }
                }
                arrayList2.addAll(ReminderUtils.getSelectedStrings(context, type, timesToShow));
                return arrayList2;
            }
        } catch (Exception e) {
            Logger2.logError(e);
        }
        return Collections.emptyList();
    }

    /**
     * Builds a JSON object with request, response and flags parts from the fields of the given
     * lv0. The request URL and post body are added only when the boolean flag read through
     * zzba.zzc() is true. The headers pass through zzay.zzb().k(...) before being stored.
     */
    @Override
    public JSONObject a(Object obj) throws JSONException {
        lv0 response = (lv0) obj;
        JSONObject jSONObject = new JSONObject();
        JSONObject jSONObject2 = new JSONObject();
        JSONObject jSONObject3 = new JSONObject();
        if (((Boolean) zzba.zzc().a(fj.W7)).booleanValue()) {
            jSONObject2.put("ad_request_url", response.c.f);
            jSONObject2.put("ad_request_post_body", response.c.c);
        }
        jSONObject2.put("base_url", response.c.b);
        jSONObject2.put("signals", response.b);
        jSONObject3.put("body", response.a.c);
        jSONObject3.put("headers", zzay.zzb().k(response.a.b));
        jSONObject3.put("response_code", response.a.a);
        jSONObject3.put("latency", response.a.d);
        jSONObject.put("request", jSONObject2);
        jSONObject.put("response", jSONObject3);
        jSONObject.put("flags", response.c.h);
        return jSONObject;
    }

    /**
     * Parses a serialized key into a Tink AesGcmKey. Only the AES-GCM type URL is accepted; others
     * throw IllegalArgumentException. The key must be version 0 and 16, 24 or 32 bytes long, and
     * the IV and tag sizes are fixed at 12 and 16 bytes. Malformed key bytes become a
     * GeneralSecurityException.
     */
    @Override
    public Key parseKey(Serialization keySerialization, SecretKeyAccess access) throws GeneralSecurityException {
        String typeUrl = ((ProtoKeySerialization) keySerialization).getTypeUrl();
        tt1 prototype = sr1.a;
        if (typeUrl.equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
            try {
                // lets the catch below accept the parse exception
                if (false) {
                    throw (InvalidProtocolBufferException) null;
                }
                com.google.crypto.tink.proto.AesGcmKey keyProto = com.google.crypto.tink.proto.AesGcmKey.parseFrom(((ProtoKeySerialization) keySerialization).getValue(), ExtensionRegistryLite.getEmptyRegistry());
                if (keyProto.getVersion() != 0) {
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                }
                AesGcmParameters.Builder parametersBuilder = AesGcmParameters.builder();
                int keySize = keyProto.getKeyValue().size();
                if (keySize == 16 || keySize == 24 || keySize == 32) {
                    parametersBuilder.setKeySizeBytes(keySize);
                    parametersBuilder.setIvSizeBytes(12);
                    parametersBuilder.setTagSizeBytes(16);
                    AesGcmParameters.Variant variant = AesGcmParameters.Variant.CRUNCHY;
                    OutputPrefixType prefixType = ((ProtoKeySerialization) keySerialization).getOutputPrefixType();
                    // The variant follows the prefix type's ordinal: 1 gives TINK, 2 and 4 give
                    // CRUNCHY (4 keeps the default), 3 gives NO_PREFIX, and any other ordinal
                    // throws.
                    int prefixOrdinal = prefixType.ordinal();
                    if (prefixOrdinal != 1) {
                        if (prefixOrdinal == 2) {
                            variant = AesGcmParameters.Variant.CRUNCHY;
                        } else if (prefixOrdinal == 3) {
                            variant = AesGcmParameters.Variant.NO_PREFIX;
                        } else if (prefixOrdinal != 4) {
                            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.getNumber());
                        }
                    } else {
                        variant = AesGcmParameters.Variant.TINK;
                    }
                    parametersBuilder.setVariant(variant);
                    AesGcmParameters parameters = parametersBuilder.build();
                    AesGcmKey.Builder keyBuilder = AesGcmKey.builder();
                    keyBuilder.setParameters(parameters);
                    // The key bytes are copied into SecretBytes, which fails when access is null.
                    // The serialization's id requirement is carried over unchanged.
                    keyBuilder.setKeyBytes(SecretBytes.copyFrom(keyProto.getKeyValue().toByteArray(), SecretKeyAccess.requireAccess(access)));
                    keyBuilder.setIdRequirement(((ProtoKeySerialization) keySerialization).getIdRequirementOrNull());
                    return keyBuilder.build();
                }
                throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", Integer.valueOf(keySize)));
            } catch (InvalidProtocolBufferException e) {
                throw new GeneralSecurityException("Parsing AesGcmKey failed");
            }
        }
        throw new IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters");
    }

    @Override
    public Object zza_2() {
        r1_2 flags = s1_2.b;
        return s9_2.r.zza_5().zzo();
    }

    // reads a signed 16.16 fixed-point number
    public static double readFixedPoint1616(ByteBuffer buffer) {
        // Consumes exactly four bytes and assembles them big-endian whatever the buffer's byte
        // order, keeping the sign of the top byte; fewer than four remaining bytes throw. Example:
        // 00 01 80 00 is 98304, which divided by 65536 gives 1.5.
        byte[] bytes = new byte[4];
        buffer.get(bytes);
        return (bytes[0] << 24 & ~0xffffff | bytes[1] << 16 & 0xff0000 | 0xff00 & bytes[2] << 8 | bytes[3] & 0xff) / 65536.0;
    }

    /**
     * Formats an HEVC codec string as hvc1.<space letter><profile>.<compat hex>.<L or H><level>,
     * followed by the constraint bytes as two-digit hex up to the last non-zero one.
     * constraintBytes needs at least six entries. Example: space 0, low tier, profile 1, compat
     * 0x60, level 93 and constraints [0x90,0,0,0,0,0] give "hvc1.1.60.L93.90".
     */
    public static String buildHevcCodecString(int profileSpace, boolean tierFlag, int profileIdc, int compatibilityFlags, int[] constraintBytes, int levelIdc) {
        Object[] args = {profileSpaceNames[profileSpace], profileIdc, compatibilityFlags, tierFlag ? 'H' : 'L', levelIdc};
        String prefix = String.format(Locale.US, "hvc1.%s%d.%X.%c%d", args);
        StringBuilder builder = new StringBuilder(prefix);
        // trailing zero constraint bytes are left out
        int count;
        int previous;
        // Scans down from six; count ends one past the last non-zero byte, or at 0 when all six
        // are zero.
        for (count = 6; count > 0; count = previous) {
            previous = count - 1;
            if (constraintBytes[previous] != 0) {
                break;
            }
        }
        for (int j = 0; j < count; j++) {
            builder.append(String.format(".%02X", Integer.valueOf(constraintBytes[j])));
        }
        return builder.toString();
    }

    // decodes a three-byte UTF-8 sequence into one char
    public static void handleThreeBytes(byte byte1, byte byte2, byte byte3, char[] resultArr, int resultPos) throws InvalidProtocolBufferException {
        // In signed bytes, -32 is 0xE0 and -19 is 0xED. After 0xE0 the second byte must be at
        // least 0xA0, and after 0xED it must be below 0xA0. The second and third bytes must both
        // be continuation bytes. Example: E2 82 AC gives 0x2000 | 0x80 | 0x2C = 0x20AC.
        if (!isNotTrailingByte(byte2)) {
            if (byte1 == -32) {
                if (byte2 < -96) {
                    throw new InvalidProtocolBufferException("Protocol message had invalid UTF-8.");
                }
                byte1 = -32;
            }
            if (byte1 == -19) {
                if (byte2 >= -96) {
                    throw new InvalidProtocolBufferException("Protocol message had invalid UTF-8.");
                }
                byte1 = -19;
            }
            if (!isNotTrailingByte(byte3)) {
                resultArr[resultPos] = (char) ((byte1 & 0xf) << 12 | (byte2 & 0x3f) << 6 | byte3 & 0x3f);
                return;
            }
        }
        throw new InvalidProtocolBufferException("Protocol message had invalid UTF-8.");
    }

    /**
     * Sums the lengths first, throwing before the sum would pass Integer.MAX_VALUE, then copies
     * each chunk in order into one new array. No chunks give an empty array; a null chunk throws
     * NullPointerException.
     */
    public static byte[] concat(byte[]... chunks) throws GeneralSecurityException {
        int index = 0;
        int totalLength = 0;
        int count;
        while (true) {
            count = chunks.length;
            if (index >= count) {
                break;
            }
            int chunkLength = chunks[index].length;
            // Written as a subtraction so the test itself cannot overflow.
            if (totalLength > Integer.MAX_VALUE - chunkLength) {
                throw new GeneralSecurityException("exceeded size limit");
            }
            totalLength += chunkLength;
            index++;
        }
        byte[] result = new byte[totalLength];
        int offset = 0;
        for (int j = 0; j < count; j++) {
            byte[] chunk = chunks[j];
            int chunkLength = chunk.length;
            System.arraycopy(chunk, 0, result, offset, chunkLength);
            offset += chunkLength;
        }
        return result;
    }

    // decodes a two-byte UTF-8 sequence into one char
    public static void handleTwoBytes(byte byte1, byte byte2, char[] resultArr, int resultPos) throws InvalidProtocolBufferException {
        // -62 is 0xC2, so lead bytes 0xC1 and below are rejected, as is a second byte that is not
        // a continuation byte. Example: C3 A9 gives 0xC0 | 0x29 = 0xE9.
        if (byte1 < -62 || isNotTrailingByte(byte2)) {
            throw new InvalidProtocolBufferException("Protocol message had invalid UTF-8.");
        }
        resultArr[resultPos] = (char) ((byte1 & 0x1f) << 6 | byte2 & 0x3f);
    }

    /**
     * Returns a new array of length bytes, each the xor of the two inputs at their offsets. The
     * bounds test subtracts length instead of adding it to the offset, so a large offset cannot
     * overflow the sum being checked.
     */
    public static final byte[] xor(byte[] first, int firstOffset, byte[] second, int secondOffset, int length) {
        if (first.length - length < firstOffset || second.length - length < secondOffset) {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
        byte[] result = new byte[length];
        for (int j = 0; j < length; j++) {
            result[j] = (byte) (first[j + firstOffset] ^ second[j + secondOffset]);
        }
        return result;
    }

    /**
     * getInt follows the buffer's byte order, and a negative result is lifted by 2^32. Example: FF
     * FF FF FF reads as -1 and returns 4294967295.
     */
    public static long readUInt32(ByteBuffer buffer) {
        long value = buffer.getInt();
        return value < 0L ? value + 4294967296L : value;
    }

    /**
     * Reads the high word first, then the low word, eight bytes in all. A high word of 2^31 or
     * more makes the shifted value negative and throws. Example: high word 1 and low word 2 give
     * 4294967298.
     */
    public static long readUInt64(ByteBuffer buffer) {
        long high = readUInt32(buffer) << 32;
        if (high < 0L) {
            throw new RuntimeException("I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt");
        }
        return readUInt32(buffer) + high;
    }

    // true when the byte is not a UTF-8 continuation byte
    public static boolean isNotTrailingByte(byte value) {
        // Continuation bytes 0x80 to 0xBF are -128 to -65 as signed bytes, so anything above -65
        // is a lead byte or ASCII.
        return value > -65;
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }

    /**
     * Returns false for null. Otherwise the scheme must be content and the authority exactly
     * media.
     */
    public static boolean isMediaStoreUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    /**
     * Turns a CompletedExceptionally state into a failed Result carrying its cause; any other
     * state is returned as it is. toState does the reverse.
     */
    public static final Object recoverResult(Object state) {
        return state instanceof kotlinx.coroutines.CompletedExceptionally ? kotlin.ResultKt.createFailure(((kotlinx.coroutines.CompletedExceptionally) state).cause) : state;
    }

    /**
     * Shows a new review bottom sheet under the tag rateAppBottomDialog. An activity that is not a
     * FragmentActivity gets no dialog and no error. No check is made for a dialog already showing
     * under that tag.
     */
    public static final void showRateAppDialog(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        DialogFragment dialog = new BottomSheetReviewFragment();
        FragmentActivity fragmentActivity;
        if (activity instanceof AppCompatActivity) {
            fragmentActivity = (AppCompatActivity) activity;
        } else {
            if (!(activity instanceof FragmentActivity)) {
                return;
            }
            fragmentActivity = (FragmentActivity) activity;
        }
        dialog.show(fragmentActivity.getSupportFragmentManager(), "rateAppBottomDialog");
    }

    /**
     * Maps a Result to a stored state. A failure becomes CompletedExceptionally with its
     * exception, a success with an onCancellation handler is wrapped in CompletedWithCancellation,
     * and a plain success is returned unchanged.
     */
    public static final Object toState(Object result, kotlin.jvm.functions.Function1 onCancellation) {
        Throwable exception = result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
        if (exception == null) {
            if (onCancellation != null) {
                result = new kotlinx.coroutines.CompletedWithCancellation(result, onCancellation);
            }
        } else {
            result = new kotlinx.coroutines.CompletedExceptionally(exception, false);
        }
        return result;
    }

    // reads a signed 2.30 fixed-point number
    public static double readFixedPoint0230(ByteBuffer buffer) {
        // Uses the same four-byte big-endian read as readFixedPoint1616, but divides by 2^30
        // (1073741824). Example: 40 00 00 00 gives 1.0, and C0 00 00 00 gives -1.0.
        byte[] bytes = new byte[4];
        buffer.get(bytes);
        return (bytes[0] << 24 & ~0xffffff | bytes[1] << 16 & 0xff0000 | 0xff00 & bytes[2] << 8 | bytes[3] & 0xff) / 1.073741824E09;
    }

    /**
     * Each field is printed as two uppercase hex digits. Example: 66, 0xC0 and 30 give
     * "avc1.42C01E".
     */
    public static String buildAvcCodecString(int profileIdc, int constraintFlags, int levelIdc) {
        return String.format("avc1.%02X%02X%02X", Integer.valueOf(profileIdc), Integer.valueOf(constraintFlags), Integer.valueOf(levelIdc));
    }

    /**
     * Finds an app that can open Custom Tabs. Each activity handling a web VIEW intent is kept if
     * it also offers a service for the Custom Tabs action. None gives null, and one gives that
     * package. With several, the default handler wins if it is among them and no specialized
     * handler was found; otherwise the first of a fixed list of package names found among them,
     * else null. A non-null result is cached in customTabsPackageName.
     */
    public static String getCustomTabsPackage(Context context) {
        String cached = CommonUtils.customTabsPackageName;
        if (cached != null) {
            return cached;
        }
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.example.com"));
        ResolveInfo defaultInfo = packageManager.resolveActivity(intent, 0);
        String defaultPackage;
        if (defaultInfo != null) {
            defaultPackage = defaultInfo.activityInfo.packageName;
        } else {
            defaultPackage = null;
        }
        List<ResolveInfo> resolved = packageManager.queryIntentActivities(intent, 0);
        ArrayList<String> supporting = new ArrayList<>();
        for (ResolveInfo info : resolved) {
            Intent serviceIntent = new Intent();
            serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
            serviceIntent.setPackage(info.activityInfo.packageName);
            if (packageManager.resolveService(serviceIntent, 0) != null) {
                supporting.add(info.activityInfo.packageName);
            }
        }
        if (supporting.isEmpty()) {
            CommonUtils.customTabsPackageName = null;
        } else if (supporting.size() == 1) {
            CommonUtils.customTabsPackageName = supporting.get(0);
        } else {
            defaultCheck: {
                if (!TextUtils.isEmpty(defaultPackage)) {
                    noSpecializedHandler: {
                        try {
                            // Flag 64 is PackageManager.GET_RESOLVED_FILTER, so each result
                            // carries its IntentFilter. A handler whose filter names both data
                            // authorities and paths counts as specialized and sends the choice to
                            // the fixed list below.
                            List<ResolveInfo> handlers = context.getPackageManager().queryIntentActivities(intent, 64);
                            if (handlers != null && handlers.size() != 0) {
                                Iterator<ResolveInfo> iterator = handlers.iterator();
                                ResolveInfo handler;
                                IntentFilter filter;
                                do {
                                    if (!iterator.hasNext()) {
                                        break noSpecializedHandler;
                                    }
                                    handler = iterator.next();
                                    filter = handler.filter;
                                } while (filter == null || filter.countDataAuthorities() == 0
                                        || filter.countDataPaths() == 0 || handler.activityInfo == null);
                                // the default browser is skipped when a specialized handler exists
                                break defaultCheck;
                            }
                        } catch (RuntimeException e) {
                            // On failure the lookup carries on as if no specialized handler was
                            // found.
                            Log.e("CustomTabsHelper", "Runtime exception while getting specialized handlers");
                        }
                    }
                    if (supporting.contains(defaultPackage)) {
                        CommonUtils.customTabsPackageName = defaultPackage;
                        return CommonUtils.customTabsPackageName;
                    }
                }
            }
            // Fixed preference order; if none of these packages is present, the field keeps its
            // null.
            if (supporting.contains("com.android.chrome")) {
                CommonUtils.customTabsPackageName = "com.android.chrome";
            } else if (supporting.contains("com.chrome.beta")) {
                CommonUtils.customTabsPackageName = "com.chrome.beta";
            } else if (supporting.contains("com.chrome.dev")) {
                CommonUtils.customTabsPackageName = "com.chrome.dev";
            } else if (supporting.contains("com.google.android.apps.chrome")) {
                CommonUtils.customTabsPackageName = "com.google.android.apps.chrome";
            }
        }
        return CommonUtils.customTabsPackageName;
    }

    /**
     * Escapes bytes for display. Double quote, apostrophe and backslash get a backslash, bytes 7
     * to 13 get their letter escapes, and printable ASCII (32 to 126) is copied. All other bytes
     * become a backslash with three octal digits.
     */
    public static String escapeBytes(ByteString bytes) {
        StringBuilder builder = new StringBuilder(bytes.size());
        for (int i = 0; i < bytes.size(); i++) {
            int value = bytes.byteAt(i);
            String escaped;
            if (value != 34) {
                if (value != 39) {
                    if (value != 92) {
                        switch (value) {
                            case 7:
                                escaped = "\\a";
                                break;
                            case 8:
                                escaped = "\\b";
                                break;
                            case 9:
                                escaped = "\\t";
                                break;
                            case 10:
                                escaped = "\\n";
                                break;
                            case 11:
                                escaped = "\\v";
                                break;
                            case 12:
                                escaped = "\\f";
                                break;
                            case 13:
                                escaped = "\\r";
                                break;
                            default:
                                {
                                    // non-printable bytes are written as octal escapes
                                    if (value < 32 || value > 126) {
                                        // byteAt returns a signed byte, so values at or above 0x80
                                        // are negative and land here; only the low eight bits feed
                                        // the digits. Example: 0xFF (-1) gives \377, and 0x00
                                        // gives \000.
                                        builder.append('\\');
                                        builder.append((char) ((value >>> 6 & 3) + 48));
                                        builder.append((char) ((value >>> 3 & 7) + 48));
                                        value = (value & 7) + 48;
                                    }
                                    builder.append((char) value);
                                    continue;
                                }
                        }
                    } else {
                        escaped = "\\\\";
                    }
                } else {
                    escaped = "\\'";
                }
            } else {
                escaped = "\\\"";
            }
            builder.append(escaped);
        }
        return builder.toString();
    }

    // decodes a four-byte UTF-8 sequence into a surrogate pair
    public static void handleFourBytes(byte byte1, byte byte2, byte byte3, byte byte4, char[] resultArr, int resultPos) throws InvalidProtocolBufferException {
        // The bytes after the lead must be continuation bytes. The sum of byte2, 112 and byte1
        // shifted left by 28 must shift right by 30 to zero. For F0 9F it is (-97 + 112 + 0) >> 30
        // = 0, so that pair passes.
        if (isNotTrailingByte(byte2) || byte2 + 112 + (byte1 << 28) >> 30 != 0 || isNotTrailingByte(byte3) || isNotTrailingByte(byte4)) {
            throw new InvalidProtocolBufferException("Protocol message had invalid UTF-8.");
        }
        // Example: F0 9F 98 80 gives code point 0x1F600, written as 0xD83D then 0xDE00. 55232 is
        // 0xD800 minus 0x40, which folds the subtraction of 0x10000 into the high surrogate.
        // resultArr needs room at resultPos + 1.
        int codePoint = (byte1 & 7) << 18 | (byte2 & 0x3f) << 12 | (byte3 & 0x3f) << 6 | byte4 & 0x3f;
        resultArr[resultPos] = (char) ((codePoint >>> 10) + 55232);
        resultArr[resultPos + 1] = (char) ((codePoint & 0x3ff) + 56320);
    }

    /**
     * Xors length bytes from first and second into output and advances the position of all three
     * buffers by length. A length of 0 changes nothing, and a negative or too-large length throws
     * before any byte moves.
     */
    public static final void xorBuffers(ByteBuffer output, ByteBuffer first, ByteBuffer second, int length) {
        if (length < 0 || first.remaining() < length || second.remaining() < length || output.remaining() < length) {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
        for (int j = 0; j < length; j++) {
            output.put((byte) (first.get() ^ second.get()));
        }
    }

    /**
     * True when both are the same reference, including both null. A null first with a non-null
     * second is false; otherwise first.equals(second) decides.
     */
    public static boolean equal(Object first, Object second) {
        if (first != second) {
            if (first == null || !first.equals(second)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Retries a failed compareAndSet for as long as the field still holds expected, so a failure
     * not caused by another value is not reported. It returns false only after reading a value
     * other than expected.
     */
    public static boolean compareAndSet(AtomicReferenceFieldUpdater updater, Object target, Object expected, Object update) {
        while (true) {
            boolean swapped;
            if (updater.compareAndSet(target, expected, update)) {
                swapped = true;
            } else {
                if (updater.get(target) == expected) {
                    continue;
                }
                swapped = false;
            }
            if (swapped) {
                return true;
            }
            if (updater.get(target) != expected) {
                return false;
            }
        }
    }

    /**
     * The key must be an xu1; any other Key fails the cast with ClassCastException.
     */
    @Override
    public Object constructPrimitive(Key key) throws GeneralSecurityException {
        return new kc0((xu1) key);
    }

    /**
     * Without a provider, the platform's provider search picks the Signature implementation; with
     * one, only that provider is asked.
     */
    @Override
    public Object getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        return provider == null ? Signature.getInstance(algorithm) : Signature.getInstance(algorithm, provider);
    }

    /**
     * Ignores its argument and returns an already completed task holding true.
     */
    public Task<Boolean> f(Object result) {
        Void ignored = (Void) result;
        return Tasks.forResult(Boolean.TRUE);
    }

    /**
     * Logs a failure with the task's exception, and returns null whether or not the task
     * succeeded.
     */
    public Object j(Task<?> task) {
        if (!task.isSuccessful()) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.getException());
        }
        return null;
    }

    /**
     * The target must be an ig0; any other object fails the cast.
     */
    @Override
    public void zza(Object target) {
        ((ig0) target).n(ab1.d(11, null, null));
    }

    /**
     * Picks the items of one challenge day: day n (from 1) gets the block of perDay positions that
     * starts at (n - 1) * perDay. The positions follow the challenge's question order saved with
     * saveChallengeIntList (PREFERENCES_CHALLENGE_INT_LIST + type) when there is one, else the
     * list order, and wrap round to the start of the list.
     */
    private static List<String> selectDayItems(Context context, List<String> items, int type, int day, int perDay) {
        // Null or empty items give an empty list. Example: with 10 items, perDay 2 and day 3, the
        // start is 4. With no saved order, the items at 4 and 5 are taken; with order [9, 8, 7],
        // positions 4 % 3 = 1 and 5 % 3 = 2 map to items 8 and 7.
        ArrayList<String> selected = new ArrayList<>();
        if (items == null || items.isEmpty()) {
            return selected;
        }
        List<Integer> order = ReminderUtils.parseIntList(ApplicationSettingsKt.getString2(context, "PREFERENCES_CHALLENGE_INT_LIST" + type, ""));
        // A day below 1 is treated as day 1. Positions past the end wrap: with 10 items, perDay 2
        // and day 6, the start is 10, giving items 0 and 1.
        int start = (Math.max(day, 1) - 1) * perDay;
        // No more than items.size() items are taken, so one item with perDay 2 yields one item. A
        // saved order entry is itself reduced modulo the list size before use.
        for (int i = 0; i < perDay && i < items.size(); i++) {
            int position = start + i;
            if (!order.isEmpty()) {
                position = order.get(position % order.size());
            }
            selected.add(items.get(position % items.size()));
        }
        return selected;
    }
}
