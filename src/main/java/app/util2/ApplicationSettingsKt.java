/*
 * Reads and writes the app's settings in one private SharedPreferences file returned by
 * getPreferences, which every accessor fetches again on each call. Writes go through saveBoolean,
 * saveInt, saveLong and saveString, which each open an editor, put one value and call apply. Reads
 * pass a per-key default, so an unset key returns that default instead of failing. Several keys
 * are a fixed prefix with an int id appended, so a setter and its getter must build the identical
 * string. setBackgroundThemeValue also starts a lambda that clears Glide's disk cache, and the
 * one-line methods at the end forward to the others.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;



import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import com.bumptech.glide.Glide;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

import java.util.List;
import java.util.Objects;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.theme.ThemeBackgrounds;

import app.function.BinaryFunction;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.util.Util;

import android.text.TextUtils;

import kotlin.Unit;

import logging.Logger2;

import app.reminders.ReminderUtils;

import kotlin.ResultKt;

public final class ApplicationSettingsKt {
    /**
     * Passes a newly built cache-clearing lambda to ReminderUtils.launchCoroutine with the default
     * dispatcher, then stores i as given, with no range check, under PREFERENCES_BACKGROUND_THEME,
     * the key getBackgroundTheme reads.
     */
    public static final void setBackgroundThemeValue(Context context, int i) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Clears the image disk cache in the background before the new theme is stored.
        @DebugMetadata(c = "com.syvonix.dailypositivefocus.settings.ApplicationSettingsKt$setBackgroundThemeValue$1", f = "ApplicationSettings.kt", l = {}, m = "invokeSuspend")
        final class BackgroundThemeWriter extends SuspendLambda implements BinaryFunction<Object, Object, Object> {
            // Arity 2 matches the two arguments invoke takes; the continuation is the one passed
            // to create or invoke, or null for the instance handed to launchCoroutine.
            BackgroundThemeWriter(Continuation<? super BackgroundThemeWriter> continuation) {
                super(2, (Continuation<Object>) (Continuation) continuation);
            }

            // Ignores the scope argument, builds a new writer around the given continuation and
            // runs its body at once with Unit, then returns Unit, because the body logs any
            // Exception itself.
            @Override
            public final Object invoke(Object scope, Object continuation) {
                BackgroundThemeWriter writer = new BackgroundThemeWriter((Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                writer.invokeSuspend(unit);
                return unit;
            }

            // throwOnFailure sits outside the try, so a failed resume value is rethrown, while any
            // Exception from getting Glide, the thread check or clearDiskCache is only logged
            // through Logger2.logError and Unit is still returned.
            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                try {
                    Glide glide = Glide.get(context);
                    Objects.requireNonNull(glide);
                    // The check runs before clearDiskCache: on the main thread it throws, the
                    // catch logs it, and the disk cache is left untouched.
                    if (!Util.isOnBackgroundThread()) {
                        throw new IllegalArgumentException("You must call this method on a background thread");
                    }
                    glide.clearDiskCache();
                } catch (Exception e) {
                    Logger2.logError(e);
                }
                return Unit.INSTANCE;
            }

            // Builds a new instance per start; value is ignored because the body needs only the
            // captured context.
            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
                return (Continuation<Unit>) (Continuation) new BackgroundThemeWriter((Continuation) continuation);
            }
        }
        // Threads of Dispatchers.Default are background threads, which the check inside
        // invokeSuspend requires; the lambda holds on to the context it captured.
        ReminderUtils.launchCoroutine(GlobalScope.INSTANCE, Dispatchers.getDefault(), new BackgroundThemeWriter(null), 2);
        saveInt(context, "PREFERENCES_BACKGROUND_THEME", i);
    }

    /**
     * Locked themes return false before any preference is read, so a stored true is ignored for
     * them. Otherwise the per-theme key decides, and only its default varies: with
     * SHOW_PRESELECTED_THEME_ICONS on and nothing stored, i = 12 gives true, i = 19 gives the
     * USE_OLD_LOCKED_BACKGROUND flag (true when unset), and i = 5 gives false.
     */
    public static final boolean isRandomBackgroundTheme(Context context, int i) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (ThemeBackgrounds.isBackgroundLocked(context, i)) {
            return false;
        }
        // The key is the name plus i, the same key setUseRandomBackgroundTheme builds by
        // plain concatenation.
        String key = "PREFERENCES_USE_RANDOM_BACKGROUND_THEME" + i;
        // useRandom starts true and is cleared only when the read returns false, so the result
        // equals the stored value, or defaultRandom when the key is unset.
        boolean useRandom = true;
        boolean defaultRandom = false;
        // With preselected theme icons shown, some unlocked themes default to random backgrounds.
        if (getPreferences(context).getBoolean("SHOW_PRESELECTED_THEME_ICONS", false)) {
            // This branch checks the lock and reads the old-locked flag through the application
            // context from contextHelper, not through the context passed in.
            Context appContext = DailyPositiveFocusApplication.contextHelper.getContext();
            if (!ThemeBackgrounds.isBackgroundLocked(appContext, i) && i != 1001) {
                if (i == 9 || i == 10 || i == 12 || i == 13 || i == 16 || i == 17) {
                    defaultRandom = true;
                } else if (i == 19 || i == 23 || i == 25 || i == 27 || i == 33 || i == 35 || i == 40 || i == 42
                        || i == 47 || i == 49) {
                    defaultRandom = isUsingOldLockedBackground(appContext);
                }
            }
        }
        if (!getPreferences(context).getBoolean(key, defaultRandom)) {
            useRandom = false;
        }
        return useRandom;
    }

    /**
     * The stored flag is read first, so shouldShowNewThemeRewards is called only when the flag is
     * false or unset; either one being true makes the result true.
     */
    public static final boolean isUsingRandomBackground(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return getPreferences(context).getBoolean("PREFERENCES_USE_RANDOM_BACKGROUND", false) || ThemeBackgrounds.shouldShowNewThemeRewards();
    }

    /**
     * Stores the list as one ':'-joined string: for i = 2 and [3, 7, 12] the key is
     * PREFERENCES_CHALLENGE_INT_LIST2 and the value 3:7:12; an empty list stores an empty string.
     */
    public static final void saveChallengeIntList(Context context, int i, List<Integer> list) {
        saveString(context, "PREFERENCES_CHALLENGE_INT_LIST" + i, TextUtils.join(":", list));
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * read right after sees the new value; saveString, saveBoolean and saveInt behave the same.
     */
    public static final void saveLong(Context context, String key, long value) {
        SharedPreferences.Editor edit = getPreferences(context).edit();
        edit.putLong(key, value);
        edit.apply();
    }

    public static final void saveString(Context context, String key, String value) {
        SharedPreferences.Editor edit = getPreferences(context).edit();
        edit.putString(key, value);
        edit.apply();
    }

    public static final void saveLastUsedTime(Context context, long j) {
        Intrinsics.checkNotNullParameter(context, "context");
        saveLong(context, "APP_USED_LAST_TIME_3", j);
    }

    /**
     * Writes the key isChallengeCompletedShown reads, whose default is true, so an id never
     * written here counts as already shown.
     */
    public static final void setChallengeCompletedShown(Context context, boolean z, int i) {
        Intrinsics.checkNotNullParameter(context, "context");
        saveBoolean(context, "PREFERENCES_CHALLENGE_COMPLETED_SHOWN" + i, z);
    }

    public static final void setConsentFormShown(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        saveBoolean(context, "PREFERENCES_CONSENT_FORM_IS_SHOWN", true);
    }

    /**
     * getRandomQuestionsCount reads this key back; once written, the stored count replaces its
     * 5-or-3 default.
     */
    public static final void setRandomQuestionsCount(Context context, int i, int i2) {
        saveInt(context, "RANDOM_QUESTIONS_COUNT" + i, i2);
    }

    public static final void setReminderSoundEnabled(Context context, boolean z) {
        Intrinsics.checkNotNullParameter(context, "context");
        saveBoolean(context, "PREFERENCES_REMINDER_SOUND_ENABLED", z);
    }

    public static final void setReminderSound(Context context, String str) {
        Intrinsics.checkNotNullParameter(context, "context");
        saveString(context, "PREFERENCES_REMINDER_SOUND", str);
    }

    /**
     * The id is appended after the _1 suffix: i = 4 gives PREFERENCES_SEE_CHALLENGE_SHOWN_14;
     * setWriteChallengeShown builds its key the same way.
     */
    public static final void setSeeChallengeShown(Context context, boolean z, int i) {
        saveBoolean(context, "PREFERENCES_SEE_CHALLENGE_SHOWN_1" + i, z);
    }

    public static final void setWorkaroundInNotification(Context context, boolean z) {
        Intrinsics.checkNotNullParameter(context, "context");
        saveBoolean(context, "PREFERENCES_WORKAROUND_IN_NOTIFICATION_V28", z);
    }

    public static final void setPushInfoDialogShown(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        saveBoolean(context, "SHOW_PUSH_INFO_DIALOG", true);
    }

    public static final void setThemeName(Context context, int i) {
        Intrinsics.checkNotNullParameter(context, "context");
        saveInt(context, "PREFERENCES_THEME_NAME", i);
    }

    /**
     * isRandomBackgroundTheme reads this key only for unlocked themes; for a locked theme it
     * returns false without looking at the stored value.
     */
    public static final void setUseRandomBackgroundTheme(Context context, boolean z, int i) {
        Intrinsics.checkNotNullParameter(context, "context");
        saveBoolean(context, "PREFERENCES_USE_RANDOM_BACKGROUND_THEME" + i, z);
    }

    public static final void setWriteChallengeShown(Context context, boolean z, int i) {
        saveBoolean(context, "PREFERENCES_WRITE_CHALLENGE_SHOWN_1" + i, z);
    }

    /**
     * Returns 10 when no theme was stored; 10 is also one of the ids isRandomBackgroundTheme can
     * default to random.
     */
    public static final int getBackgroundTheme(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return getPreferences(context).getInt("PREFERENCES_BACKGROUND_THEME", 10);
    }

    public static final int getFontSize(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return getPreferences(context).getInt("PREFERENCES_FONT_SIZE", 1);
    }

    /**
     * Mode 0 is MODE_PRIVATE, as the check message records; the not-null check throws if the
     * platform returns null, so callers never receive null.
     */
    public static final SharedPreferences getPreferences(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREFERENCES_NAME", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026ENCES_NAME, MODE_PRIVATE)");
        return sharedPreferences;
    }

    /**
     * Default is 5 for affirmation types and for i = 13, else 3: with nothing stored, i = 13 gives
     * 5, and i = 4 gives 3 if ReminderUtils.isAffirmationType(4) is false.
     */
    public static final int getRandomQuestionsCount(Context context, int i) {
        Intrinsics.checkNotNullParameter(context, "context");
        String str = "RANDOM_QUESTIONS_COUNT" + i;
        return getPreferences(context).getInt(str, (ReminderUtils.isAffirmationType(i) || i == 13) ? 5 : 3);
    }

    /**
     * Never returns null: a missing key read with a null default comes back as an empty string.
     */
    public static final String getString2(Context context, String key, String defaultValue) {
        String string = getPreferences(context).getString(key, defaultValue);
        if (string == null) {
            string = "";
        }
        return string;
    }

    /**
     * Returns 0 for a missing key, so getSaleStartTime and getSaleEndTime give 0 until those keys
     * are written.
     */
    public static final long getLong2(Context context, String str) {
        return getPreferences(context).getLong(str, 0);
    }

    public static final int getNotificationActivityShownTimes(Context context) {
        return getPreferences(context).getInt("NOTIFICATION_ACTIVITY_SHOWN_TIMES", 0);
    }

    public static final String getOwnBackground(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return getString2(context, "PREFERENCES_OWN_BACKGROUND", "");
    }

    /**
     * The default is the system default notification sound URI as a string, so an unset preference
     * yields that URI until setReminderSound stores another.
     */
    public static final String getReminderSound(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String uri = Settings.System.DEFAULT_NOTIFICATION_URI.toString();
        Intrinsics.checkNotNullExpressionValue(uri, "DEFAULT_NOTIFICATION_URI.toString()");
        return getString2(context, "PREFERENCES_REMINDER_SOUND", uri);
    }

    public static final int getThemeName(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return getPreferences(context).getInt("PREFERENCES_THEME_NAME", 0);
    }

    public static final long getSaleEndTime(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return getLong2(context, "WHEN_SALE_ENDS");
    }

    public static final long getSaleStartTime(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return getLong2(context, "WHEN_SALE_STARTS");
    }

    /**
     * Default true: an id with no stored flag reads as already shown.
     */
    public static final boolean isChallengeCompletedShown(Context context, int i) {
        Intrinsics.checkNotNullParameter(context, "context");
        return getPreferences(context).getBoolean("PREFERENCES_CHALLENGE_COMPLETED_SHOWN" + i, true);
    }

    /**
     * In this class, setConsentFormShown is the only method that writes this key by name, and it
     * writes only true.
     */
    public static final boolean isConsentFormShown(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return getPreferences(context).getBoolean("PREFERENCES_CONSENT_FORM_IS_SHOWN", false);
    }

    public static final boolean isPremium(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return getPreferences(context).getBoolean("PREFERENCES_IS_PREMIUM", false);
    }

    /**
     * Both reminders and their sound count as on until false is stored.
     */
    public static final boolean isReminderSoundEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return getPreferences(context).getBoolean("PREFERENCES_REMINDER_SOUND_ENABLED", true);
    }

    public static final boolean isRemindersEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return getPreferences(context).getBoolean("PREFERENCES_REMINDERS_ENABLED", true);
    }

    public static final boolean isAppDarkThemeEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return getPreferences(context).getBoolean("PREFERENCES_USE_APP_DARK_THEME", false);
    }

    public static final boolean isCustomFontEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return getPreferences(context).getBoolean("PREFERENCES_USE_CUSTOM_FONT", false);
    }

    /**
     * Default true; isRandomBackgroundTheme uses this flag as the random-background default for
     * its second list of theme ids.
     */
    public static final boolean isUsingOldLockedBackground(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return getPreferences(context).getBoolean("USE_OLD_LOCKED_BACKGROUND", true);
    }

    public static final boolean isTextShadowEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return getPreferences(context).getBoolean("PREFERENCES_USE_TEXT_SHADOW", false);
    }

    /**
     * Each call opens its own editor, so storing several values costs one apply per value.
     */
    public static final void saveBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor edit = getPreferences(context).edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    public static final void saveInt(Context context, String key, int value) {
        SharedPreferences.Editor edit = getPreferences(context).edit();
        edit.putInt(key, value);
        edit.apply();
    }

    public static final boolean isLoveYourSelfUnlocked(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Type 109 opens to non-premium users only once this flag is stored; nothing sets it yet.
        return getPreferences(context).getBoolean("PREFERENCES_LOVE_YOUR_SELF_UNLOCKED", false);
    }

    public static final void setSomedayReminderShownTime(Context context, long j) {
        Intrinsics.checkNotNullParameter(context, "context");
        // When the someday tasks reminder screen was last opened from its notification.
        saveLong(context, "PREFERENCES_SOMEDAY_REMINDER_SHOWN_TIME", j);
    }

    // Names other callers use for the members above (one-line delegations).
    public static final long getLong(Context context, String str) { return getLong2(context, str); }

    public static final void setLong(Context context, String str, long j) { saveLong(context, str, j); }

    public static final boolean areRemindersEnabled(Context context) { return isRemindersEnabled(context); }

    public static final int getThemeIndex(Context context) { return getThemeName(context); }

    public static final void saveThemeIndex(Context context, int i) { setThemeName(context, i); }

    public static final String getString(Context context, String str, String str2) { return getString2(context, str, str2); }

    public static final boolean isPremiumUser(Context context) { return isPremium(context); }

    public static final boolean isUsingTextShadow(Context context) { return isTextShadowEnabled(context); }

    public static final void putBoolean(Context context, String str, boolean z) { saveBoolean(context, str, z); }

    public static final void putInt(Context context, String str, int i) { saveInt(context, str, i); }

    public static final String getCustomBackgroundPath(Context context) { return getOwnBackground(context); }

    public static final long getSaleStart(Context context) { return getSaleStartTime(context); }

    public static final long getSaleEnd(Context context) { return getSaleEndTime(context); }

    public static final int getQuestionCount(Context context, int i) { return getRandomQuestionsCount(context, i); }

    public static final void setLastOpenedTime(Context context, long j) { saveLastUsedTime(context, j); }

    /**
     * Forwards to isConsentFormShown, so it reports whether setConsentFormShown has run.
     */
    public static final boolean isConsentGiven(Context context) { return isConsentFormShown(context); }

    /**
     * Goes through setBackgroundThemeValue, so saving a background id here also starts the
     * disk-cache clearing.
     */
    public static final void saveBackgroundId(Context context, int i) { setBackgroundThemeValue(context, i); }

    /**
     * Returns 0 when NOTIFICATION_ACTIVITY_SHOWN_TIMES was never written.
     */
    public static final int getCurrentCount(Context context) { return getNotificationActivityShownTimes(context); }
}
