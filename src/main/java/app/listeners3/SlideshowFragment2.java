/*
 * Shows one page of text as a fragment, styled from an activity-scoped BackgroundViewModel and the
 * app's preferences, with like, write, share and challenge buttons. onCreateView inflates the
 * layout, builds the binding and fetches the view model; onViewCreated then fills the text from
 * the arguments written by newInstance, looks the text up in the affirmations table to set the
 * like state, wires the buttons and, for a first page, shows one-time tap-target tips. onStart and
 * onResume restyle the text, and onResume also opens JourneyInfoActivity when the view model asks
 * for it. Tips shown once are remembered in preferences so later passes skip them.
 */
package app.listeners3;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;
import com.syvonix.dailypositivefocus.ui.journey.JourneyInfoActivity;

import app.advertiser.AdvertisingManager;
import app.advertiser.BaseFragment;
import app.data.PositiveDatabaseHelper;
import app.hilt.component.DialogClickListener;
import app.listeners.NavigationClickListener;
import app.model.BackgroundViewModel;
import app.reminders.ReminderUtils;
import app.theme.ThemeBackgrounds;
import app.ui.binding.NotificationSlideBinding;
import app.util2.ApplicationSettingsKt;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Ref;
import androidx.viewbinding.ViewBindings;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public final class SlideshowFragment2 extends BaseFragment {
    /**
     * Not read in this class; onAttach only uses its null value to decide whether injection still
     * has to run.
     */
    public AdvertisingManager advertisingManager;
    /**
     * Assigned in onCreateView, which the lifecycle runs before onViewCreated, onStart and
     * onResume, all of which dereference it.
     */
    public BackgroundViewModel viewModel;
    /**
     * Assigned in onCreateView; the lifecycle, share and journey methods reach the views through
     * it.
     */
    public NotificationSlideBinding binding;
    /**
     * Copy of SHOW_FAVORITE_EXTRA set in onViewCreated; openJourneyInfo sends it as
     * EXTRA_IS_AFFIRMATION.
     */
    public boolean isFavorite;

    public static final Companion Companion = new Companion();

    /**
     * Tip on the theme button, which is found through the prompt's resource finder rather than the
     * binding, so it must exist among the activity's views; the prompt closes on a tap, keeps
     * touches outside it from reaching the views below, and is dismissed after 10000 ms.
     */
    public final void showThemeTip() {
        MaterialTapTargetPrompt.Builder p = new MaterialTapTargetPrompt.Builder(this.requireActivity());
        p.setTarget(p.getResourceFinder().findViewById(R.id.themeButton));
        p.setPrimaryText(R.string.label_theme_info);
        p.setSecondaryText(R.string.label_theme_info_2);
        p.setBackgroundColour(ContextCompat.getColor(this.requireActivity(), R.color.purple_500_first_time_info_bubble));
        p.setFocalColour(Color.WHITE);
        p.setPrimaryTextColour(Color.WHITE);
        p.setSecondaryTextColour(Color.WHITE);
        p.setAutoFinish(true);
        p.setCaptureTouchEventOutsidePrompt(true);
        p.setAutoDismiss(true);
        p.showFor(10000L);
    }

    /**
     * Starts JourneyInfoActivity with the text currently displayed, isFavorite and the view
     * model's challengeId as extras; onResume calls it when the view model requests it.
     */
    public final void openJourneyInfo() {
        Context context = this.requireContext();
        String question = this.binding.textSlideshow.getText().toString();
        boolean fav = this.isFavorite;
        long challengeId = this.viewModel.challengeId;

        Intent intent = new Intent(context, JourneyInfoActivity.class);
        intent.putExtra("EXTRA_QUESTION", question);
        intent.putExtra("EXTRA_IS_AFFIRMATION", fav);
        intent.putExtra("EXTRA_CHALLENGE_GROUP", challengeId);
        this.startActivity(intent);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and not attached; the fragment manager adds the returned root
        // itself.
        View view = inflater.inflate(R.layout.notification_slide_page_fragment, null, false);

        // id always holds the ID looked up last, so when a lookup returns null the nested checks
        // fall through and the exception below names that view; e.g. a missing likeButton leaves
        // id at R.id.likeButton.
        int id = R.id.appIcon;
        View viewById = ViewBindings.findChildViewById(view, R.id.appIcon);
        if (viewById != null) {
             ShapeableImageView appIcon = (ShapeableImageView) viewById;
             id = R.id.appName;
             View viewById2 = ViewBindings.findChildViewById(view, R.id.appName);
             if (viewById2 != null) {
                 LinearLayout appName = (LinearLayout) viewById2;
                 id = R.id.challengeButton;
                 View viewById3 = ViewBindings.findChildViewById(view, R.id.challengeButton);
                 if (viewById3 != null) {
                     ImageButton challengeButton = (ImageButton) viewById3;
                     id = R.id.likeButton;
                     View viewById4 = ViewBindings.findChildViewById(view, R.id.likeButton);
                     if (viewById4 != null) {
                         ImageButton likeButton = (ImageButton) viewById4;
                          id = R.id.shareButton;
                          View viewById5 = ViewBindings.findChildViewById(view, R.id.shareButton);
                          if (viewById5 != null) {
                              ImageButton shareButton = (ImageButton) viewById5;
                              id = R.id.sliderBackgroundLayout;
                              View viewById6 = ViewBindings.findChildViewById(view, R.id.sliderBackgroundLayout);
                              if (viewById6 != null) {
                                  ConstraintLayout backgroundLayout = (ConstraintLayout) viewById6;
                                   id = R.id.text_slideshow;
                                   View viewById7 = ViewBindings.findChildViewById(view, R.id.text_slideshow);
                                   if (viewById7 != null) {
                                       MaterialTextView textSlideshow = (MaterialTextView) viewById7;
                                        id = R.id.writeButton;
                                        View viewById8 = ViewBindings.findChildViewById(view, R.id.writeButton);
                                        if (viewById8 != null) {
                                            ImageButton writeButton = (ImageButton) viewById8;

                                            // The layout root must be a ScrollView, otherwise this
                                            // cast throws ClassCastException.
                                            this.binding = new NotificationSlideBinding((ScrollView) view, appIcon, appName, challengeButton, likeButton, shareButton, textSlideshow, writeButton);

                                            // Scoped to the activity, so every fragment of that
                                            // activity gets the same BackgroundViewModel instance.
                                            ViewModelProvider provider = new ViewModelProvider(this.requireActivity());
                                            this.viewModel = (BackgroundViewModel) provider.get(BackgroundViewModel.class);

                                            ScrollView root = this.binding.root;
                                            return root;
                                        }
                                   }
                              }
                          }
                     }
                 }
             }
        }

        // Reached only when one of the eight lookups fails; getResourceName turns the ID into its
        // resource name for the message.
        String idName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        Context context = this.requireContext();

        // Restyles only when the view model flag or the IS_BACKGROUND_UPDATED preference reports a
        // background change; either one is enough.
        if (this.viewModel.backgroundUpdated || ApplicationSettingsKt.getPreferences(context).getBoolean("IS_BACKGROUND_UPDATED", false)) {
            // A custom font takes the plain text style; otherwise the style follows the current
            // background ID.
            if (ApplicationSettingsKt.isCustomFontEnabled(context)) {
                MaterialTextView textSlideshow = this.binding.textSlideshow;
                ThemeBackgrounds.applyTextStyle(context, textSlideshow, false);
            } else {
                MaterialTextView textSlideshow = this.binding.textSlideshow;
                ThemeBackgrounds.applyBackgroundTextStyle(context, textSlideshow, this.viewModel.getBackgroundId(context));
            }
        }

        // notificationVisible is a one-shot request: it opens the journey screen once, and
        // clearing it right after keeps later resumes from opening it again.
        if (this.viewModel.notificationVisible) {
            openJourneyInfo();
        }
        this.viewModel.notificationVisible = false;

        // The theme tip shows at most once: the preference is saved before the tip is posted, so
        // even a resume before the 100 ms delay elapses skips it; it is also skipped while the
        // view model has a challenge.
        if (!ApplicationSettingsKt.getPreferences(this.requireContext()).getBoolean("PREFERENCES_FIRST_BACKGROUND_INFO_SHOWN", false) && !this.viewModel.hasChallenge()) {
             ApplicationSettingsKt.saveBoolean(this.requireContext(), "PREFERENCES_FIRST_BACKGROUND_INFO_SHOWN", true);
             new Handler(Looper.getMainLooper()).postDelayed(() -> showThemeTip(), 100L);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        Context context = this.requireContext();
        // Unlike onResume, this picks between the two styles by hasPermission rather than by the
        // custom font setting, and does so on every start.
        if (this.viewModel.hasPermission(context)) {
            MaterialTextView textSlideshow = this.binding.textSlideshow;
            ThemeBackgrounds.applyTextStyle(context, textSlideshow, false);
        } else {
            MaterialTextView textSlideshow = this.binding.textSlideshow;
            ThemeBackgrounds.applyBackgroundTextStyle(context, textSlideshow, this.viewModel.getBackgroundId(context));
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Missing arguments or a null string fall back to an empty text and false flags.
        Bundle bundle = this.getArguments();
        String textExtra = "";
        if (bundle != null) {
             textExtra = bundle.getString("VIEW_TEXT_EXTRA", "");
             if (textExtra == null) textExtra = "";
        }

        Bundle bundle2 = this.getArguments();
        boolean pushNotify = bundle2 != null ? bundle2.getBoolean("PUSH_NOTIFY_EXTRA", false) : false;

         Bundle bundle3 = this.getArguments();
         boolean isFirst = bundle3 != null ? bundle3.getBoolean("IS_FIRST_EXTRA", false) : false;

        this.binding.textSlideshow.setText(textExtra);

        Context context = this.requireContext();
        int backgroundId = this.viewModel.getBackgroundId(this.requireContext());

        // Same style choice as onResume, using the background ID read above.
        if (ApplicationSettingsKt.isCustomFontEnabled(this.requireContext())) {
            MaterialTextView textSlideshow = this.binding.textSlideshow;
            ThemeBackgrounds.applyTextStyle(context, textSlideshow, false);
        } else {
            ApplicationSettingsKt.getBackgroundTheme(this.requireContext());
            ApplicationSettingsKt.getBackgroundTheme(this.requireContext());
            MaterialTextView textSlideshow = this.binding.textSlideshow;
            ThemeBackgrounds.applyBackgroundTextStyle(context, textSlideshow, backgroundId);
        }

        // Creates the database helper on first use and keeps it in ReminderUtils.database, so
        // later pages reuse the same instance.
        if (ReminderUtils.database == null) {
             ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getContext());
        }
        PositiveDatabaseHelper db = ReminderUtils.database;

        // Held in a Ref.BooleanRef so ToggleSelectionClickListener receives the same mutable
        // holder rather than a copy of the boolean.
        Ref.BooleanRef favoriteState = new Ref.BooleanRef();
        String data = this.binding.textSlideshow.getText().toString();
        // Single quotes are replaced by a marker before the text goes into the query
        String queryString = data.replace("'", "HEITTO");

        // Looks for a row of the affirmations table whose strings column equals the marked text,
        // so a text containing an apostrophe matches only a row stored in the same marked form.
        Cursor cursor = db.getReadableDatabase().rawQuery("select * from affirmations where strings='" + queryString + "'", null);

        boolean exists = false;
        // moveToLast succeeds only when the query returned at least one row, so exists means the
        // text is already stored; the cursor is closed on both paths.
        if (cursor != null && cursor.moveToLast()) {
             cursor.close();
             exists = true;
        } else {
             if (cursor != null) cursor.close();
        }
        favoriteState.element = exists;

        Bundle bundle4 = this.getArguments();
        boolean showFavorite = bundle4 != null ? bundle4.getBoolean("SHOW_FAVORITE_EXTRA", false) : false;
        this.isFavorite = showFavorite;

        // Exactly one of like and write is visible: like for SHOW_FAVORITE_EXTRA pages, write
        // otherwise.
        this.binding.likeButton.setVisibility(showFavorite ? View.VISIBLE : View.GONE);
        this.binding.writeButton.setVisibility(showFavorite ? View.GONE : View.VISIBLE);

        // The like button starts selected when the lookup above found the text.
        this.binding.likeButton.setSelected(favoriteState.element);
        this.binding.likeButton.setOnClickListener(new ToggleSelectionClickListener(favoriteState, this, db));

        // Hidden entirely when the view model has no challenge.
        this.binding.challengeButton.setVisibility(this.viewModel.hasChallenge() ? View.VISIBLE : View.GONE);
        this.binding.challengeButton.setOnClickListener(new SwitchClickListener(this, 1));

        // The tips below run only on a page created with isFirst set.
        if (isFirst) {
             // Completed-challenge popup, posted 200 ms later; weekly challenges get the
             // affirmations wording.
             if (this.viewModel.shouldShowChallengeCompleted(this.requireActivity())) {
                  int stringId = ReminderUtils.isWeeklyChallenge(this.viewModel.getChallengeDays()) ? R.string.see_challenge_popup_affirmations : R.string.see_challenge_popup;
                  new Handler(Looper.getMainLooper()).postDelayed(new ChallengeInfoRunnable(this, stringId), 200L);
             }

             if (this.viewModel.hasChallenge() && !this.viewModel.shouldShowChallengeCompleted(this.requireActivity())) {
                  // The shown flag is kept per challenge length: a getChallengeDays() of 21 gives
                  // the key PREFERENCES_SEE_CHALLENGE_SHOWN_121.
                  String prefKey = "PREFERENCES_SEE_CHALLENGE_SHOWN_1" + this.viewModel.getChallengeDays();
                  if (!ApplicationSettingsKt.getPreferences(this.requireContext()).getBoolean(prefKey, false)) {
                       // Needs entries or a weekly challenge, while the write tip below needs a
                       // non-weekly challenge with no entries, so while hasChallengeEntries and
                       // isWeeklyChallenge return the same values at most one of the two prompts
                       // appears per call.
                       if (this.viewModel.hasChallengeEntries() || ReminderUtils.isWeeklyChallenge(this.viewModel.getChallengeDays())) {
                           ApplicationSettingsKt.setSeeChallengeShown(this.requireContext(), true, this.viewModel.getChallengeDays());
                           int stringId = ReminderUtils.isWeeklyChallenge(this.viewModel.getChallengeDays()) ? R.string.click_to_see_affirmations_challenge : R.string.click_to_see_challenge;
                           MaterialTapTargetPrompt.Builder builder = new MaterialTapTargetPrompt.Builder(this.requireActivity());
                           builder.setTarget(this.binding.challengeButton);
                           builder.setSecondaryText(stringId);
                            builder.setBackgroundColour(ContextCompat.getColor(this.requireActivity(), R.color.purple_500_first_time_info_bubble));
                             builder.setFocalColour(Color.WHITE);
                             builder.setPrimaryTextColour(Color.WHITE);
                             builder.setSecondaryTextColour(Color.WHITE);
                             builder.setAutoFinish(true);
                             builder.setCaptureTouchEventOutsidePrompt(true);
                             builder.setAutoDismiss(true);
                             // Dismissed after 7000 ms unless tapped earlier.
                             builder.showFor(7000L);
                       }
                  }
             }

             // Write tip for non-weekly challenges that are not completed and have no entries yet,
             // pointing at the write button; its flag key is per challenge length like the one
             // above.
             if (this.viewModel.hasChallenge() && !ReminderUtils.isWeeklyChallenge(this.viewModel.getChallengeDays()) && !this.viewModel.shouldShowChallengeCompleted(this.requireActivity())) {
                 String prefKey = "PREFERENCES_WRITE_CHALLENGE_SHOWN_1" + this.viewModel.getChallengeDays();
                 if (!ApplicationSettingsKt.getPreferences(this.requireContext()).getBoolean(prefKey, false)) {
                     if (!this.viewModel.hasChallengeEntries()) {
                         ApplicationSettingsKt.setWriteChallengeShown(this.requireContext(), true, this.viewModel.getChallengeDays());
                         MaterialTapTargetPrompt.Builder builder = new MaterialTapTargetPrompt.Builder(this.requireActivity());
                          builder.setTarget(this.binding.writeButton);
                           builder.setSecondaryText(R.string.click_to_write_challenge_entry);
                            builder.setBackgroundColour(ContextCompat.getColor(this.requireActivity(), R.color.purple_500_first_time_info_bubble));
                             builder.setFocalColour(Color.WHITE);
                             builder.setPrimaryTextColour(Color.WHITE);
                             builder.setSecondaryTextColour(Color.WHITE);
                             builder.setAutoFinish(true);
                             builder.setCaptureTouchEventOutsidePrompt(true);
                             builder.setAutoDismiss(true);
                             builder.showFor(7000L);
                     }
                 }
             }
        }

        this.binding.writeButton.setOnClickListener(new NavigationClickListener(this, 2));
        this.binding.shareButton.setOnClickListener(new DialogClickListener(this, 1));

        if (pushNotify && !ApplicationSettingsKt.getPreferences(this.requireContext()).getBoolean("PREFERENCES_FIRST_BACKGROUND_INFO_SHOWN", false)) {
             ApplicationSettingsKt.saveBoolean(this.requireContext(), "PREFERENCES_WRITE_JOURNAL_INFO_SHOWN", true);
         }
    }

    /**
     * Captures the whole window's root view, not just the given view, through its drawing cache,
     * which is switched off again once the bitmap has been created from it.
     */
    public final Bitmap captureBitmap(View view) {
        View rootView = view.getRootView();
        rootView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
        rootView.setDrawingCacheEnabled(false);
        return bitmap;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * Hilt member injection: the fragment component sets advertisingManager.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs only while advertisingManager is still null, so a later attach of an
        // already injected instance skips it; the component must implement SlideCallback or the
        // cast throws.
        if (this.advertisingManager == null) {
            ((SlideCallback) generatedComponent()).onSlideChanged(this);
        }
    }

    /**
     * Share button: hides the controls, shows the screenshot header and footer, then captures and
     * shares the page once it has been laid out again (ScreenshotShareTask restores the views).
     */
    public final void shareScreenshot() {
        // Only a NotificationActivity host has its own buttons hidden; other hosts keep theirs.
        if (this.requireActivity() instanceof com.syvonix.dailypositivefocus.notifications.NotificationActivity) {
            ((com.syvonix.dailypositivefocus.notifications.NotificationActivity) this.requireActivity()).setButtonsVisible(false);
        }
        this.binding.buttonsLayout.setVisibility(View.GONE);
        this.binding.challengeButton.setVisibility(View.GONE);
        this.binding.screenshotHeader.setVisibility(View.VISIBLE);
        // The favorite icon in the screenshot mirrors the like button's selected state.
        this.binding.favoriteIcon.setVisibility(this.binding.likeButton.isSelected() ? View.VISIBLE : View.GONE);
        this.binding.screenshotFooter.setVisibility(View.VISIBLE);
        // Deferred through the root view's message queue, since capturing inline would still see
        // the layout from before these visibility changes.
        this.binding.root.post(() -> ScreenshotShareTaskKt.shareScreenshot(this));
    }

    /**
     * New page showing text; showFavorite shows the like button (affirmations), isFirst enables the
     * one-time tips, pushNotify marks a page opened from a push message.
     */
    public static SlideshowFragment2 newInstance(String text, boolean showFavorite, boolean isFirst, boolean pushNotify) {
        // The keys must match those read in onViewCreated, where an absent key falls back to an
        // empty text or false.
        SlideshowFragment2 fragment = new SlideshowFragment2();
        Bundle args = new Bundle();
        args.putString("VIEW_TEXT_EXTRA", text);
        args.putBoolean("SHOW_FAVORITE_EXTRA", showFavorite);
        args.putBoolean("IS_FIRST_EXTRA", isFirst);
        args.putBoolean("PUSH_NOTIFY_EXTRA", pushNotify);
        fragment.setArguments(args);
        return fragment;
    }

    public static final class Companion {
    }
}
