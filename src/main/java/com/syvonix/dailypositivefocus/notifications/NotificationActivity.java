/*
 * Shows a pager of affirmation or question pages opened from a reminder, a challenge or a pushed
 * message. onCreate binds the views by hand, applies the theme and background, copies challenge
 * extras into the BackgroundViewModel and calls setupContent. setupContent picks the texts from
 * intent extras and the reminder database and installs a new AffirmationPagerAdapter, which may
 * insert marker entries that createFragment turns into extra slider pages. onNewIntent swaps the
 * intent and repeats this. onResume recreates on theme or premium changes, reloads the background
 * and may queue a review or sale prompt; banner ads or a consent request start only for
 * non-premium users.
 */
package com.syvonix.dailypositivefocus.notifications;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.internal.consent_sdk.zzk;
import com.google.android.material.imageview.ShapeableImageView;
import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

import actions.ActionRunnable;
import adbinding.BannerLayoutBinding;
import app.listeners3.ActionClickListener;
import base.BaseActivity;
import app.data.AffirmationChallengeData;
import app.data.PositiveDatabaseHelper;
import app.data.ReminderData;
import databinding.NotificationBinding;
import dispatch.DispatchCallback;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import app.helpers.CommonUtils;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import app.listeners.ClickActionListener;
import app.listeners.MultiActionClickListener;
import logging.Logger2;
import app.question.OwnQuestionData;
import app.reminders.ReminderUtils;
import app.util2.ApplicationSettingsKt;
import app.theme.ThemeBackgrounds;
import app.util.AppHelpers;
import app.model.BackgroundViewModel;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * setupContent checks its extras in a fixed order. INTENT_EXTRA_AFFIRMATION_CHALLENGE wins over
 * INTENT_EXTRA_NOTIFICATION_MESSAGE, which wins over INTENT_EXTRA_ALARM_ID and INTENT_EXTRA_TYPE,
 * so when several are present only the first matching branch builds the pages.
 */
public final class NotificationActivity extends BaseActivity {

    /**
     * Assigned in onCreate before any other method reads it; it stays null if a required view is
     * missing, which is why onDestroy wraps its use in a try block.
     */
    public NotificationBinding binding;

    /**
     * Theme style recorded in onCreate; onResume recreates the activity when getThemeResource no
     * longer returns this value.
     */
    public int themeResId;
    /**
     * Premium state at creation time; onResume recreates the activity if the user has become
     * premium since, so onCreate re-runs its premium checks.
     */
    public boolean wasPremium;

    /**
     * Index of the first pager page: a back press there closes the screen, and createFragment
     * gives that page the first-page flag.
     */
    public static final int ZERO_INDEX = 0;

    /**
     * Built on first getValue from the activity's ViewModelStore and default factory, so the
     * BackgroundViewModel outlives configuration recreation; onCreate uses savedInstanceState to
     * tell a fresh start from such a recreation.
     */
    public final ViewModelLazy<BackgroundViewModel> viewModel = new ViewModelLazy<>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BackgroundViewModel.class),
            new ViewModelStoreGetter(this),
            new ViewModelFactoryGetter(this));

    public zzk reviewManager;
    public boolean hasShownAd = false;
    /**
     * Replaced whenever setupContent reaches an adapter; paths that finish early leave the
     * previous adapter in place.
     */
    public AffirmationPagerAdapter adapter;

    /**
     * Runs from onCreate and again from onNewIntent after setIntent, so every read goes through
     * getIntent(). It first settles the weekly flag and the own-ad decision, then fills affn
     * through one of four branches and hands a mutable copy to a new AffirmationPagerAdapter; when
     * no text can be found it calls finish().
     */
    public final void setupContent() {
        // isWeekly becomes true when either the type extra or the stored type of the alarm item
        // equals 12; a match from either source is enough.
        boolean isWeekly = false;
        if (getIntent().hasExtra("INTENT_EXTRA_TYPE")) {
            isWeekly = getIntent().getIntExtra("INTENT_EXTRA_TYPE", 0) == 12;
        }

        if (getIntent().hasExtra("INTENT_EXTRA_TYPE")) {
            getIntent().getIntExtra("INTENT_EXTRA_TYPE", 0);
        }

        if (getIntent().hasExtra("INTENT_EXTRA_ALARM_ID")) {
            int alarmId = getIntent().getIntExtra("INTENT_EXTRA_ALARM_ID", 0);
            // ReminderUtils.database is a shared static helper created lazily from the application
            // context; every database access in this class repeats this null check first.
            if (ReminderUtils.database == null) {
                ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.Companion.getAppContext());
            }
            int type = ReminderUtils.database.getItemType(alarmId);
            if (type == 12) {
                isWeekly = true;
            }
        }

        // Stored before any branch runs, so the view model holds the flag even when a branch later
        // finishes the activity.
        getViewModel().installReminderDue = isWeekly;

        getIntent().hasExtra("INTENT_EXTRA_NOTIFICATION_MESSAGE");

        boolean showOwnAd = false;
        // The own-ad counter advances only when shouldShowNotification is false and the user is
        // not premium; premium users and sessions with that flag set never use up a count.
        if (!getViewModel().shouldShowNotification) {
            Context context = DailyPositiveFocusApplication.Companion.getAppContext();
            if (!ApplicationSettingsKt.isPremium(context)) {
                int counter = ApplicationSettingsKt.getPreferences(context)
                        .getInt("PREFERENCES_SLIDER_INTERSTITIAL_SLIDER_COUNTER", 0);
                Logger2.debug("getShowOwnAdCounter value:" + counter);
                // every fourth opening after the first one shows the own ad
                showOwnAd = counter > 1 && counter % 4 == 0;
                ApplicationSettingsKt.putInt(context, "PREFERENCES_SLIDER_INTERSTITIAL_SLIDER_COUNTER", counter + 1);
            }
        }

        // Keeps up to four pages on each side of the current page created, so nearby fragments are
        // not rebuilt while swiping.
        binding.pager.setOffscreenPageLimit(4);
        List<String> affn = new ArrayList<>();
        AffirmationChallengeData data = null;

        if (getIntent().hasExtra("INTENT_EXTRA_AFFIRMATION_CHALLENGE")) {
            // The extra is a long compared with the challengeDate column; -1 is only the default
            // getLongExtra returns when no long is stored under the key.
            long type = getIntent().getLongExtra("INTENT_EXTRA_AFFIRMATION_CHALLENGE", -1L);
            if (ReminderUtils.database == null) {
                ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.Companion.getAppContext());
            }

            Cursor c = ReminderUtils.database.getReadableDatabase()
                    .rawQuery("select * from affirmationChallenges where challengeDate=" + type, null);

            // moveToLast takes the last row returned when several share that date; the cursor is
            // closed on both the found and the empty path.
            if ((c != null) && c.moveToLast()) {
                @NonNull String dataStrings = c.getString(c.getColumnIndex("challengeStrings"));
                @NonNull String dataDate = c.getString(c.getColumnIndex("challengeDateStamp"));
                int dataType = c.getInt(c.getColumnIndex("type"));
                int dataBackground = c.getInt(c.getColumnIndex("background"));
                long date = c.getLong(c.getColumnIndex("challengeDate"));
                long group = c.getLong(c.getColumnIndex("challengeGroup"));
                c.close();
                // challengeStrings holds the saved id list, which is parsed back into integers for
                // AffirmationChallengeData.
                List<Integer> ids = ReminderUtils.parseIntList(dataStrings);
                data = new AffirmationChallengeData(group, date, dataType, dataBackground, dataDate, ids);
            } else {
                if (c != null) c.close();
            }

            if (data != null) {
                // The background saved with the challenge row is applied before the texts load, so
                // reopening the same challenge shows the same background.
                getViewModel().setBackgroundId(NotificationActivity.this, data.background);
                loadBackground();
                try {
                    // An exception while turning the ids into texts, or an empty result, finishes
                    // the activity instead of leaving an empty pager.
                    affn = CommonUtils.getChallengeAffirmations(this, data);
                    if (affn.isEmpty()) {
                        finish();
                        return;
                    }
                    List<String> filteredList = CollectionsKt.toMutableList(affn);
                    adapter = new AffirmationPagerAdapter(NotificationActivity.this, filteredList,
                            true, false, getViewModel().shouldShowNotification, showOwnAd);

                    binding.pager.setAdapter(adapter);
                    // Only this branch hides the theme button.
                    binding.btnTheme.setVisibility(View.GONE);
                } catch (Exception ignored) {
                    finish();
                }
            } else {
                finish();
            }
        } else if (getIntent().hasExtra("INTENT_EXTRA_NOTIFICATION_MESSAGE")) {
            String message = getIntent().getStringExtra("INTENT_EXTRA_NOTIFICATION_MESSAGE");
            List<String> list = new ArrayList<>();
            if (message != null) {
                list.add(message);
            }
            if (!list.isEmpty()) {
                adapter = new AffirmationPagerAdapter(NotificationActivity.this, list, true, true, false, false);
                binding.pager.setAdapter(adapter);
            } else {
                finish();
            }

        } else if (!getIntent().hasExtra("INTENT_EXTRA_TYPE")) {
            // Reached only when there is no type extra; without an alarm id as well, the activity
            // finishes.
            if (getIntent().hasExtra("INTENT_EXTRA_ALARM_ID")) {
                int alarmId = getIntent().getIntExtra("INTENT_EXTRA_ALARM_ID", 0);
                if (ReminderUtils.database == null) {
                    ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.Companion.getAppContext());
                }

                int type = ReminderUtils.database.getItemType(alarmId);
                // The cached challenge day from the view model is passed on only for
                // challenge-type items; every other type uses -1.
                int currentProgress = -1;
                if (ReminderUtils.isChallengeType(type)) {
                    currentProgress = getViewModel().cachedProgress;
                }
                // Weekly challenge items get one stored challenge row per day stamp; all other
                // items read their texts through getAlarmAffirmations.
                boolean fromWeek = ReminderUtils.isWeeklyChallenge(type);

                if (fromWeek) {
                    // Uses the alarm time carried in the extra when present and falls back to now,
                    // so the date stamp follows the alarm's own time.
                    long time = System.currentTimeMillis();
                    Intent intent = getIntent();
                    if (intent != null) {
                        time = intent.getLongExtra("INTENT_EXTRA_ALARM_TIME", System.currentTimeMillis());
                    }

                    BackgroundViewModel model = getViewModel();

                    // A random background is picked on each opening. It is kept only if a new
                    // challenge row is inserted below; otherwise the background saved with the
                    // existing row is applied instead.
                    int background = ThemeBackgrounds.getRandomBackgroundType(this, -1);
                    model.backgroundId = background;
                    boolean secondAlarm = getIntent().getBooleanExtra("INTENT_EXTRA_SECOND_ALARM", false);

                    if (ReminderUtils.database == null) {
                        ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.Companion.getAppContext());
                    }

                    // The reminder is looked up by type, not by alarm id; with no matching
                    // reminder, challengeData stays null and the empty-list fallback below takes
                    // over.
                    ReminderData reminderData = ReminderUtils.database.getItemByType(type);
                    AffirmationChallengeData challengeData = null;
                    if (reminderData != null) {
                        // The stamp joins the formatted alarm date, the reminder's challengeStart
                        // and "true" or "false" for the second-alarm flag, so the first and second
                        // alarm of the same day get separate rows.
                        String todayStamp = ReminderUtils.formatDate(time) + reminderData.challengeStart + secondAlarm;

                        // Looks up today's row by type and stamp; the first match is used and the
                        // cursor is closed either way.
                        Cursor cursor = ReminderUtils.database.getReadableDatabase()
                                .rawQuery("select * from affirmationChallenges where type=" + type + " and challengeDateStamp=?",
                                        new String[]{todayStamp});
                        if ((cursor != null) && cursor.moveToFirst()) {
                            @NonNull String dataStrings = cursor.getString(cursor.getColumnIndex("challengeStrings"));
                            @NonNull String dataDate = cursor.getString(cursor.getColumnIndex("challengeDateStamp"));
                            int dataType = cursor.getInt(cursor.getColumnIndex("type"));
                            int dataBackground = cursor.getInt(cursor.getColumnIndex("background"));
                            long date = cursor.getLong(cursor.getColumnIndex("challengeDate"));
                            long group = cursor.getLong(cursor.getColumnIndex("challengeGroup"));
                            cursor.close();
                            List<Integer> ids = ReminderUtils.parseIntList(dataStrings);
                            challengeData = new AffirmationChallengeData(group, date, dataType, dataBackground, dataDate, ids);
                        } else {
                            if (cursor != null) cursor.close();
                        }

                        // No row exists yet for this stamp, so one is built and inserted; later
                        // openings with the same stamp then reuse the same ids and background.
                        if (challengeData == null) {
                            List<Integer> ids;
                            String reminderStrings = reminderData.strings;
                            // An empty strings value means no fixed list. Ids are drawn at random
                            // over the reminder's own questions followed by the built-in questions
                            // for the type, so each id indexes into that combined order.
                            if (reminderStrings.isEmpty()) {
                                List<String> realQuestions = new ArrayList<>();
                                List<OwnQuestionData> ownQuestions = ReminderUtils.database.getOwnQuestions(type);
                                for (OwnQuestionData ownQuestion : ownQuestions) {
                                    realQuestions.add(ownQuestion.question);
                                }
                                List<String> addableQuestions = ArraysKt.toList(ReminderUtils.getQuestionsForType(NotificationActivity.this, type));
                                realQuestions.addAll(addableQuestions);
                                // questionsCount is the last valid index: for example, 5 own texts
                                // plus 20 built-in texts give the range 0..24.
                                int questionsCount = realQuestions.size() - 1;

                                int localReminders = ApplicationSettingsKt.getRandomQuestionsCount(NotificationActivity.this, type);
                                List<Integer> tempList = new ArrayList<>();

                                // pick distinct random indices, giving up after 30 attempts
                                int time1 = 0;
                                // The attempt cap can leave fewer ids than requested: asking for 3
                                // ids with only two texts (range 0..1) stops at two ids after 30
                                // draws.
                                while ((tempList.size() < localReminders) && (time1 < 30)) {
                                    int newId = AppHelpers.randomInRange(new kotlin.ranges.IntRange(0, questionsCount));

                                    Integer iid = null;
                                    // A drawn id already in tempList is dropped, but the draw
                                    // still counts as one of the attempts.
                                    for (int i : tempList) {
                                        if (iid == null && i == newId) {
                                            iid = i;
                                            break;
                                        }
                                    }
                                    if (iid == null) {
                                        tempList.add(newId);
                                    }
                                    time1++;
                                }
                                Logger2.debug("tempList: " + tempList);
                                ids = tempList;

                                // The group comes from the reminder's timeStamp and the date from
                                // the alarm time; inserting the row is what lets the next lookup
                                // with the same stamp find it.
                                challengeData = new AffirmationChallengeData(reminderData.timeStamp, time, type, background, todayStamp, ids);
                                ReminderUtils.database.insertAffirmationChallenge(challengeData);
                            } else {
                                // A non-empty strings value is the reminder's fixed id list, saved
                                // with the same stamp and the background picked above.
                                ids = ReminderUtils.parseIntList(reminderStrings);
                                challengeData = new AffirmationChallengeData(reminderData.timeStamp, time, type, background, todayStamp, ids);
                                ReminderUtils.database.insertAffirmationChallenge(challengeData);
                            }
                        }
                    }

                    // If reminderData was null, no row exists here and affn stays empty, which
                    // leads to the fallback below.
                    if (challengeData != null) {
                        getViewModel().setBackgroundId(this, challengeData.background);
                        loadBackground();
                        affn = CommonUtils.getChallengeAffirmations(NotificationActivity.this, challengeData);
                    }
                } else {
                    // For non-weekly items the texts come from the alarm id and, for challenge
                    // types only, the cached progress.
                    affn = CommonUtils.getAlarmAffirmations(this, alarmId, currentProgress);
                }

                // Fallback when no texts were found: use the reminder's own questions that are
                // marked selected. Errors while reading them are logged and treated as an empty
                // result.
                if (affn.isEmpty()) {
                    List<String> array = Collections.emptyList();
                    try {
                        if (ReminderUtils.database == null) {
                            ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.Companion.getAppContext());
                        }

                        // Here the reminder is looked up by alarm id, unlike the weekly path
                        // above, which looked it up by type.
                        ReminderData reminderData = ReminderUtils.database.getItemById(alarmId);
                        if (reminderData != null) {
                            List<String> selected = new ArrayList<>();
                            List<OwnQuestionData> ownQuestions = ReminderUtils.database.getOwnQuestions(reminderData.type);
                            for (OwnQuestionData ownQuestion : ownQuestions) {
                                if (ownQuestion.isSelected) {
                                    selected.add(ownQuestion.question);
                                }
                            }
                            array = selected;
                        }
                    } catch (Exception e) {
                        Logger2.error(e);
                    }
                    // With no selected questions either, a toast chosen by isAffirmationType(type)
                    // is shown and the activity finishes before any adapter is set.
                    if (array.size() <= 0) {
                        Toast.makeText(getApplicationContext(),
                                getString(ReminderUtils.isAffirmationType(type) ? R.string.label_no_affirmations_toast : R.string.label_no_questions_toast),
                                Toast.LENGTH_LONG).show();
                        finish();
                        return;
                    }
                    List<String> filteredList = CollectionsKt.toMutableList(array);
                    // Fallback pages are always built with fromChallenge false, while the normal
                    // path below uses isAffirmationType(type).
                    adapter = new AffirmationPagerAdapter(NotificationActivity.this, filteredList, false, false, getViewModel().shouldShowNotification, showOwnAd);
                } else {
                    List<String> filteredList = CollectionsKt.toMutableList(affn);
                    adapter = new AffirmationPagerAdapter(NotificationActivity.this, filteredList, ReminderUtils.isAffirmationType(type), false, getViewModel().shouldShowNotification, showOwnAd);
                }
                binding.pager.setAdapter(adapter);

            } else {
                finish();
                return;
            }
        } else {
            // Only the type extra decides the text source in this branch; the alarm id is read
            // solely for the weekly flag at the top.
            int type = getIntent().getIntExtra("INTENT_EXTRA_TYPE", 0);

            // Affirmation types: 105 shows ten shuffled built-in texts, 106 shows the affirmations
            // stored in the database, and any other type shows its own entries plus the built-ins,
            // shuffled together.
            if (ReminderUtils.isAffirmationType(type)) {
                if (type == 105) {
                    List<String> questions = ArraysKt.toList(ReminderUtils.getQuestionsForType(this, type));
                    List<String> filtered = CollectionsKt.toMutableList(questions);
                    Collections.shuffle(filtered);
                    // take returns at most ten items, so a shorter built-in list just yields fewer
                    // pages.
                    affn = CollectionsKt.take(filtered, 10);
                } else if (type == 106) {
                    if (ReminderUtils.database == null) {
                        ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.Companion.getAppContext());
                    }
                    affn = ReminderUtils.database.getAffirmations();
                } else {
                    affn = new ArrayList<>();
                    List<OwnQuestionData> ownAffirmations;
                    if (ReminderUtils.database == null) {
                        ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.Companion.getAppContext());
                    }
                    ownAffirmations = ReminderUtils.database.getOwnQuestions(type);
                    for (OwnQuestionData ownQuestion : ownAffirmations) {
                        affn.add(ownQuestion.question);
                    }
                    List<String> questions = ArraysKt.toList(ReminderUtils.getQuestionsForType(this, type));

                    affn.addAll(questions);
                    affn = CollectionsKt.toMutableList(affn);
                    Collections.shuffle(affn);
                }
            } else {
                // Non-affirmation types: 12 shows three shuffled built-ins; the others keep their
                // own entries first and then the built-ins, in their original order.
                if (type == 12) {
                    List<String> secondaryAffirmations = ArraysKt.toList(ReminderUtils.getQuestionsForType(this, type));
                    List<String> filtered = CollectionsKt.toMutableList(secondaryAffirmations);
                    Collections.shuffle(filtered);
                    affn = CollectionsKt.take(filtered, 3);
                } else {
                    affn = new ArrayList<>();
                    List<OwnQuestionData> ownAffirmations;
                    if (ReminderUtils.database == null) {
                        ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.Companion.getAppContext());
                    }
                    ownAffirmations = ReminderUtils.database.getOwnQuestions(type);
                    for (OwnQuestionData ownQuestion : ownAffirmations) {
                        affn.add(ownQuestion.question);
                    }
                    List<String> questions = ArraysKt.toList(ReminderUtils.getQuestionsForType(this, type));

                    affn.addAll(questions);
                }
            }

            // An empty list finishes the activity. Otherwise the list is copied into a mutable
            // one, because the adapter constructor inserts marker pages into the list it receives.
            if (!affn.isEmpty()) {
                affn.size();
                List<String> filteredList = CollectionsKt.toMutableList(affn);
                adapter = new AffirmationPagerAdapter(NotificationActivity.this, filteredList, ReminderUtils.isAffirmationType(type), false, getViewModel().shouldShowNotification, showOwnAd);
                binding.pager.setAdapter(adapter);
            } else {
                finish();
            }
        }

        // Listeners are wired at the end of every run that did not return early; runs that only
        // called finish() still reach this point.
        binding.btnTheme.setOnClickListener(new ClickActionListener(this, 1));
        binding.close.setOnClickListener(new ActionClickListener(this, 0));
    }

    /**
     * Ids 0 to 8 are set as a layout background resource after the image view is cleared, so no
     * earlier image stays in it. Any other id is loaded by Glide into the image view with a center
     * crop and full disk caching.
     */
    public final void applyBackgroundResource() {
        int backgroundId = getViewModel().getBackgroundId(this);

        switch (backgroundId) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                binding.backgroundImage.setImageDrawable(null);
                binding.backgroundLayout.setBackgroundResource(ThemeBackgrounds.getBackgroundDrawable(this, backgroundId));
                break;

            default:
                ((RequestBuilder) com.bumptech.glide.Glide.with(this)
                        .load(ThemeBackgrounds.getBackgroundDrawable(this, backgroundId))
                        .apply(new com.bumptech.glide.request.RequestOptions().transform(new CenterCrop()))
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(binding.backgroundImage);
        }
    }

    /**
     * Called after a challenge background is set. The custom file is used only when it exists and
     * the id is 1001; a 1001 id with a missing file, and every other id, go through
     * applyBackgroundResource.
     */
    public final void loadBackground() {
        int backgroundId = getViewModel().getBackgroundId(this);
        String path = ApplicationSettingsKt.getCustomBackgroundPath(this);
        File file = new File(path);
        if (file.exists() && (backgroundId == 1001)) {
            (((RequestBuilder<android.graphics.drawable.Drawable>) com.bumptech.glide.Glide.with(this).load(file)
                    .apply(new com.bumptech.glide.request.RequestOptions().transform(new CenterCrop())))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(binding.backgroundImage);
        } else {
            applyBackgroundResource();
        }
    }

    /**
     * Order matters here: the window feature, fullscreen flags and theme are set before the layout
     * is inflated and setContentView runs, and the binding must exist before the background code
     * and setupContent touch its views.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        themeResId = getThemeResource();
        setTheme(themeResId);

        View root = getLayoutInflater().inflate(R.layout.notification_activity, null, false);
        NotificationBinding inflated = null;
        // missingId always holds the id of the view about to be looked up, so when a lookup
        // returns null the nested checks fall through and the exception names that exact view.
        int missingId = R.id.adViewReleaseLayout;
        RelativeLayout adViewReleaseLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.adViewReleaseLayout);
        if (adViewReleaseLayout != null) {
            missingId = R.id.backgroundImage;
            ShapeableImageView backgroundImage = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.backgroundImage);
            if (backgroundImage != null) {
                missingId = R.id.banner_layout;
                View bannerLayout = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.banner_layout);
                if (bannerLayout != null) {
                    // The banner view is the root of the nested BannerLayoutBinding, so both of
                    // its constructor arguments are the same view.
                    AdManagerAdView banner = (AdManagerAdView) bannerLayout;
                    BannerLayoutBinding bannerBinding = new BannerLayoutBinding(banner, banner);
                    missingId = R.id.closeButton;
                    ImageButton closeButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.closeButton);
                    if (closeButton != null) {
                        missingId = R.id.goPremiumButton;
                        ImageButton goPremiumButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.goPremiumButton);
                        if (goPremiumButton != null) {
                            RelativeLayout rootLayout = (RelativeLayout) root;
                            missingId = R.id.pager;
                            ViewPager2 pager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.pager);
                            if (pager != null) {
                                missingId = R.id.themeButton;
                                ImageButton themeButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.themeButton);
                                if (themeButton != null) {
                                    inflated = new NotificationBinding(rootLayout, adViewReleaseLayout, backgroundImage,
                                            bannerBinding, closeButton, goPremiumButton, rootLayout, pager, themeButton);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any missing view makes onCreate throw at this point, leaving binding null.
        if (inflated == null) {
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = inflated;
        setContentView(root);

        ApplicationSettingsKt.setLastOpenedTime(this, System.currentTimeMillis());

        wasPremium = ApplicationSettingsKt.isPremium(this);

        // wasPremium is read once here, while setButtonsVisible re-checks the premium state on
        // every call.
        if (wasPremium) {
            binding.goPremiumButtonReviewLayout.setVisibility(View.GONE);
        } else {
            binding.goPremiumButtonReviewLayout.setVisibility(View.VISIBLE);
            binding.goPremiumButtonReviewLayout.setOnClickListener(new MultiActionClickListener(this, 1));
        }

        // Only on a fresh start, not a recreation: a locked background is reset to -1 and the lock
        // is cleared. A rotation therefore keeps the background held in the retained view model,
        // while a new launch does not.
        if (savedInstanceState == null) {
            BackgroundViewModel model = getViewModel();
            if (model.backgroundLocked) {
                model.backgroundId = -1;
            }
            model.backgroundLocked = false;
        }

        // The challenge group id and day go into the view model before updateChallenge runs;
        // cachedProgress defaults to -1 when the day extra is absent. updateChallenge runs on
        // every creation, even without these extras.
        if (getIntent().hasExtra("INTENT_EXTRA_CHALLENGE_GROUP_ID")) {
            getViewModel().challengeId = getIntent().getLongExtra("INTENT_EXTRA_CHALLENGE_GROUP_ID", 0);
            getViewModel().cachedProgress = getIntent().getIntExtra("INTENT_EXTRA_CHALLENGE_DAY", -1);
        }

        getViewModel().updateChallenge(NotificationActivity.this);

        int backgroundId = getViewModel().getBackgroundId(this);
        String path = ApplicationSettingsKt.getCustomBackgroundPath(this);
        File file = new File(path);
        // Same choice as loadBackground but with full disk caching; in addition, a 1001 id whose
        // file is gone is reset to 0 in settings before the resource path is taken.
        if (file.exists() && (backgroundId == 1001)) {
            (((RequestBuilder<android.graphics.drawable.Drawable>) com.bumptech.glide.Glide.with(this).load(file)
                    .apply(new com.bumptech.glide.request.RequestOptions().transform(new CenterCrop())))
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(binding.backgroundImage);
        } else {
            if (backgroundId == 1001) {
                ApplicationSettingsKt.saveBackgroundId(this, 0);
            }
            applyBackgroundResource();
        }

        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        // setupContent runs after the view model and background are prepared, because it reads
        // view model fields such as shouldShowNotification and cachedProgress.
        setupContent();
        // Non-premium with consent: the banner load is posted to the main looper with a 1 ms
        // delay, so it runs after onCreate returns. Non-premium without consent: a consent request
        // starts instead, and its last lambda records that the form was shown. Premium users get
        // neither.
        if (!ApplicationSettingsKt.isPremium(this) && ApplicationSettingsKt.isConsentGiven(this)) {
            new Handler(getMainLooper()).postDelayed(this::loadBannerAd, 1L);
        } else if (!ApplicationSettingsKt.isPremium(this) && !ApplicationSettingsKt.isConsentGiven(this)) {
            g7.d_2.a_2 builder = new g7.d_2.a_2();
            builder.a = false;
            g7.d_2 referralInfo = new g7.d_2(builder);

            reviewManager = (zzk) g7.e_2.a(this);
            g7.c_2 task = g7.e_2.a(this);
            ((zzk) task).c(this, referralInfo,
                    new DispatchCallback(this, 6),
                    () -> ApplicationSettingsKt.setConsentFormShown(this)
            );
        }
    }

    /**
     * setIntent comes first so that setupContent and later getIntent() calls see the new extras;
     * an exception while updating the challenge is swallowed so the pager is still rebuilt.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        try {
            boolean hasChallengeId = (intent != null) && intent.hasExtra("INTENT_EXTRA_CHALLENGE_GROUP_ID");
            if (hasChallengeId) {
                getViewModel().challengeId = intent.getLongExtra("INTENT_EXTRA_CHALLENGE_GROUP_ID", 0);
                getViewModel().cachedProgress = intent.getIntExtra("INTENT_EXTRA_CHALLENGE_DAY", -1);
            }
            BackgroundViewModel model = getViewModel();
            model.updateChallenge(NotificationActivity.this);
        } catch (Exception ignored) {
        }

        setupContent();
    }

    /**
     * Recreates when the theme index or the premium state has changed since creation. recreate
     * does not end this method, so the checks below still run once on the current instance.
     */
    @Override
    public void onResume() {
        super.onResume();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        if (getThemeResource() != themeResId) {
            recreate();
        }

        if (!wasPremium && ApplicationSettingsKt.isPremium(this)) {
            recreate();
        }

        // The background is reloaded only when the view model reports it should be, using RESOURCE
        // caching as loadBackground does and without the settings reset that onCreate performs.
        if (getViewModel().shouldReloadBackground(this)) {
            int backgroundId = getViewModel().getBackgroundId(this);
            String path = ApplicationSettingsKt.getCustomBackgroundPath(this);
            File file = new File(path);
            if (file.exists() && (backgroundId == 1001)) {
                (((RequestBuilder<android.graphics.drawable.Drawable>)
                        com.bumptech.glide.Glide.with(this).load(file)
                                .apply(new com.bumptech.glide.request.RequestOptions().transform(new CenterCrop()))
                ).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .into(binding.backgroundImage);
            } else {
                applyBackgroundResource();
            }
        }

        BackgroundViewModel model = getViewModel();
        // This path needs hasNotificationCounted plus either hasChallengeLastTwoDays or
        // shouldShowNotification. It clears hasChallengeLastTwoDays so it fires once, and stores
        // in backgroundChanged whether a review could be shown.
        boolean showSaleInfo = (model.hasNotificationCounted && (model.hasChallengeLastTwoDays || model.shouldShowNotification));
        if (showSaleInfo) {
            getViewModel().hasChallengeLastTwoDays = false;
            BackgroundViewModel model1 = getViewModel();
            boolean canShowReview = AppHelpers.canShowReview(this);
            if (canShowReview) {
                CommonUtils.showReview(NotificationActivity.this);
            }
            model1.backgroundChanged = canShowReview;
        } else {
            BackgroundViewModel model1 = getViewModel();
            Context context = DailyPositiveFocusApplication.Companion.getAppContext();
            long saleStarts = ApplicationSettingsKt.getSaleStart(context);
            long saleEnds = ApplicationSettingsKt.getSaleEnd(context);
            long currentDate = System.currentTimeMillis();
            // saleWasShown is keyed by the current SALE_ID (-1 when none is stored) and is set to
            // true right after being read, so only the first resume for each sale sees false.
            boolean saleWasShown = ApplicationSettingsKt.getPreferences(context)
                    .getBoolean("IS_SALE_FIRST_TIME_SHOWN" + ApplicationSettingsKt.getPreferences(context)
                                    .getInt("SALE_ID", -1),
                            false);
            ApplicationSettingsKt.putBoolean(context, "IS_SALE_FIRST_TIME_SHOWN" + ApplicationSettingsKt.getPreferences(context)
                    .getInt("SALE_ID", -1), true);
            int currentCount = ApplicationSettingsKt.getCurrentCount(DailyPositiveFocusApplication.Companion.getAppContext());
            boolean isPremium = ApplicationSettingsKt.isPremium(context);
            boolean showSaleInfo2 = false;

            Logger2.debug("checkShowSaleInfo isOfferShown:" + model1.isPending + ", isPremium:" + isPremium
                    + ", currentCount:" + currentCount + ", isFirstTimeShown:" + saleWasShown + ", starts:%s, ends:%s, current:%s",
                    ReminderUtils.formatDateTime(saleStarts), ReminderUtils.formatDateTime(saleEnds), ReminderUtils.formatDateTime(currentDate));

            // A sale prompt needs no prompt pending, a non-premium user and now strictly between
            // saleStart and saleEnd. It then shows on the first resume for that sale, when
            // currentCount is a multiple of 5, or within the last day (86400000 ms) of the sale.
            // Example: count 10 inside the window gives true; count 7, after the first showing and
            // more than a day before the end, gives false.
            if (!model1.isPending && !isPremium && (saleStarts < currentDate) && (saleEnds > currentDate)) {
                boolean saleEndsSoon = (System.currentTimeMillis() + 86400000L) > saleEnds;
                if (!saleWasShown || (currentCount % 5) == 0 || saleEndsSoon) {
                    showSaleInfo2 = true;
                    // While isPending stays true in the view model, later resumes do not queue
                    // another prompt.
                    model1.isPending = true;
                }
            }

            if (showSaleInfo2) {
                String string = ReminderUtils.getSaleText(this);
                // ActionRunnable is posted 200 ms later with the sale text.
                new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(this, string, 2), 200L);
            }
        }
    }

    /**
     * Theme indexes 1 and 2 select their own styles; 0 and any other value fall back to the
     * default style.
     */
    public final int getThemeResource() {
        int theme = R.style.Theme_DailyPositiveFocus_NoActionBar_Background;
        switch (ApplicationSettingsKt.getThemeIndex(this)) {
            default:
            case 0:
                break;
            case 1:
                theme = R.style.Theme_DailyPositiveFocusBlue_NoActionBar_Background;
                break;
            case 2:
                theme = R.style.Theme_DailyPositiveFocusYellow_NoActionBar_Background;
                break;
        }
        return theme;
    }

    /**
     * Banner cleanup runs before super.onDestroy; any exception is ignored, including the one from
     * a null binding after onCreate failed.
     */
    @Override
    public void onDestroy() {
        try {
            binding.adViewLayout.banner.removeAllViews();
            binding.adViewLayout.banner.destroy();
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    /**
     * Starts the ads SDK and asks the banner for an ad; BannerAdListener shows the banner once one
     * has loaded (the ads stand-in never loads one).
     */
    public final void loadBannerAd() {
        com.google.android.gms.ads.MobileAds.initialize(this, app.listeners3.NoOpInitializationListener.INSTANCE);
        // The listener is attached before loadAd so the load result reaches BannerAdListener.
        binding.adView.setAdListener(new app.listeners3.BannerAdListener(this));
        binding.adView.loadAd(new com.google.android.gms.ads.admanager.AdManagerAdRequest.Builder().build());
    }

    /**
     * Points at the go-premium button with the sale text.
     */
    public final void showSaleInfo(String saleText) {
        // Skips when finishing or when the premium button is hidden, since the prompt points at
        // that button; an empty sale text leaves only the title.
        if (isFinishing() || binding.goPremiumButtonReviewLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt.Builder prompt = new uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt.Builder(this);
        prompt.setTarget(binding.goPremiumButtonReviewLayout);
        prompt.setPrimaryText(getString(R.string.label_go_premium));
        if (saleText.length() > 0) {
            prompt.setSecondaryText(saleText);
        }
        prompt.setAutoDismiss(true);
        prompt.setAutoFinish(true);
        prompt.show();
    }

    /**
     * Every call goes through ViewModelLazy.getValue, which creates the view model once and
     * returns the same instance afterwards.
     */
    public final BackgroundViewModel getViewModel() {
        return ((BackgroundViewModel) viewModel.getValue());
    }

    /**
     * The premium state is read at call time, so premium users never see the premium button,
     * whatever visible says.
     */
    public final void setButtonsVisible(boolean visible) {
        binding.btnTheme.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.close.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (ApplicationSettingsKt.isPremium(this)) {
            binding.goPremiumButtonReviewLayout.setVisibility(View.GONE);
        } else {
            binding.goPremiumButtonReviewLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // The home item removes the whole task, not just this activity.
        if (id == android.R.id.home) {
            finishAndRemoveTask();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back on the first page closes the screen: as task root on Android 10 (API 29) it uses
        // finishAfterTransition, otherwise finishAndRemoveTask. On any later page it steps back
        // one page, for example from page 3 to page 2.
        if (binding.pager.getCurrentItem() == ZERO_INDEX) {
            if (isTaskRoot() && (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.Q)) {
                finishAfterTransition();
            } else {
                finishAndRemoveTask();
            }
        } else {
            ViewPager2 viewById = binding.pager;
            viewById.setCurrentItem(viewById.getCurrentItem() - 1);
        }
    }

    /**
     * The constructor edits the list it is given in place, which is why callers pass a fresh
     * mutable copy; getItemCount and createFragment read that same list, marker entries included.
     */
    public final class AffirmationPagerAdapter extends FragmentStateAdapter {

        public List<String> affirmations;
        public final boolean fromChallenge;
        public final boolean fromMessage;
        /**
         * Exact text of the own-ad marker; createFragment tells it apart from the other marker by
         * comparing against this value.
         */
        public final String adMarker = "nativeAdsPositions_c:SCsmsscalcS-cScsdsdslpokjdfjkdpofdh";
        public final boolean showAds;
        /**
         * Set only when a list longer than 16 entries received two own-ad markers.
         */
        public boolean adInserted = false;

        /**
         * showOwnAd is read only inside this constructor and is not stored.
         */
        public AffirmationPagerAdapter(@NotNull FragmentActivity fm, @NotNull List<String> affirmations, boolean fromChallenge, boolean fromMessage, boolean showAds, boolean showOwnAd) {
            super(fm);
            this.affirmations = affirmations;
            this.fromChallenge = fromChallenge;
            this.fromMessage = fromMessage;
            this.showAds = showAds;
            // Marker rules, checked in order: message pages get none, hasChallengeLastTwoDays
            // blocks all markers, and showAds appends one marker at the end and stops. Otherwise
            // showOwnAd places the own-ad marker according to the list size.
            if (!fromMessage) {
                if (NotificationActivity.this.getViewModel().hasChallengeLastTwoDays) {
                    Logger2.debug("Do not show ads when review dialog possible on resume (challenge)");
                    return;
                }
                if (showAds) {
                    affirmations.add("nativeAdsPositions_c:SCsmsscalcS-cScspcjs874tdnvkls");
                    return;
                }
                if (showOwnAd) {
                    // Placement by size: 20 entries get markers at index 4 and at the end; 10
                    // (above 8) gets index 3; 6 to 8 and 3 to 5 get index 2; 1 or 2 get index 1;
                    // an empty list gets the marker as its only entry.
                    int size = affirmations.size();
                    getViewModel().getClass();
                    if (size <= 16) {
                        if (size > 12 || size > 8) {
                            affirmations.add(3, adMarker);
                        } else if (size > 5 || affirmations.size() > 2) {
                            affirmations.add(2, adMarker);
                        } else if (affirmations.size() > 0) {
                            affirmations.add(1, adMarker);
                        } else {
                            affirmations.add(adMarker);
                        }
                    } else {
                        adInserted = true;
                        affirmations.add(4, adMarker);
                        affirmations.add(adMarker);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return affirmations.size();
        }

        /**
         * Marker entries become the rate-us page (the marker added for showAds) or the premium page
         * (the own-ad marker); every other entry is an affirmation or question page. The like button
         * follows fromChallenge, the first page gets the one-time tips, message pages are marked as
         * push pages.
         */
        @NonNull
        @Override
        public androidx.fragment.app.Fragment createFragment(int position) {
            String text = affirmations.get(position);
            // isLast is computed on the list after the markers were added, so a marker appended at
            // the end is the last page.
            boolean isLast = position == affirmations.size() - 1;
            if (text.startsWith("nativeAdsPositions_c:")) {
                if (adMarker.equals(text)) {
                    return app.listeners3.NotificationAdSliderFragment.Companion.newInstance(isLast, false, isLast);
                }
                return app.listeners3.NotificationAdSliderFragment.Companion.newInstance(false, true, isLast);
            }
            return app.listeners3.SlideshowFragment2.newInstance(text, fromChallenge, position == ZERO_INDEX, fromMessage);
        }
    }

}
