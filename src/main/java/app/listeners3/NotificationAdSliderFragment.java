/*
 * Builds a slide that shows either a rate-us panel or a premium upsell panel. The choice depends
 * on a creation argument, a review-due check and flags in an activity-scoped BackgroundViewModel.
 * newInstance packs the flags into the arguments. onAttach hands the fragment to the generated
 * component. onCreateView binds every required child view by id, copies the rate flag into the
 * shared model on fresh creation, and then picks a panel and wires its buttons. When the model
 * reports a changed background, the thanks text replaces the rate panel, both at creation and
 * again in onResume; updateThanksView styles that text from the model's permission and background
 * state.
 */
package app.listeners3;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositiveaffirmations.R;

import app.advertiser.BaseFragment;
import app.listeners.MultiActionClickListener;
import app.listeners.NavigationClickListener;
import app.model.BackgroundViewModel;
import app.theme.ThemeBackgrounds;
import app.ui.binding.NotificationAdSliderBinding;
import app.util.AppHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationAdSliderFragment extends BaseFragment {
    /**
     * Static holder for the factory, so callers get a fragment with its arguments already set
     * instead of building the Bundle themselves.
     */
    public static final Companion Companion = new Companion();
    /**
     * Assigned once in onCreateView; until then getBinding throws an uninitialized-property
     * exception naming binding.
     */
    public NotificationAdSliderBinding binding;
    /**
     * Activity-scoped model assigned in onCreateView; onResume and updateThanksView throw if it is
     * still null, so both rely on the view having been created first.
     */
    public BackgroundViewModel viewModel;

    public static final class Companion {
        /**
         * Stores the three flags under fixed keys. Only VIEW_SHOW_RATE_NOW changes behaviour in
         * this class: for example newInstance(false, true, false) makes a first creation set
         * shouldShowPrompt to true. The other flags are read back in onCreateView without
         * affecting the layout.
         */
        public final NotificationAdSliderFragment newInstance(boolean showLastPremiumItem, boolean showRateNow, boolean isLast) {
            NotificationAdSliderFragment notificationAdSliderFragment = new NotificationAdSliderFragment();
            Bundle bundle = new Bundle(3);
            bundle.putBoolean("VIEW_SHOW_LAST_PREMIUM_ITEM", showLastPremiumItem);
            bundle.putBoolean("VIEW_SHOW_RATE_NOW", showRateNow);
            bundle.putBoolean("VIEW_IS_LAST", isLast);
            // This factory always stores false here, so any reader of the key gets false unless
            // the arguments were built another way.
            bundle.putBoolean("VIEW_IS_SECOND", false);
            notificationAdSliderFragment.setArguments(bundle);
            return notificationAdSliderFragment;
        }
    }

    /**
     * The framework recreates fragments through this public no-argument constructor, which is why
     * all creation state travels in the arguments Bundle rather than constructor parameters.
     */
    public NotificationAdSliderFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = getLayoutInflater().inflate(R.layout.notification_ad_slider_fragment, (ViewGroup) null, false);
        // i always holds the id of the view about to be looked up. When a lookup returns null,
        // control falls out of every nested if to the final throw with that id. For example, if
        // installButton is absent, i is R.id.installButton and the message names that resource.
        int i = R.id.getOtherApp;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.getOtherApp);
        if (linearLayout != null) {
            i = R.id.getOtherAppInfoTitle;
            MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.getOtherAppInfoTitle);
            if (materialTextView != null) {
                i = R.id.getOtherAppName;
                MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.getOtherAppName);
                if (materialTextView2 != null) {
                    i = R.id.goPremiumButton;
                    Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.goPremiumButton);
                    if (button != null) {
                        i = R.id.googlePlayString;
                        MaterialTextView materialTextView3 = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.googlePlayString);
                        if (materialTextView3 != null) {
                            i = R.id.imageView;
                            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.imageView);
                            if (shapeableImageView != null) {
                                i = R.id.imageViewGetOtherApp;
                                ShapeableImageView shapeableImageView2 = (ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.imageViewGetOtherApp);
                                if (shapeableImageView2 != null) {
                                    i = R.id.infoTitle;
                                    MaterialTextView materialTextView4 = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.infoTitle);
                                    if (materialTextView4 != null) {
                                        i = R.id.installButton;
                                        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.installButton);
                                        if (materialButton != null) {
                                            i = R.id.noThanksButton;
                                            MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.noThanksButton);
                                            if (materialButton2 != null) {
                                                i = R.id.okSureButton;
                                                MaterialButton materialButton3 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.okSureButton);
                                                if (materialButton3 != null) {
                                                    i = R.id.premiumAffirmationInfo1;
                                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.premiumAffirmationInfo1);
                                                    if (linearLayout2 != null) {
                                                        i = R.id.premiumAffirmationInfo2;
                                                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.premiumAffirmationInfo2);
                                                        if (linearLayout3 != null) {
                                                            i = R.id.premiumAffirmationInfo3;
                                                            LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.premiumAffirmationInfo3);
                                                            if (linearLayout4 != null) {
                                                                i = R.id.premiumChallengesInfo;
                                                                LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.premiumChallengesInfo);
                                                                if (linearLayout5 != null) {
                                                                    i = R.id.premiumInfo10;
                                                                    LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.premiumInfo10);
                                                                    if (linearLayout6 != null) {
                                                                        i = R.id.premiumQuestionsInfo1;
                                                                        LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.premiumQuestionsInfo1);
                                                                        if (linearLayout7 != null) {
                                                                            i = R.id.premiumThemesInfo;
                                                                            LinearLayout linearLayout8 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.premiumThemesInfo);
                                                                            if (linearLayout8 != null) {
                                                                                i = R.id.premiumView;
                                                                                LinearLayout linearLayout9 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.premiumView);
                                                                                if (linearLayout9 != null) {
                                                                                    i = R.id.rateUsLayout;
                                                                                    LinearLayout linearLayout10 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.rateUsLayout);
                                                                                    if (linearLayout10 != null) {
                                                                                        i = R.id.thanksView;
                                                                                        MaterialTextView materialTextView5 = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.thanksView);
                                                                                        if (materialTextView5 != null) {
                                                                                            // The binding keeps the root and eleven of the
                                                                                            // twenty-one looked-up views; the other ten must
                                                                                            // exist for inflation to succeed but are not kept.
                                                                                            this.binding = new NotificationAdSliderBinding((ScrollView) inflate, linearLayout, button, materialButton2, materialButton3, linearLayout3, linearLayout4, linearLayout6, linearLayout7, linearLayout9, linearLayout10, materialTextView5);
                                                                                            // Scoped to the activity, so other fragments of that
                                                                                            // activity get this same instance and it survives
                                                                                            // configuration changes; its flags are shared state,
                                                                                            // not owned by this fragment.
                                                                                            BackgroundViewModel model = new ViewModelProvider(requireActivity()).get(BackgroundViewModel.class);
                                                                                            this.viewModel = model;
                                                                                            // A null saved-state bundle means a fresh creation,
                                                                                            // and only then is the rate flag copied from the
                                                                                            // arguments, defaulting to false when the arguments
                                                                                            // or key are absent. On recreation the model keeps
                                                                                            // whatever value it already holds, possibly set by
                                                                                            // another screen.
                                                                                            if (bundle == null) {
                                                                                                if (model != null) {
                                                                                                    Bundle arguments = getArguments();
                                                                                                    model.shouldShowPrompt = arguments != null ? arguments.getBoolean("VIEW_SHOW_RATE_NOW", false) : false;
                                                                                                } else {
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                                                                    throw null;
                                                                                                }
                                                                                            } else if (model == null) {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                                                                throw null;
                                                                                            }
                                                                                            BackgroundViewModel currentModel = this.viewModel;
                                                                                            if (currentModel == null) {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                                                                throw null;
                                                                                            }
                                                                                            if (currentModel == null) {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                                                                throw null;
                                                                                            }
                                                                                            // The remaining arguments are read, but their values are not used here.
                                                                                            Bundle secondArguments = getArguments();
                                                                                            if (secondArguments != null) {
                                                                                                secondArguments.getBoolean("VIEW_IS_SECOND", false);
                                                                                            }
                                                                                            if (this.viewModel == null) {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                                                                throw null;
                                                                                            }
                                                                                            Bundle lastArguments = getArguments();
                                                                                            if (lastArguments != null) {
                                                                                                lastArguments.getBoolean("VIEW_IS_LAST", false);
                                                                                            }
                                                                                            if (this.viewModel == null) {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                                                                throw null;
                                                                                            }
                                                                                            Bundle premiumArguments = getArguments();
                                                                                            if (premiumArguments != null) {
                                                                                                premiumArguments.getBoolean("VIEW_SHOW_LAST_PREMIUM_ITEM", false);
                                                                                            }
                                                                                            BackgroundViewModel promptModel = this.viewModel;
                                                                                            if (promptModel == null) {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                                                                throw null;
                                                                                            }
                                                                                            // The rate panel needs both the argument flag and
                                                                                            // the helper reporting that a review dialog is due.
                                                                                            // In every other case the premium panel is shown.
                                                                                            if (promptModel.shouldShowPrompt && AppHelpers.isReviewDialogDue(requireActivity())) {
                                                                                                // Rate path: the premium and other-app panels are
                                                                                                // hidden first, and the rate content shown depends
                                                                                                // on backgroundChanged below.
                                                                                                getBinding().premiumView.setVisibility(View.GONE);
                                                                                                // getOtherApp is hidden on both paths here and is
                                                                                                // not shown again in onResume, so the other-app
                                                                                                // panel stays hidden throughout this class.
                                                                                                getBinding().getOtherApp.setVisibility(View.GONE);
                                                                                                BackgroundViewModel rateModel = this.viewModel;
                                                                                                if (rateModel == null) {
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                                                                    throw null;
                                                                                                }
                                                                                                // If no background change has been recorded, the
                                                                                                // rate panel and its two buttons are shown;
                                                                                                // otherwise the rate panel stays hidden and
                                                                                                // updateThanksView shows the thanks text instead.
                                                                                                if (!rateModel.backgroundChanged) {
                                                                                                    // Click listeners are attached only on this branch,
                                                                                                    // so the rate buttons have no handlers when the
                                                                                                    // thanks text is shown at creation.
                                                                                                    getBinding().rateUsLayout.setVisibility(View.VISIBLE);
                                                                                                    getBinding().noThanksButton.setOnClickListener(new MultiActionClickListener(this, 2));
                                                                                                    getBinding().okSureButton.setOnClickListener(new AdSliderClickListener(this, 0));
                                                                                                } else {
                                                                                                    getBinding().rateUsLayout.setVisibility(View.GONE);
                                                                                                    updateThanksView();
                                                                                                }
                                                                                            } else {
                                                                                                // Premium path, taken when the rate flag is off or
                                                                                                // no review is due: rate and other-app panels are
                                                                                                // hidden, only the premium panel is visible, and its
                                                                                                // button gets a navigation listener built with this
                                                                                                // fragment.
                                                                                                getBinding().rateUsLayout.setVisibility(View.GONE);
                                                                                                getBinding().getOtherApp.setVisibility(View.GONE);
                                                                                                getBinding().premiumView.setVisibility(View.VISIBLE);
                                                                                                getBinding().goPremiumButton.setOnClickListener(new NavigationClickListener(this, 1));
                                                                                                BackgroundViewModel premiumModel = this.viewModel;
                                                                                                if (premiumModel == null) {
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                                                                    throw null;
                                                                                                }
                                                                                                if (!premiumModel.hasChallenge() && this.viewModel == null) {
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                                                                    throw null;
                                                                                                }
                                                                                                // These four info rows are hidden on every
                                                                                                // premium-path creation. The other premium rows in
                                                                                                // the layout are not in the binding and keep the
                                                                                                // visibility the layout gives them.
                                                                                                getBinding().premiumInfo10.setVisibility(View.GONE);
                                                                                                getBinding().premiumQuestionsInfo1.setVisibility(View.GONE);
                                                                                                getBinding().premiumAffirmationInfo2.setVisibility(View.GONE);
                                                                                                getBinding().premiumAffirmationInfo3.setVisibility(View.GONE);
                                                                                            }
                                                                                            // The framework attaches this ScrollView; the
                                                                                            // binding keeps the child references that onResume
                                                                                            // and updateThanksView use later.
                                                                                            ScrollView scrollView = getBinding().root;
                                                                                            Intrinsics.checkNotNullExpressionValue(scrollView, "binding.root");
                                                                                            return scrollView;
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
        }
        // Reached only when some lookup returned null; getResourceName expands i into the full
        // resource name, so a missing thanksView gives a message ending in id/thanksView.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Acts only while the shared model's shouldShowNotification flag is set. Suppose the
     * background was changed on another screen and the user returns: the rate panel is swapped for
     * the thanks text. Then a review dialog is scheduled on every such resume, whether or not the
     * background changed.
     */
    @Override
    public final void onResume() {
        super.onResume();
        BackgroundViewModel model = this.viewModel;
        // A null viewModel here means onCreateView has not assigned it, and the method throws
        // rather than skipping.
        if (model != null) {
            if (model.shouldShowNotification) {
                if (model != null) {
                    if (model.backgroundChanged) {
                        // This runs whichever panel onCreateView chose, so on the premium path it
                        // also makes the thanks text visible alongside the premium panel.
                        getBinding().rateUsLayout.setVisibility(View.GONE);
                        updateThanksView();
                    }
                    AppHelpers.scheduleReviewDialog(requireActivity());
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    /**
     * Makes the thanks text visible and styles it from the shared model. When hasPermission
     * reports true it gets the default text style with the false flag; otherwise it gets a style
     * derived from the current background id. Called from both onCreateView and onResume, so
     * binding and viewModel must already be set.
     */
    public final void updateThanksView() {
        getBinding().thanksView.setVisibility(View.VISIBLE);
        BackgroundViewModel model = this.viewModel;
        if (model != null) {
            // The background id is read before the permission check but is used only in the branch
            // where permission is absent.
            int backgroundId = model.getBackgroundId(requireContext());
            BackgroundViewModel permissionModel = this.viewModel;
            if (permissionModel != null) {
                // Both branches return after styling, so at most one styling helper is applied per
                // call.
                if (permissionModel.hasPermission(requireContext())) {
                    Context context = requireContext();
                    MaterialTextView materialTextView = getBinding().thanksView;
                    Intrinsics.checkNotNullExpressionValue(materialTextView, "binding.thanksView");
                    ThemeBackgrounds.applyTextStyle(context, materialTextView, false);
                    return;
                }
                Context context = requireContext();
                MaterialTextView materialTextView = getBinding().thanksView;
                Intrinsics.checkNotNullExpressionValue(materialTextView, "binding.thanksView");
                ThemeBackgrounds.applyBackgroundTextStyle(context, materialTextView, backgroundId);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    /**
     * Hilt member injection through the fragment component.
     */
    @Override
    public final void onAttach(Context context) {
        // super.onAttach runs first. Then the generated component is cast to
        // NotificationAdListener and given this fragment; a component that does not implement that
        // interface fails here with ClassCastException. onAttach precedes onCreateView in the
        // fragment lifecycle, so this happens before any views are bound.
        super.onAttach(context);
        ((NotificationAdListener) generatedComponent()).onNotificationAction(this);
    }

    /**
     * Used for every view access after creation. It throws an uninitialized-property exception
     * instead of returning null, so a call before onCreateView fails at once.
     */
    public final NotificationAdSliderBinding getBinding() {
        NotificationAdSliderBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return binding;
    }
}
