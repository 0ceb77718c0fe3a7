/*
 * Shows the premium purchase screen. It applies the stored theme, inflates the layout, sets up the
 * toolbar and adjusts feature rows according to an intent flag. When the view model reports an
 * active sale, it shows a banner and countdown text, then wires the plan cards, subscribe button
 * and legal links. It starts the purchase manager's billing connection in a background coroutine,
 * passing a PurchaseCallback built for this activity. The view model is resolved lazily from the
 * activity's own store, and the screen finishes on any resume while the user is premium.
 */
package com.syvonix.dailypositivefocus.ui.gopro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.ViewModelLazy;

import app.advertiser.WatchAdClickListener;

import androidx.appcompat.app.ActionBar;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.function.BinaryFunction;

import kotlin.jvm.internal.Intrinsics;

import app.listeners.MultiActionClickListener;

import app.listeners3.ActionClickListener;

import logging.Logger2;

import kotlin.jvm.internal.Reflection;

import app.reminders.ReminderUtils;

import kotlin.ResultKt;

import kotlinx.coroutines.Dispatchers;

import kotlin.Unit;

import app.ui.binding.ActivityGoPremiumBinding;

import app.util2.ApplicationSettingsKt;

import kotlinx.coroutines.GlobalScope;

import billing.PurchaseManager;
import billing.PurchasesQueryListener;

import com.syvonix.dailypositiveaffirmations.R;

import gopro.AnnualPlanClickListener;
import gopro.InjectableActivity;
import gopro.MonthlyPlanClickListener;

public final class GoPremiumActivity extends InjectableActivity {
    /**
     * Shared instance, so callers can build the start intent without holding an activity.
     */
    public static final GoPremiumActivity.Launcher launcher = new GoPremiumActivity.Launcher();

    /**
     * Nothing is resolved until the first getValue call. At that point the getters ask this
     * activity for its store and factory, and the created view model stays cached in the store.
     */
    public final ViewModelLazy<GoPremiumActivityViewModel> viewModelLazy = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(GoPremiumActivityViewModel.class),
            new ViewModelStoreGetter(this),
            new DefaultFactoryGetter(this)
    );

    /**
     * Read only through getPurchaseManager, which throws while this is null. It must therefore be
     * assigned before the coroutine started in onCreate runs.
     */
    public PurchaseManager purchaseManager;

    /**
     * Assigned in onCreate from the inflated layout. Every later read re-checks it and throws the
     * Kotlin uninitialized-property exception if it is null.
     */
    public ActivityGoPremiumBinding binding;

    /**
     * The first call creates the view model through the store and factory getters; later calls
     * return the same instance.
     */
    public static final GoPremiumActivityViewModel getViewModel(GoPremiumActivity activity) {
        return (GoPremiumActivityViewModel)activity.viewModelLazy.getValue();
    }

    /** The view model, as Kotlin callers read it (activity.viewModel). */
    public final GoPremiumActivityViewModel getViewModel() {
        return getViewModel(this);
    }

    public final PurchaseManager getPurchaseManager() {
        PurchaseManager manager = this.purchaseManager;
        if (manager != null) {
            return manager;
        } else {
            // This call throws, so the null return below is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("purchaseManager");
            return null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int tmpTheme = 0;
        // Setting values 1 and 2 pick the blue and yellow themes; 0 and any other value fall
        // through to the default theme.
        switch (ApplicationSettingsKt.getThemeName(this)) {
            case 0:
            default:
                tmpTheme = R.style.Theme_DailyPositiveFocus_NoActionBar;
                break;
            case 1:
                tmpTheme = R.style.Theme_DailyPositiveFocusBlue_NoActionBar;
                break;
            case 2:
                tmpTheme = R.style.Theme_DailyPositiveFocusYellow_NoActionBar;
        }

        // Applied before inflation so the inflated views resolve their attributes against the
        // chosen theme.
        this.setTheme(tmpTheme);
        View view = this.getLayoutInflater().inflate(R.layout.go_premium_activity, null, false);
        // The binding is set here, before any of the null checks below read it.
        this.binding = ActivityGoPremiumBinding.bind(view);
        this.setContentView(view);

        // Any exception during toolbar setup is swallowed and the screen still loads, just without
        // the up arrow or title.
        try {
            ActivityGoPremiumBinding toolbarBinding = this.binding;
            if (toolbarBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            this.setSupportActionBar(toolbarBinding.toolbar);
            ActionBar actionBar = this.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }

            actionBar = this.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(R.string.premium_title);
            }
        } catch (Exception ignored) {
        }

        boolean isJustRemoveAds = false;
        // A missing intent or a missing extra both leave the flag false, which is also the case
        // for intents built by Launcher.
        Intent intent = this.getIntent();
        if (intent != null) {
            isJustRemoveAds = intent.getBooleanExtra("SHOW_JUST_REMOVE_ADS", false);
        }

        ActivityGoPremiumBinding currentBinding;
        // Both branches apply the same visibility value to questions info 1 and affirmation info 2
        // and 3. The remove-ads branch also applies it to affirmation info 1, and to themes info
        // 10 only when the old locked background is in use. The other branch always applies it to
        // themes info 10.
        if (isJustRemoveAds) {
            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            currentBinding.premiumQuestionsInfo1.setVisibility(8);
            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            currentBinding.premiumAffirmationInfo1.setVisibility(8);
            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            currentBinding.premiumAffirmationInfo2.setVisibility(8);
            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            currentBinding.premiumAffirmationInfo3.setVisibility(8);
            if (ApplicationSettingsKt.isUsingOldLockedBackground(this)) {
                currentBinding = this.binding;
                if (currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }

                currentBinding.premiumThemesInfo10.setVisibility(8);
            }
        } else {
            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            currentBinding.premiumQuestionsInfo1.setVisibility(8);
            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            currentBinding.premiumAffirmationInfo2.setVisibility(8);
            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            currentBinding.premiumAffirmationInfo3.setVisibility(8);
            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            currentBinding.premiumThemesInfo10.setVisibility(8);
        }

        // Offer state and ending-soon text are computed once and reused by the banner and by both
        // plan listeners.
        boolean offerActive = getViewModel(this).isOfferActive(this);
        String endingSoon = ReminderUtils.getEndingSoonText(this);
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        if (offerActive) {
            currentBinding.titleUnlock.setVisibility(View.VISIBLE);
            currentBinding.titleUnlock.setText(ReminderUtils.getSaleBannerText(this));
            // An empty countdown is hidden while the banner stays. For example, an empty string
            // from getEndingSoonText leaves endsSoon GONE.
            if (endingSoon.length() > 0) {
                currentBinding.endsSoon.setVisibility(View.VISIBLE);
                currentBinding.endsSoon.setText(endingSoon);
            } else {
                currentBinding.endsSoon.setVisibility(View.GONE);
            }
        } else {
            currentBinding.titleUnlock.setVisibility(View.GONE);
            currentBinding.endsSoon.setVisibility(View.GONE);
        }

        currentBinding.goPremiumButton.setText(R.string.label_subscribe);
        // The annual plan starts selected. Only the annual listener gets the ending-soon text; the
        // monthly one gets an empty string.
        currentBinding.annualCard.setChecked(true);
        currentBinding.annualCard.setOnClickListener(new AnnualPlanClickListener(this, offerActive, endingSoon));
        currentBinding.monthlyCard.setChecked(false);
        currentBinding.monthlyCard.setOnClickListener(new MonthlyPlanClickListener(this, offerActive, ""));

        // Coroutine body that starts the purchase manager.
        final class StartPurchasesBlock extends SuspendLambda implements BinaryFunction<Object, Object, Object> {
            public StartPurchasesBlock(Continuation<? super StartPurchasesBlock> completion) {
                super(2, (Continuation) completion);
            }

            /**
             * Builds a fresh block and runs its body directly with Unit as the result, then
             * returns Unit; the scope argument is not read.
             */
            @Override
            public final Object invoke(Object scope, Object completion) {
                StartPurchasesBlock block = new StartPurchasesBlock((Continuation) completion);
                Unit result = Unit.INSTANCE;
                block.invokeSuspend(result);
                return result;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                // Rethrows if the resumed result carries a failure, before any billing work
                // starts.
                ResultKt.throwOnFailure(result);
                PurchaseManager purchaseManager = GoPremiumActivity.this.getPurchaseManager();
                PurchaseCallback callback = new PurchaseCallback(GoPremiumActivity.this);
                Logger2.log("starPurchases");
                // The started flag is set before the connection begins, so it is already true
                // while the connection is still pending.
                purchaseManager.setStarted(true);
                // The connection listener receives both the manager and this activity's callback.
                purchaseManager.getBillingClient().startConnection(new PurchasesQueryListener(purchaseManager, callback));
                return Unit.INSTANCE;
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new StartPurchasesBlock((Continuation) completion);
            }
        }
        // Runs on the IO dispatcher in GlobalScope, so the work is not bound to this activity's
        // lifecycle and onCreate continues without waiting.
        ReminderUtils.launchCoroutine(GlobalScope.INSTANCE, Dispatchers.getIO(), new StartPurchasesBlock(null), 2);
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        currentBinding.goPremiumButton.setOnClickListener(new ActionClickListener(this, 7));
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        currentBinding.termsAndConditions.setOnClickListener(new WatchAdClickListener(this, 8));
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        currentBinding.privacyPolicyText.setOnClickListener(new MultiActionClickListener(this, 8));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        this.getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        boolean handled;
        // Only this item id finishes the activity; every other item goes to the superclass, whose
        // result is returned.
        if (item.getItemId() == 16908332) {
            this.finish();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so a user who is already
        // premium, or becomes premium while away, does not stay on this screen.
        if (ApplicationSettingsKt.isPremium(this)) {
            this.finish();
        }

    }

    public static final class Launcher {
        /**
         * Builds an explicit intent without SHOW_JUST_REMOVE_ADS, so onCreate takes the
         * non-remove-ads branch.
         */
        public final Intent createIntent(Context context) {
            return new Intent(context, GoPremiumActivity.class);
        }
    }

}
