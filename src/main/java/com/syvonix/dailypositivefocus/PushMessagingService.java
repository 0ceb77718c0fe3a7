/*
 * Handles incoming Firebase Cloud Messaging data pushes in two ways: a push carrying isSalePush
 * sets up or ends a discount offer in the app settings, and any other push, for non-premium users
 * only, becomes a one-time WorkManager job that later decides whether to show an affirmation
 * notification. onMessageReceived parses the payload into flags and day counts,
 * scheduleNotificationWork packs them into the worker's input Data under the same keys that
 * MyWorker.doWork reads back, and showNotification applies the gates. The gates share timestamps
 * stored through ApplicationSettingsKt with the rest of the app: the last-use time, the time of
 * the last shown push and a shown-push counter. Each new push cancels the work tagged pushNotify
 * before enqueuing its own, so a newer push replaces one still waiting.
 */
package com.syvonix.dailypositivefocus;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.IntRange;

import app.data.PositiveDatabaseHelper;
import app.data.ReminderData;

import app.util.AppHelpers;

import logging.Logger;

import app.listeners3.NotificationsKt;

import app.reminders.ReminderUtils;

import reminder.ReminderScheduler;

import app.util2.ApplicationSettingsKt;





/**
 * Receives Firebase Cloud Messaging pushes: sale offers are stored in the settings, other pushes
 * schedule a worker that decides whether to show a notification.
 */
public final class PushMessagingService extends FirebaseMessagingService {

    /**
     * Runs once per scheduled push, possibly after a delay of several hours; its input Data holds
     * the nine values written by scheduleNotificationWork.
     */
    public static final class MyWorker extends Worker {
        public MyWorker(Context appContext, WorkerParameters workerParams) {
            super(appContext, workerParams);
        }

        /**
         * Applies the gates in a fixed order: days since last use, days since install, then, only
         * for toAll or toNoAlarms pushes, days since the last shown push plus a branch chosen by
         * push kind. Any failed gate returns early with nothing shown. If neither toAll nor
         * toNoAlarms is set, showNotification stays false and no notification appears, although
         * the earlier steps still run.
         */
        public final void showNotification(boolean toAll, boolean toNoAlarms, int daysToShowAfterEarlier,
                                           int daysToShowAfterInstall, int daysToShowAfterLastUse, boolean showInfo,
                                           boolean weeklyReview, boolean isChallengePush, boolean knowMySelfBetter) {
            Context context = DailyPositiveFocusApplication.contextHelper.getAppContext();

            // This call happens on every run, before any gate, so it is made even when a gate
            // later returns early.
            ReminderScheduler.restartAlarms(context);

            boolean showNotification = false;

            Logger.log("showNotification toAll: " + toAll + ", toNoAlarms: " + toNoAlarms + ", daysToShowAfterLastUse: " + daysToShowAfterLastUse);

            if (daysToShowAfterLastUse != 0) {
                long lastUsedTime = ApplicationSettingsKt.getLong2(context, "APP_USED_LAST_TIME_3");
                // A stored value of 0 counts as never recorded: both the last-use and last-shown
                // stamps are set to now and nothing is shown, so a later push passes this gate
                // only after daysToShowAfterLastUse days from this run.
                if (lastUsedTime == 0) {
                    Logger.log("showNotification false, getAppUsedLastTime not set");
                    ApplicationSettingsKt.saveLastUsedTime(context, System.currentTimeMillis());
                    ApplicationSettingsKt.saveLong(context, "PUSH_NOTIFICATION_SHOWN_LAST_TIME",
                            System.currentTimeMillis());
                    return;
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(lastUsedTime);
                Logger.log("showNotification last used time: %s", ReminderUtils.formatDateTime(calendar.getTimeInMillis()));
                // The earliest allowed time is last use plus the given days; for example, last use
                // at 10:00 with daysToShowAfterLastUse 3 means any run before 10:00 three days
                // later returns here.
                calendar.add(Calendar.DAY_OF_YEAR, daysToShowAfterLastUse);

                if (System.currentTimeMillis() < calendar.getTimeInMillis()) {
                    Logger.log("showNotification too short time from last: %s",
                            ReminderUtils.formatDateTime(calendar.getTimeInMillis()));
                    return;
                }
            }

            if (daysToShowAfterInstall != 0) {
                Calendar calendar = Calendar.getInstance();
                long installDate;
                // If the package lookup throws, installDate becomes 0 and the threshold is counted
                // from the epoch instead, which is long past for ordinary day counts, so the gate
                // then passes.
                try {
                    installDate = DailyPositiveFocusApplication.contextHelper.getAppContext().getPackageManager()
                            .getPackageInfo(DailyPositiveFocusApplication.contextHelper.getAppContext().getPackageName(), 0).firstInstallTime;
                } catch (Exception e) {
                    installDate = 0;
                }
                calendar.setTimeInMillis(installDate);
                Logger.log("showNotification install time: %s", ReminderUtils.formatDateTime(calendar.getTimeInMillis()));
                calendar.add(Calendar.DAY_OF_YEAR, daysToShowAfterInstall);
                if (System.currentTimeMillis() < calendar.getTimeInMillis()) {
                    Logger.log("showNotification too short time from last install daysToShowAfterInstall"
                            + daysToShowAfterInstall + " , last: %s", ReminderUtils.formatDateTime(calendar.getTimeInMillis()));
                    return;
                }
            }

            // toWho values other than exactly toAll or toNoAlarms leave both flags false, so this
            // block is skipped and showNotification stays false.
            if (toAll || toNoAlarms) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(ApplicationSettingsKt.getLong2(context, "PUSH_NOTIFICATION_SHOWN_LAST_TIME"));
                // daysToShowAfterEarlier spaces pushes apart: with 2 and a last shown time of
                // 08:00, runs are accepted from 08:00 two days later; with 0, any run at or after
                // the stored time passes.
                calendar.add(Calendar.DAY_OF_YEAR, daysToShowAfterEarlier);

                if (System.currentTimeMillis() >= calendar.getTimeInMillis()) {
                    // For toNoAlarms pushes the first matching flag decides, in the order
                    // showInfo, isChallengePush, weeklyReview, knowMySelfBetter; a toAll push
                    // without toNoAlarms always reaches the final else branch, whatever its other
                    // flags.
                    if (toNoAlarms && showInfo) {
                        // Info pushes are dropped while hasIncompleteAndStartedChallenges reports
                        // a started, incomplete challenge.
                        showNotification = !hasIncompleteAndStartedChallenges();
                        if (!showNotification) return;
                    } else if (toNoAlarms && isChallengePush) {
                        // Shown only when no started challenge is left incomplete
                        List<Integer> challenges4Types = ReminderUtils.getTypesForGroup(10004);
                        // Types with no stored reminder are skipped, so if no reminder of group
                        // 10004 is stored at all, nothing blocks and the push is shown.
                        for (Integer item : challenges4Types) {
                            // ReminderUtils.database is a shared static helper created lazily here
                            // and in the other branches; whichever path runs first builds it with
                            // the application context.
                            if (ReminderUtils.database == null) {
                                ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getAppContext());
                            }
                            ReminderData reminderData = ReminderUtils.database.getItemByType(item);
                            if (reminderData != null) {
                                boolean isChallengeCompleted = ReminderUtils.isChallengeCompleted(reminderData);
                                if (!isChallengeCompleted) {
                                    Logger.log("showNotification isChallengeCompleted = false");
                                    return;
                                }
                            }
                        }
                        Logger.log("showNotification isChallengeCompleted = true");
                        showNotification = true;
                    } else if (toNoAlarms && weeklyReview) {
                        if (ReminderUtils.database == null) {
                            ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getAppContext());
                        }
                        // The push is shown only when no reminder of type 13 is stored; the log
                        // prints true when that reminder is absent.
                        ReminderData reminderData6 = ReminderUtils.database.getItemByType(13);
                        Logger.log("showNotification toNoAlarms, weeklyReview reminder: %b", reminderData6 == null);
                        if (reminderData6 != null) {
                            return;
                        }
                        showNotification = true;
                    } else if (toNoAlarms && knowMySelfBetter) {
                        if (ReminderUtils.database == null) {
                            ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getAppContext());
                        }
                        // Same rule as the branch above, applied to reminder type 12.
                        ReminderData reminderData6 = ReminderUtils.database.getItemByType(12);
                        Logger.log("showNotification toNoAlarms, knowMySelfBetter reminder: %b", reminderData6 == null);
                        if (reminderData6 != null) {
                            return;
                        }
                        showNotification = true;
                    } else {
                        // Plain toNoAlarms pushes are suppressed while getActiveAlarms returns any
                        // entry; toAll pushes skip this check entirely.
                        if (toNoAlarms) {
                            if (ReminderUtils.database == null) {
                                ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getAppContext());
                            }
                            if (ReminderUtils.database.getActiveAlarms().size() > 0) {
                                Logger.log("showNotification toNoAlarms, has alarms");
                                return;
                            }
                        }
                        showNotification = true;
                        ApplicationSettingsKt.saveLong(context, "PUSH_NOTIFICATION_SHOWN_LAST_TIME", System.currentTimeMillis());
                        ApplicationSettingsKt.saveLastUsedTime(context, System.currentTimeMillis());
                    }
                } else {
                    Logger.log("showNotification too short time, last: %s",
                            ReminderUtils.formatDateTime(calendar.getTimeInMillis()));
                    return;
                }
            }

            // Each path reaching here with showNotification true increments the shown counter and
            // stamps last-shown and last-use with now, which feeds the daysToShowAfterEarlier and
            // daysToShowAfterLastUse gates of later runs.
            if (showNotification) {
                SharedPreferences prefs = ApplicationSettingsKt.getPreferences(context);
                // The counter defaults to 0, so the first shown push stores 1.
                int showCounter = prefs.getInt("PUSH_NOTIFICATION_SHOWN_TIMES", 0);
                ApplicationSettingsKt.saveInt(context, "PUSH_NOTIFICATION_SHOWN_TIMES", showCounter + 1);
                ApplicationSettingsKt.saveLong(context, "PUSH_NOTIFICATION_SHOWN_LAST_TIME", System.currentTimeMillis());
                ApplicationSettingsKt.saveLastUsedTime(context, System.currentTimeMillis());

                // Flags passed on to the notification: showInfo1 for toNoAlarms info pushes,
                // showInfo2 for challenge pushes and showInfo3 for toAll info pushes while a
                // started challenge is incomplete; the raw showInfo is passed through as well.
                boolean showInfo1 = toNoAlarms && showInfo;
                boolean showInfo2 = isChallengePush;
                // Short-circuit evaluation means the database is queried here only for toAll
                // pushes that have showInfo set.
                boolean showInfo3 = toAll && showInfo && hasIncompleteAndStartedChallenges();

                NotificationsKt.showAffirmationNotification(context, showInfo1, showInfo2, showInfo, showInfo3);
            }
        }

        /**
         * Returns true only when at least one stored reminder of group 10004 is not completed and
         * at least one reminder of group 10000 is stored; both loops visit every type without
         * stopping early. Example: one incomplete reminder in group 10004 but none stored in group
         * 10000 gives false.
         */
        public final boolean hasIncompleteAndStartedChallenges() {
            boolean hasIncomplete = false;
            List<Integer> challenges4Types = ReminderUtils.getTypesForGroup(10004);
            for (Integer item : challenges4Types) {
                if (ReminderUtils.database == null) {
                    ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getAppContext());
                }
                ReminderData reminderData = ReminderUtils.database.getItemByType(item);
                if (reminderData != null) {
                    boolean isChallengeCompleted = ReminderUtils.isChallengeCompleted(reminderData);
                    if (!isChallengeCompleted) {
                        Logger.log("showNotification isChallengeCompleted = false");
                        hasIncomplete = true;
                    }
                }
            }

            boolean hasStarted = false;
            // In this second group any stored reminder counts as started; completion is not
            // checked.
            challenges4Types = ReminderUtils.getTypesForGroup(10000);
            for (Integer item : challenges4Types) {
                if (ReminderUtils.database == null) {
                    ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getAppContext());
                }
                ReminderData reminderData = ReminderUtils.database.getItemByType(item);
                if (reminderData != null) {
                    Logger.log("showNotification isChallengeCompleted = false");
                    hasStarted = true;
                }
            }
            Logger.log("showNotification " + hasStarted + ", " + hasIncomplete);

            return hasIncomplete && hasStarted;
        }

        /**
         * Every outcome reports success, exceptions included, so WorkManager does not retry the
         * job; an exception is only handed to each Logger target's debug method with an empty
         * argument array.
         */
        @Override
        public final ListenableWorker.Result doWork() {
            Logger.log("Performing long running task in scheduled job");

            try {
                // Keys and defaults must match the names written by scheduleNotificationWork; a
                // mismatched key silently reads false or 0, and a day count of 0 for install or
                // last use turns that gate off.
                boolean toAll = getInputData().getBoolean("toAll", false);
                boolean toNoAlarms = getInputData().getBoolean("toNoAlarms", false);
                int daysToShowAfterEarlier = getInputData().getInt("daysToShowAfterEarlier", 0);
                int daysToShowAfterInstall = getInputData().getInt("daysToShowAfterInstall", 0);
                int daysToShowAfterLastUse = getInputData().getInt("daysToShowAfterLastUse", 0);
                boolean showInfo = getInputData().getBoolean("showInfo", false);
                boolean weeklyReview = getInputData().getBoolean("weeklyReview", false);
                boolean isChallengePush = getInputData().getBoolean("isChallengePush", false);
                boolean knowMySelfBetter = getInputData().getBoolean("knowMySelfBetter", false);

                showNotification(toAll, toNoAlarms, daysToShowAfterEarlier, daysToShowAfterInstall, daysToShowAfterLastUse,
                        showInfo, weeklyReview, isChallengePush, knowMySelfBetter);
            } catch (Exception e) {
                Object[] args = new Object[0];
                for (Logger.Target target : Logger.targets) {
                    target.debug(e, args);
                }
            }

            return ListenableWorker.Result.success();
        }
    }

    /**
     * Runs for each push. Sale pushes return right after being handled; for all others the parsed
     * values are scheduled unless the user is premium. A push with an empty data map keeps every
     * default and is still scheduled, though the worker then shows nothing because neither
     * audience flag is set.
     */
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Logger.log("From: %s", remoteMessage.getFrom());

        // These defaults remain for any key that is missing or fails to parse.
        boolean toAll = false, toNoAlarms = false, isChallengePush = false,
                knowMySelfBetter = false, weeklyReview = false, showInfo = false;
        int daysToShowAfterInstall = 0, daysToShowAfterLastUse = 0, daysToShowAfterEarlier = 0;

        // Premium status is read once up front because both the sale branch and the final
        // scheduling step depend on it.
        boolean isPremium = ApplicationSettingsKt.isPremium(this);

        if (!remoteMessage.getData().isEmpty()) {
            Logger.log("Message data payload: %s", remoteMessage.getData());

            // A sale push only updates the stored offer and schedules no notification
            if (remoteMessage.getData().containsKey("isSalePush")) {
                try {
                    String endSale = remoteMessage.getData().getOrDefault("endSale", null);
                    // A sale push without endSale makes checkNotNull throw, which the empty catch
                    // below absorbs, leaving every sale setting unchanged.
                    Intrinsics.checkNotNull(endSale);
                    // Only the exact string true ends the sale; an end time of 0 lies before the
                    // current time in every later comparison.
                    boolean end = Intrinsics.areEqual(endSale, "true");
                    if (end) {
                        ApplicationSettingsKt.saveLong(this, "WHEN_SALE_ENDS", 0);
                    } else {
                        long saleEndTime = ApplicationSettingsKt.getSaleEndTime(this);
                        long time = System.currentTimeMillis();

                        Logger.log("onMessageReceived isPremium:" + isPremium + ", ends:%s, current:%s", ReminderUtils.formatDateTime(saleEndTime),
                                ReminderUtils.formatDateTime(time));

                        // A new offer is stored only for non-premium users whose previous offer
                        // has already ended, so a running offer keeps its id, percentage and end
                        // time until it expires.
                        if (!isPremium && saleEndTime < time) {
                            String saleDaysStr = remoteMessage.getData().getOrDefault("saleDays", null);
                            // Missing fields default to 7 days, 50 percent and type 0; a
                            // non-numeric value throws NumberFormatException before anything is
                            // saved, so the whole offer is dropped.
                            int saleDays = 7;
                            if (saleDaysStr != null) {
                                saleDays = Integer.parseInt(saleDaysStr);
                            }

                            String salePercentageStr = remoteMessage.getData().getOrDefault("salePercentage", null);
                            int salePercentage = 50;
                            if (salePercentageStr != null) {
                                salePercentage = Integer.parseInt(salePercentageStr);
                            }

                            String saleIdStr = remoteMessage.getData().getOrDefault("saleId", null);
                            int saleId;
                            if (saleIdStr != null) {
                                saleId = Integer.parseInt(saleIdStr);
                            } else {
                                // Without a saleId, an id from AppHelpers.randomInRange over the
                                // range 0 to 1000000 is used.
                                saleId = AppHelpers.randomInRange(new IntRange(0, 1000000));
                            }

                            String saleTypeStr = remoteMessage.getData().getOrDefault("saleType", null);
                            int saleType = 0;
                            if (saleTypeStr != null) {
                                saleType = Integer.parseInt(saleTypeStr);
                            }
                            ApplicationSettingsKt.saveInt(this, "SALE_ID", saleId);
                            ApplicationSettingsKt.saveInt(this, "SALE_PERCENTAGE", salePercentage);
                            ApplicationSettingsKt.saveInt(this, "SALE_TYPE", saleType);

                            // The offer cannot start earlier than three days after installation;
                            // getOfferStartTime computes the start.
                            long starts = getOfferStartTime();

                            Calendar endTime = Calendar.getInstance(Locale.US);
                            endTime.setTimeInMillis(starts);
                            // The end is the start plus saleDays calendar days, moved to 23:59 of
                            // that day, with seconds and milliseconds kept from the start: a start
                            // at 14:30 with saleDays 7 ends at 23:59 seven days later.
                            endTime.add(Calendar.DAY_OF_MONTH, saleDays);
                            endTime.set(Calendar.HOUR_OF_DAY, 23);
                            endTime.set(Calendar.MINUTE, 59);

                            ApplicationSettingsKt.saveLong(this, "WHEN_SALE_STARTS", starts);
                            ApplicationSettingsKt.saveLong(this, "WHEN_SALE_ENDS", endTime.getTimeInMillis());

                            Logger.log("onMessageReceived offer starts: %s, ends: %s",
                                    ReminderUtils.formatDateTime(starts),
                                    ReminderUtils.formatDateTime(endTime.getTimeInMillis()));
                        }
                    }
                } catch (Exception e) {
                }
                return;
            } else {
                // toWho is compared exactly and case-sensitively, so at most one of toAll and
                // toNoAlarms can be true.
                if (remoteMessage.getData().containsKey("toWho")) {
                    String toWhoAll = remoteMessage.getData().getOrDefault("toWho", null);
                    Intrinsics.checkNotNull(toWhoAll);
                    toAll = Intrinsics.areEqual(toWhoAll, "toAll");
                    String toWhoNoAlarms = remoteMessage.getData().getOrDefault("toWho", null);
                    Intrinsics.checkNotNull(toWhoNoAlarms);
                    toNoAlarms = Intrinsics.areEqual(toWhoNoAlarms, "toNoAlarms");
                }
                // Each numeric field is parsed in its own try block, so a bad value keeps only
                // that field at 0 while the remaining fields are still read.
                if (remoteMessage.getData().containsKey("showAfterInstall")) {
                    try {
                        String showAfterInstall = remoteMessage.getData().getOrDefault("showAfterInstall", null);
                        if (showAfterInstall != null) daysToShowAfterInstall = Integer.parseInt(showAfterInstall);
                    } catch (Exception e) {
                    }
                }
                if (remoteMessage.getData().containsKey("showAfterLastUse")) {
                    try {
                        String showAfterLastUseTemp = remoteMessage.getData().getOrDefault("showAfterLastUse", null);
                        if (showAfterLastUseTemp != null)
                            daysToShowAfterLastUse = Integer.parseInt(showAfterLastUseTemp);
                    } catch (Exception e) {
                    }
                }
                if (remoteMessage.getData().containsKey("showAfterEarlier")) {
                    try {
                        String showAfterEarlierStr = remoteMessage.getData().getOrDefault("showAfterEarlier", null);
                        if (showAfterEarlierStr != null) daysToShowAfterEarlier = Integer.parseInt(showAfterEarlierStr);
                    } catch (Exception e) {
                    }
                }
                // Boolean fields are true only for the exact string true; any other value, such as
                // True or 1, reads as false.
                if (remoteMessage.getData().containsKey("showInfo")) {
                    try {
                        showInfo = Intrinsics.areEqual(remoteMessage.getData().getOrDefault("showInfo", null), "true");
                    } catch (Exception e) {
                    }
                }
                if (remoteMessage.getData().containsKey("weeklyReview")) {
                    try {
                        weeklyReview = Intrinsics.areEqual(remoteMessage.getData().getOrDefault("weeklyReview", null), "true");
                    } catch (Exception e) {
                    }
                }
                if (remoteMessage.getData().containsKey("knowMySelfBetter")) {
                    try {
                        knowMySelfBetter = Intrinsics.areEqual(remoteMessage.getData().getOrDefault("knowMySelfBetter", null), "true");
                    } catch (Exception e) {
                    }
                }
                if (remoteMessage.getData().containsKey("isChallengePush")) {
                    try {
                        isChallengePush = Intrinsics.areEqual(remoteMessage.getData().getOrDefault("isChallengePush", null), "true");
                    } catch (Exception e) {
                    }
                }
            }
        }

        Logger.log("onMessageReceived isPremium:" + isPremium);

        // Premium users get no scheduled work at all, so the worker's alarm restart never runs for
        // their pushes.
        if (isPremium) return;

        // Scheduling errors, such as the overflow check in scheduleNotificationWork, are logged
        // instead of propagating out of the messaging callback.
        try {
            scheduleNotificationWork(toAll, toNoAlarms, daysToShowAfterEarlier, daysToShowAfterInstall,
                    daysToShowAfterLastUse, showInfo, weeklyReview, knowMySelfBetter, isChallengePush);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public final void onDeletedMessages() {
    }

    /**
     * The offer starts no earlier than three days after installation.
     */
    public final long getOfferStartTime() {
        Calendar c = Calendar.getInstance();

        // A failed package lookup falls back to 0, so the threshold is three days after the epoch
        // and the method returns the current time.
        long installDate;
        try {
            installDate = DailyPositiveFocusApplication.contextHelper.getAppContext().getPackageManager()
                    .getPackageInfo(DailyPositiveFocusApplication.contextHelper.getAppContext().getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            installDate = 0;
        }
        c.setTimeInMillis(installDate);
        Logger.log("getOfferStartTime install time: %s", ReminderUtils.formatDateTime(c.getTimeInMillis()));
        c.add(Calendar.DAY_OF_YEAR, 3);

        // Returns install time plus three days while that moment is still ahead, otherwise now:
        // installed one day ago gives a start two days from now, installed a week ago gives now.
        if (System.currentTimeMillis() < c.getTimeInMillis()) {
            Logger.log("getOfferStartTime too short time from install, last: %s",
                    ReminderUtils.formatDateTime(c.getTimeInMillis()));
            return c.getTimeInMillis();
        }
        return System.currentTimeMillis();
    }

    /**
     * The refreshed token is only logged; it is neither stored nor sent anywhere by this code.
     */
    @Override
    public final void onNewToken(String token) {
        Logger.log("Refreshed token");
    }

    public final void scheduleNotificationWork(boolean toAll, boolean toNoAlarms, int daysToShowAfterEarlier,
                                               int daysToShowAfterInstall, int daysToShowAfterLastUse,
                                               boolean showInfo, boolean weeklyReview, boolean knowMySelfBetter,
                                               boolean isChallengePush) {
        String tag = "pushNotify";
        // Cancel previously scheduled push work before scheduling the new one
        WorkManager instance = WorkManager.getInstance(this);
        instance.cancelAllWorkByTag(tag);

        // The tag added here is what the cancel call above matches, so a later push removes this
        // request if it has not run yet.
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(MyWorker.class).addTag(tag);
        long scheduledHour = 0L;
        // The delay depends only on the current hour: before 04:00 it is 9 hours, from 04:00 to
        // 07:59 it is 6, from 21:00 to 23:59 it is 12, and from 08:00 to 20:59 there is none. A
        // push at 02:30 therefore runs near 11:30, and one at 22:00 near 10:00 the next day.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        Logger.log("getScheduledTime hour: %d", hour);
        // Night and late evening pushes are postponed to the morning
        if (hour < 4) {
            scheduledHour = 9L;
        } else if (hour < 8) {
            scheduledHour = 6L;
        } else if (hour > 20) {
            scheduledHour = 2 * 6L;
        }
        if (scheduledHour > 0) {
            TimeUnit unit = TimeUnit.HOURS;
            builder.setInitialDelay(scheduledHour, unit);
            // Throws IllegalArgumentException when now plus the delay in milliseconds would pass
            // Long.MAX_VALUE; onMessageReceived catches and logs it.
            if (Long.MAX_VALUE - System.currentTimeMillis() <= unit.toMillis(scheduledHour)) {
                throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!");
            }
        }

        // These keys are the ones MyWorker.doWork reads; the parameter order here differs from
        // showNotification, with knowMySelfBetter before isChallengePush, but values are matched
        // by key, not by position.
        Data.Builder dataBuilder = new Data.Builder();
        dataBuilder.putBoolean("toAll", toAll);
        dataBuilder.putBoolean("toNoAlarms", toNoAlarms);
        dataBuilder.putInt("daysToShowAfterEarlier", daysToShowAfterEarlier);
        dataBuilder.putInt("daysToShowAfterInstall", daysToShowAfterInstall);
        dataBuilder.putInt("daysToShowAfterLastUse", daysToShowAfterLastUse);
        dataBuilder.putBoolean("showInfo", showInfo);
        dataBuilder.putBoolean("weeklyReview", weeklyReview);
        dataBuilder.putBoolean("isChallengePush", isChallengePush);
        dataBuilder.putBoolean("knowMySelfBetter", knowMySelfBetter);
        Data worker2 = dataBuilder.build();
        builder.setInputData(worker2);

        WorkManager workManager = WorkManager.getInstance(this);
        OneTimeWorkRequest filePerDayWorkRequest = builder.build();
        // getResult returns the enqueue operation's future without blocking on it.
        workManager.enqueue(Collections.singletonList(filePerDayWorkRequest)).getResult();
    }
}
