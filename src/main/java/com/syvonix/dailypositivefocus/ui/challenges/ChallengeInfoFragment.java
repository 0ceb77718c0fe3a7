/*
 * Shows a bottom sheet describing one challenge, chosen by the reminder type held in
 * ReminderSetupViewModel. onCreateView inflates the layout, checks every required child view and
 * builds the binding. It then loads the challenge icon with Glide and fills the title, info and
 * goal texts. onResume reads the stored reminder for that type to pick the button state, and may
 * post an offer popup. Both callbacks reach the binding and the view model through getBinding()
 * and getViewModel(), so onCreateView must complete before onResume runs.
 */
package com.syvonix.dailypositivefocus.ui.challenges;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelLazy;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

import app.ui.actions.ActionRunnable;
import app.challenges.ChallengeInfoClickListener;
import app.challenges.HiltBottomSheetFragment;
import app.challenges.SheetLayoutListener;
import kotlin.jvm.internal.Intrinsics;
import app.data.PositiveDatabaseHelper;
import app.data.ReminderData;
import app.ui.binding.MultiLayoutBinding;
import app.hilt.component.DialogClickListener;
import app.listeners.ClickActionListener;
import app.listeners.NavigationClickListener;
import logging.Logger;
import app.model.ReminderSetupViewModel;
import observers.ChallengeStepObserver;
import app.reminders.ReminderUtils;
import kotlin.jvm.internal.Reflection;
import app.util2.ApplicationSettingsKt;
import app.theme.ThemeBackgrounds;
import androidx.viewbinding.ViewBindings;

public final class ChallengeInfoFragment extends HiltBottomSheetFragment {

    public static final int DEFAULT_VALUE = 0;

    public MultiLayoutBinding binding;

    /**
     * Resolved on the first getValue(). ActivityViewModelStore supplies the store and
     * ActivityViewModelFactory supplies the host activity's factory, so the view model can only be
     * built once the fragment is attached.
     */
    public final ViewModelLazy viewModel;

    public ChallengeInfoFragment() {
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ReminderSetupViewModel.class), new ActivityViewModelStore(this), new ActivityViewModelFactory(this));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflates with the fragment's own inflater and no parent, ignoring the inflater and
        // container passed in. The fragment framework attaches the returned root.
        View inflate = getLayoutInflater().inflate(R.layout.challenge_info_fragment, null, false);
        // missingId is reassigned before each lookup, so a null result leaves it naming the first
        // absent view. For example, a layout lacking goalText fails with goalText's resource name.
        int missingId = R.id.closeButton;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(inflate, R.id.closeButton);
        if (imageButton != null) {
            missingId = R.id.goPremiumText;
            MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.goPremiumText);
            if (materialTextView != null) {
                missingId = R.id.goal;
                MaterialTextView goalView = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.goal);
                if (goalView != null) {
                    missingId = R.id.goalText;
                    MaterialTextView goalTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.goalText);
                    if (goalTextView != null) {
                        missingId = R.id.imageView;
                        ShapeableImageView imageView = (ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.imageView);
                        if (imageView != null) {
                            missingId = R.id.messageText;
                            MaterialTextView msgTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.messageText);
                            if (msgTextView != null) {
                                missingId = R.id.restartChallenge;
                                MaterialButton view = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.restartChallenge);
                                if (view != null) {
                                    missingId = R.id.startChallenge;
                                    MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.startChallenge);
                                    if (button != null) {
                                        missingId = R.id.title;
                                        MaterialTextView titleView = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.title);
                                        if (titleView != null) {
                                            missingId = R.id.whyChallenge;
                                            MaterialButton whyButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.whyChallenge);
                                            if (whyButton != null) {
                                                // Reached only when all ten child views exist. The
                                                // binding must be set here because every step after
                                                // this reads it through getBinding().
                                                binding = new MultiLayoutBinding((NestedScrollView) inflate, imageButton, materialTextView, goalView, goalTextView, imageView, msgTextView, view, button, titleView, whyButton);
                                                // Observation is bound to getViewLifecycleOwner()
                                                // rather than the fragment, so it follows the
                                                // lifetime of this view.
                                                getViewModel().step.observe(getViewLifecycleOwner(), new ChallengeStepObserver(this));
                                                try {
                                                    Context appCtx = requireContext();
                                                    // Loads the icon for the current reminder type. It
                                                    // is center-cropped, then given rounded corners of
                                                    // 16 pixels, with the transforms applied in the
                                                    // order given.
                                                    Glide.with(appCtx).load(ThemeBackgrounds.getIconResource(getViewModel().getReminderType())).apply(new com.bumptech.glide.request.RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(16))).into((ShapeableImageView) getBinding().secondCard);
                                                } catch (Exception ex) {
                                                    // A failed icon load is only logged, so the sheet
                                                    // still shows its texts and buttons.
                                                    Logger.error(ex);
                                                }
                                                ((MaterialTextView) getBinding().firstCard).setText(getString(ReminderUtils.getChallengeTitle(getViewModel().getReminderType())));
                                                ((MaterialTextView) getBinding().headerView).setText(getString(ReminderUtils.getChallengeInfoText(getViewModel().getReminderType(), false)));
                                                int resourceId;
                                                // Maps each reminder type from 3001 to 3022 to its
                                                // own goal string. Any other value, for example 3023
                                                // or 0, falls through to type_own_question.
                                                switch (getViewModel().getReminderType()) {
                                                    case 3001:
                                                        resourceId = R.string.label_daily_positivity_challenge_goal;
                                                        break;
                                                    case 3002:
                                                        resourceId = R.string.label_daily_three_positivity_challenge_goal;
                                                        break;
                                                    case 3003:
                                                        resourceId = R.string.label_daily_challenge_morning_challenge_goal;
                                                        break;
                                                    case 3004:
                                                        resourceId = R.string.label_daily_challenge_evening_challenge_goal;
                                                        break;
                                                    case 3005:
                                                        resourceId = R.string.positive_questions_challenge_notify_question;
                                                        break;
                                                    case 3006:
                                                        resourceId = R.string.label_know_yourself_better_challenge_goal;
                                                        break;
                                                    case 3007:
                                                        resourceId = R.string.label_weekly_review_challenge_goal;
                                                        break;
                                                    case 3008:
                                                        resourceId = R.string.positive_thinking_affirmations_challenge_goal;
                                                        break;
                                                    case 3009:
                                                        resourceId = R.string.love_your_self_affirmations_challenge_goal;
                                                        break;
                                                    case 3010:
                                                        resourceId = R.string.smile_more_affirmations_challenge_goal;
                                                        break;
                                                    case 3011:
                                                        resourceId = R.string.be_happy_affirmations_challenge_goal;
                                                        break;
                                                    case 3012:
                                                        resourceId = R.string.inner_peace_affirmations_challenge_goal;
                                                        break;
                                                    case 3013:
                                                        resourceId = R.string.achieving_goals_affirmations_challenge_goal;
                                                        break;
                                                    case 3014:
                                                        resourceId = R.string.positive_journaling_challenge_goal;
                                                        break;
                                                    case 3015:
                                                        resourceId = R.string.love_yourself_journaling_challenge_goal;
                                                        break;
                                                    case 3016:
                                                        resourceId = R.string.plan_your_future_affirmations_challenge_goal;
                                                        break;
                                                    case 3017:
                                                        resourceId = R.string.stop_procrastination_affirmations_challenge_goal;
                                                        break;
                                                    case 3018:
                                                        resourceId = R.string.think_big_affirmations_challenge_goal;
                                                        break;
                                                    case 3019:
                                                        resourceId = R.string.money_affirmations_challenge_goal;
                                                        break;
                                                    case 3020:
                                                        resourceId = R.string.health_affirmations_challenge_goal;
                                                        break;
                                                    case 3021:
                                                        resourceId = R.string.relationship_affirmations_challenge_goal;
                                                        break;
                                                    case 3022:
                                                        resourceId = R.string.weight_loss_affirmations_challenge_goal;
                                                        break;
                                                    default:
                                                        resourceId = R.string.type_own_question;
                                                        break;
                                                }
                                                getBinding().actionText.setText(getString(resourceId));
                                                getBinding().closeButton.setOnClickListener(new NavigationClickListener(this, 3));
                                                ((MaterialButton) getBinding().footerView).setOnClickListener(new DialogClickListener(this, 3));
                                                NestedScrollView parentLayout = getBinding().scrollView;
                                                return parentLayout;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the id into its
        // resource name for the exception message.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Creates the shared database helper on first use from the application context and stores
        // it on ReminderUtils, so later calls reuse the same helper.
        if (ReminderUtils.database == null) {
            ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getContext());
        }
        PositiveDatabaseHelper helper = ReminderUtils.database;
        Intrinsics.checkNotNull(helper);
        // The result is null when no reminder of this type is stored, and the branches and the
        // click listener below must handle that.
        ReminderData reminder = helper.getItemByType(getViewModel().getReminderType());
        int stringId;
        // There are three states. A locked challenge hides thirdCard, shows titleText and sets the
        // go-pro label. An unlocked challenge with no stored reminder gets the start label. One
        // with a stored reminder gets the go-to label.
        if (ReminderUtils.shouldShowPremiumHint(getViewModel().getReminderType())) {
            ((MaterialButton) getBinding().thirdCard).setVisibility(View.GONE);
            getBinding().titleText.setVisibility(View.VISIBLE);
            stringId = R.string.label_go_pro_without_link;
            ((MaterialButton) getBinding().infoText).setText(getString(stringId));
        } else {
            getBinding().titleText.setVisibility(View.GONE);
            if (reminder == null) {
                stringId = R.string.label_start_challenges;
                ((MaterialButton) getBinding().infoText).setText(getString(stringId));
                ((MaterialButton) getBinding().thirdCard).setVisibility(View.GONE);
            } else {
                // thirdCard is shown, and given its click listener, only when the stored challenge
                // is completed.
                if (ReminderUtils.isChallengeCompleted(reminder)) {
                    ((MaterialButton) getBinding().thirdCard).setVisibility(View.VISIBLE);
                    ((MaterialButton) getBinding().thirdCard).setOnClickListener(new ClickActionListener(this, 5));
                } else {
                    ((MaterialButton) getBinding().thirdCard).setVisibility(View.GONE);
                }
                stringId = R.string.label_go_to_challenge;
                ((MaterialButton) getBinding().infoText).setText(getString(stringId));
            }
        }
        ((MaterialButton) getBinding().infoText).setOnClickListener(new ChallengeInfoClickListener(this, reminder));
        Context context = requireContext();
        long startTime = ApplicationSettingsKt.getSaleStartTime(context);
        long endTime = ApplicationSettingsKt.getSaleEndTime(context);
        long currentTime = System.currentTimeMillis();
        boolean isPremium = ApplicationSettingsKt.isPremium(context);
        boolean isLocked = ReminderUtils.shouldShowPremiumHint(getViewModel().getReminderType());
        StringBuilder message = new StringBuilder("showOfferInfoPopup model.isOfferPopupShown:");
        message.append(getViewModel().isOfferPopupShown);
        message.append(", isLocked:");
        message.append(isLocked);
        message.append(", isPremium:");
        message.append(isPremium);
        message.append(", starts:%s, ends:%s, current:%s");
        // Logs the popup inputs, with the three formatted times filling the %s placeholders in
        // order.
        Logger.debug(message.toString(), ReminderUtils.formatDateTime(startTime), ReminderUtils.formatDateTime(endTime), ReminderUtils.formatDateTime(currentTime));
        // The offer popup is shown once, for locked challenges, to non-premium users while the sale is running.
        if (isLocked && !getViewModel().isOfferPopupShown && !isPremium && startTime < currentTime && endTime > currentTime) {
            // Set before posting, so a second onResume during the delay does not post another
            // popup. The flag lives on the view model, not on this view.
            getViewModel().isOfferPopupShown = true;
            String offerEndSaleText = ReminderUtils.getEndingSoonText(requireContext());
            Handler handler = new Handler(Looper.getMainLooper());
            // Runs the ActionRunnable on the main looper after 200 ms, passing the ending-soon
            // text and this fragment. For example, with start 1000, end 5000 and now 3000, a
            // locked challenge for a non-premium user posts once. With now equal to 5000, endTime
            // > currentTime fails and nothing is posted.
            handler.postDelayed(new ActionRunnable(offerEndSaleText, this, 4), 200L);
        }
    }

    public final MultiLayoutBinding getBinding() {
        MultiLayoutBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        // Throws UninitializedPropertyAccessException when called before onCreateView sets the
        // binding. The throw null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final ReminderSetupViewModel getViewModel() {
        // Each call goes through the lazy, which creates the view model on the first call and
        // returns that same instance afterwards.
        return (ReminderSetupViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Does not call super. It registers a global layout listener on the root, and
        // SheetLayoutListener receives both the view and this fragment.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new SheetLayoutListener(view, this));
    }
}
