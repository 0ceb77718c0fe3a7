/*
 * Coroutine body that starts a subscription purchase for whichever plan card is checked on the
 * GoPremiumActivity screen. It reads the checked state from the activity's binding, takes the
 * plan-specific d_2 details and offer from the view model, and passes them to the PurchaseManager.
 * If the plan-specific details are missing, it falls back to the view model's billingClient
 * details with an empty string as the third argument. If those are missing too, it shows a
 * not-connected toast. Both create and invoke build a fresh instance bound to the same activity
 * before running it.
 */
package gopro;

import android.widget.Toast;

import billing.PurchaseManager;

import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.ui.gopro.GoPremiumActivity;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import app.ui.binding.ActivityGoPremiumBinding;
import app.function.BinaryFunction;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.syvonix.dailypositivefocus.ui.gopro.GoPremiumActivity$onCreate$4$1", f = "GoPremiumActivity.kt", l = {}, m = "invokeSuspend")
public final class PurchaseClickCoroutine extends SuspendLambda implements BinaryFunction<Object, Object, Object> {
  public Object scope;
  public final GoPremiumActivity activity;

  public PurchaseClickCoroutine(GoPremiumActivity activity, Continuation<? super PurchaseClickCoroutine> continuation) {
    // The arity of 2 matches the two arguments, scope and continuation, that invoke receives.
    super(2, (Continuation) continuation);
    this.activity = activity;
  }

  @Override
  public final Continuation<Unit> create(final Object scope, final Continuation<?> continuation) {
    PurchaseClickCoroutine purchaseclickcoroutine = new PurchaseClickCoroutine(activity, (Continuation)continuation);
    purchaseclickcoroutine.scope = scope;
    return (Continuation<Unit>) (Continuation) purchaseclickcoroutine;
  }

  @Override
  public final Object invoke(final Object coroutinescope, final Object continuation) {
    PurchaseClickCoroutine purchaseclickcoroutine = new PurchaseClickCoroutine(activity, (Continuation) continuation);
    purchaseclickcoroutine.scope = coroutinescope;
    Unit unit = Unit.INSTANCE;
    // The result of invokeSuspend is discarded and Unit is returned. The body has no suspension
    // point, so it finishes within this call.
    purchaseclickcoroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // Rethrows when the value it resumed with is a failure result, before any UI or billing work
    // starts.
    ResultKt.throwOnFailure(obj);
    CoroutineScope scope = (CoroutineScope)this.scope;
    ActivityGoPremiumBinding binding = activity.binding;
    if (binding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    GoPremiumActivity host;
    // Any state other than a checked monthly card is treated as the yearly plan, so having no card
    // checked also takes the yearly branch.
    if (binding.monthlyPlanCard.isChecked()) {
        com.android.billingclient.api.d_2 detailsObj = GoPremiumActivity.getViewModel(activity).billingClientSecondary;
        Unit monthlyResult = null;
        if (detailsObj != null) {
            host = activity;
            PurchaseManager purchaseManager = host.getPurchaseManager();
            com.android.billingclient.api.d_2.d_3 offer = GoPremiumActivity.getViewModel(host).monthlyOffer;
            // When monthlyOffer is null, null is passed as the third argument, whereas the
            // fallback path passes an empty string.
            purchaseManager.launchPurchasingFlow(host, detailsObj, offer != null ? offer.c : null);
            monthlyResult = Unit.INSTANCE;
        }
        // monthlyResult is still null only when the secondary details were absent, and that is
        // what triggers the fallback.
        if (monthlyResult == null) {
            host = activity;
            com.android.billingclient.api.d_2 fallbackDetails = GoPremiumActivity.getViewModel(host).billingClient;
            if (fallbackDetails != null) {
                host.getPurchaseManager().launchPurchasingFlow(host, fallbackDetails, "");
                monthlyResult = Unit.INSTANCE;
            }
            if (monthlyResult == null) {
                Toast.makeText(host, R.string.purchase_not_connected, Toast.LENGTH_LONG).show();
            }
        }
    } else {
        com.android.billingclient.api.d_2 detailsObj = GoPremiumActivity.getViewModel(activity).billingClientHelper;
        Unit yearlyResult = null;
        if (detailsObj != null) {
            host = activity;
            PurchaseManager purchaseManager = host.getPurchaseManager();
            com.android.billingclient.api.d_2.d_3 offer = GoPremiumActivity.getViewModel(host).annualOffer;
            purchaseManager.launchPurchasingFlow(host, detailsObj, offer != null ? offer.c : null);
            yearlyResult = Unit.INSTANCE;
        }
        if (yearlyResult == null) {
            host = activity;
            com.android.billingclient.api.d_2 fallbackDetails = GoPremiumActivity.getViewModel(host).billingClient;
            if (fallbackDetails != null) {
                host.getPurchaseManager().launchPurchasingFlow(host, fallbackDetails, "");
                yearlyResult = Unit.INSTANCE;
            }
            if (yearlyResult == null) {
                Toast.makeText(host, R.string.purchase_not_connected, Toast.LENGTH_LONG).show();
            }
        }
    }
    return Unit.INSTANCE;
  }
}
