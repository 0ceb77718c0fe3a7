/*
 * Keeps per-screen state for the background image, the current challenge and whether a prompt is
 * due. getBackgroundId resolves the background id from settings and caches it, re-resolving only
 * when isBackgroundChanged finds the settings differ from the cached values. setBackgroundId pins
 * an id and sets backgroundLocked, after which both methods keep the pinned id. The challenge is
 * loaded lazily by challengeId from the shared database in ReminderUtils.database, which each
 * reader creates on first use. showNotification counts one app opening per model and then sets
 * either hasChallengeLastTwoDays or shouldShowNotification.
 */
package app.model;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

import app.data.PositiveDatabaseHelper;
import app.data.ReminderData;
import logging.Logger;
import app.reminders.ReminderUtils;
import kotlin.jvm.internal.Intrinsics;
import app.util2.ApplicationSettingsKt;
import app.theme.ThemeBackgrounds;
import app.util.AppHelpers;

import java.util.Calendar;

public final class BackgroundViewModel extends ViewModel {
   public boolean backgroundUpdated;
   public boolean isCustomBackground;
   public boolean hasExistingBackground;
   public boolean backgroundLocked;
   public boolean installReminderDue;
   public boolean counterIncremented;
   public boolean hasNotificationCounted;
   public boolean notificationVisible;
   public boolean shouldShowPrompt;
   public boolean shouldShowNotification;
   public int cachedProgress = -1;
   /**
    * -1 means no background resolved yet; getBackgroundId resolves when it sees -1, and the lock
    * only takes effect once the id is not -1.
    */
   public int backgroundId = -1;
   public String backgroundName = "";
   public ReminderData challenge;
   /**
    * 0 means no challenge; hasChallenge and getChallenge both test for it.
    */
   public long challengeId;
   public boolean hasChallengeLastTwoDays;
   public boolean isPending;
   public boolean backgroundChanged;

   /**
    * Returns the cached record or loads it once by id; with id 0 it returns null without opening
    * the database, and a null lookup is retried on the next call.
    */
   public final ReminderData getChallenge() {
      if (this.challenge == null) {
         if (this.challengeId == 0L) {
            return null;
         }

         // The same lazy creation of the shared helper is repeated in every method here that reads
         // the database.
         if (ReminderUtils.database == null) {
            ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getAppContext());
         }
         PositiveDatabaseHelper database = ReminderUtils.database;
         this.challenge = database.getItemByTime(this.challengeId);
      }

      return this.challenge;
   }

   public final int getChallengeDays() {
      ReminderData challenge = this.getChallenge();
      // When no record loads, 11 is returned; shouldShowChallengeCompleted passes this value on as
      // its key.
      return challenge != null ? challenge.type : 11;
   }

   public final boolean hasChallenge() {
      return this.challengeId != 0L;
   }

   /**
    * True only when a challenge id is set and getJourneys returns a non-empty list for it.
    */
   public final boolean hasChallengeEntries() {
      if (this.hasChallenge()) {
         if (ReminderUtils.database == null) {
            ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getAppContext());
         }
         PositiveDatabaseHelper database = ReminderUtils.database;
         if (!database.getJourneys(this.challengeId).isEmpty()) {
            return true;
         }
      }

      return false;
   }

   public final boolean isBackgroundChanged(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // A pinned background always wins, so no settings change can replace it while locked.
      if (this.backgroundLocked && this.backgroundId != -1) {
         Logger.log("isCurrentBackgroundChanged backgroundLocked");
         return false;
      } else if (!this.hasExistingBackground && !ApplicationSettingsKt.getPreferences(context).getBoolean("IS_BACKGROUND_UPDATED", false)) {
         // 1001 marks the user's own background image
         if (this.backgroundId != 1001) {
            // The random-mode switch is compared first; only in fixed mode does the theme id
            // matter. Example: cached fixed theme 3 and stored theme 5 gives true.
            boolean isCustomBackground = ApplicationSettingsKt.isUsingRandomBackground(context);
            if (isCustomBackground != this.isCustomBackground) {
               return true;
            } else if (!isCustomBackground && this.backgroundId != ApplicationSettingsKt.getBackgroundTheme(context)) {
               return true;
            } else {
               return false;
            }
         } else {
            // For the user's own image, a changed file name alone is enough to report a change.
            String string = ApplicationSettingsKt.getOwnBackground(context);
            if (!Intrinsics.areEqual(this.backgroundName, string)) {
               return true;
            } else {
               boolean isCustomBackground = ApplicationSettingsKt.isUsingRandomBackground(context);
               if (isCustomBackground != this.isCustomBackground) {
                  return true;
               } else if (!isCustomBackground && this.backgroundId != ApplicationSettingsKt.getBackgroundTheme(context)) {
                  return true;
               } else {
                  return false;
               }
            }
         }
      } else {
         // This branch consumes the one-shot update flag: it clears the stored preference and
         // hasExistingBackground, so the next call falls through to the comparisons and normally
         // returns false.
         this.backgroundUpdated = true;
         ApplicationSettingsKt.saveBoolean(context, "IS_BACKGROUND_UPDATED", false);
         this.hasExistingBackground = false;
         return true;
      }
   }

   public final boolean hasPermission(Context context) {
      // Returns the custom-font setting for the given context.
      return ApplicationSettingsKt.isCustomFontEnabled(context);
   }

   /**
    * Opening counter first, then the prompt decision, which runs only when no completed-challenge
    * info is pending and the review dialog is due; otherwise both prompt flags keep their earlier
    * values.
    */
   public final void showNotification(Activity context) {
      Intrinsics.checkNotNullParameter(context, "context");
      boolean lastsLongEnough = false;
      // The guard keeps repeated calls on one model, including updateChallenge, to one increment.
      // Example: stored 7 becomes 8.
      if (!this.counterIncremented) {
         this.counterIncremented = true;
         int howManyTimesOpened = ApplicationSettingsKt.getNotificationActivityShownTimes(DailyPositiveFocusApplication.contextHelper.getAppContext());
         Logger.log("updateCounterHowManyTimesOpened " + howManyTimesOpened);
         ApplicationSettingsKt.saveInt(DailyPositiveFocusApplication.contextHelper.getAppContext(), "NOTIFICATION_ACTIVITY_SHOWN_TIMES", howManyTimesOpened + 1);
      }

      if (!this.shouldShowChallengeCompleted(context) && AppHelpers.isReviewDialogDue(context)) {
         if (this.hasChallenge()) {
            ReminderData challenge = this.getChallenge();
            if (challenge != null) {
               Logger.log("hasChallengeLastAtLeastTwoDays " + ReminderUtils.getOngoingDays(challenge));
               // More than four ongoing days, so five or more sets the flag.
               if (ReminderUtils.getOngoingDays(challenge) > 4) {
                  lastsLongEnough = true;
               }
            }

            this.hasChallengeLastTwoDays = lastsLongEnough;
         } else {
            // Due only two days after install and after more than seven openings
            boolean showDueDiary;
            if (!this.hasChallenge()) {
               Calendar calendar = Calendar.getInstance();
               // If the package lookup throws, installDate stays 0, the two-day window has long
               // passed, and only the opening count decides.
               long installDate = 0L;

               try {
                  installDate = DailyPositiveFocusApplication.contextHelper.getAppContext().getPackageManager()
                          .getPackageInfo(DailyPositiveFocusApplication.contextHelper.getAppContext().getPackageName(), 0).firstInstallTime;
               } catch (Exception ignored) {
               }

               calendar.setTimeInMillis(installDate);
               Logger.log("showNotification install time: %s", ReminderUtils.formatDateTime(calendar.getTimeInMillis()));
               // Example: installed Monday 10:00, the prompt can be due from Wednesday 10:00.
               calendar.add(Calendar.DAY_OF_YEAR, 2);
               if (System.currentTimeMillis() < calendar.getTimeInMillis()) {
                  Logger.log("showNotification too short time from last install daysToShowAfterInstall2 , last: %s",
                          ReminderUtils.formatDateTime(calendar.getTimeInMillis()));
                  showDueDiary = false;
               } else {
                  // More than seven means a stored count of 8 or more, which includes this opening
                  // when it was counted above.
                  showDueDiary = ApplicationSettingsKt.getNotificationActivityShownTimes(DailyPositiveFocusApplication.contextHelper.getAppContext()) > 7;
               }
            } else {
               showDueDiary = false;
            }

            // The review-due check runs again here, so both conditions must hold at this moment.
            this.shouldShowNotification = showDueDiary && AppHelpers.isReviewDialogDue(context);
         }
      }
   }

   /** Same as showNotification (the viewer's name for it). */
   public final void updateChallenge(Activity context) {
      showNotification(context);
   }

   /** Same as isBackgroundChanged (the viewer's name for it). */
   public final boolean shouldReloadBackground(Context context) {
      return isBackgroundChanged(context);
   }

   /**
    * Uses getChallengeDays, so a set id whose record cannot be loaded is checked under the
    * fallback value 11.
    */
   public final boolean shouldShowChallengeCompleted(Activity context) {
      Intrinsics.checkNotNullParameter(context, "context");
      if (this.hasChallenge() && !ApplicationSettingsKt.isChallengeCompletedShown(context, this.getChallengeDays())) {
         Logger.log("showChallengeCompletedInfoForChallenge true");
         return true;
      } else {
         return false;
      }
   }

   /**
    * When the id is -1 the || skips isBackgroundChanged, so a pending update flag is not consumed
    * by that first resolve.
    */
   public final int getBackgroundId(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      if (this.backgroundLocked && this.backgroundId != -1) {
         return this.backgroundId;
      } else {
         if (this.backgroundId == -1 || this.isBackgroundChanged(context)) {
            this.isCustomBackground = ApplicationSettingsKt.isUsingRandomBackground(context);
            this.hasExistingBackground = false;
            // In random mode every re-resolve draws a new type, so the background changes each
            // time settings are found changed.
            int backgroundType = this.isCustomBackground ? ThemeBackgrounds.getRandomBackgroundType(context, -1) : ApplicationSettingsKt.getBackgroundTheme(context);
            this.backgroundId = backgroundType;
            // backgroundName is refreshed only for the own-image id; other ids leave the previous
            // name in place.
            if (backgroundType == 1001) {
               this.backgroundName = ApplicationSettingsKt.getOwnBackground(context);
            }
         }

         return this.backgroundId;
      }
   }

   /**
    * Pins the id and locks it; no method in this class clears backgroundLocked, so getBackgroundId
    * returns this id from now on.
    */
   public final void setBackgroundId(Context context, int id) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.backgroundId = id;
      this.hasExistingBackground = true;
      this.backgroundUpdated = false;
      this.backgroundLocked = true;
      if (id == 1001) {
         this.backgroundName = ApplicationSettingsKt.getOwnBackground(context);
      }

   }
}
