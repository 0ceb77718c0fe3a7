/*
 * Gives the go-premium screen typed access to its views through final fields that are filled once
 * from an already inflated root. bind hands the root to the private constructor, which casts it to
 * LinearLayout and then fetches each child through find. Construction stops at the first absent ID
 * with a NullPointerException naming that ID's resource. The last five fields reuse objects
 * already found instead of doing new lookups, so a listener holding an alias works on the same
 * view as one holding the original field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.syvonix.dailypositiveaffirmations.R;

/**
 * View binding of go_premium_activity (GoPremiumActivity and its plan listeners).
 */
public final class ActivityGoPremiumBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final MaterialToolbar toolbar;
  /**
   * Typed as plain View, so these lookups accept whatever view class the layout uses for them.
   */
  public final View premiumQuestionsInfo1;
  public final View premiumAffirmationInfo1;
  public final View premiumAffirmationInfo2;
  public final View premiumAffirmationInfo3;
  public final View premiumThemesInfo10;
  public final TextView titleUnlock;
  public final TextView endsSoon;
  public final View loadingView;
  public final View loadingMessage;
  public final View plansContainer;
  public final MaterialCardView annualCard;
  public final TextView annualPriceText;
  public final TextView originalPriceText;
  public final MaterialCardView monthlyCard;
  public final TextView monthlyPriceText;
  public final View purchaseContainer;
  public final Button goPremiumButton;
  public final TextView termsAndConditions;
  public final TextView privacyPolicyText;
  // The same views under the names the plan listeners use.
  public final MaterialCardView yearlyPlanCard;
  public final MaterialCardView monthlyPlanCard;
  public final Button subscribeButton;
  public final TextView savingsView;
  public final TextView endsSoonLabel;

  private ActivityGoPremiumBinding(View root) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // even when every child exists.
    this.rootView = (LinearLayout) root;
    this.toolbar = find(root, R.id.toolbar);
    this.premiumQuestionsInfo1 = find(root, R.id.premiumQuestionsInfo1);
    this.premiumAffirmationInfo1 = find(root, R.id.premiumAffirmationInfo1);
    this.premiumAffirmationInfo2 = find(root, R.id.premiumAffirmationInfo2);
    this.premiumAffirmationInfo3 = find(root, R.id.premiumAffirmationInfo3);
    this.premiumThemesInfo10 = find(root, R.id.premiumThemesInfo10);
    this.titleUnlock = find(root, R.id.titleUnlock);
    this.endsSoon = find(root, R.id.endsSoon);
    this.loadingView = find(root, R.id.loadingView);
    this.loadingMessage = find(root, R.id.loadingMessage);
    this.plansContainer = find(root, R.id.plansContainer);
    this.annualCard = find(root, R.id.annualCard);
    this.annualPriceText = find(root, R.id.annualPriceText);
    this.originalPriceText = find(root, R.id.originalPriceText);
    this.monthlyCard = find(root, R.id.monthlyCard);
    this.monthlyPriceText = find(root, R.id.monthlyPriceText);
    this.purchaseContainer = find(root, R.id.purchaseContainer);
    this.goPremiumButton = find(root, R.id.goPremiumButton);
    this.termsAndConditions = find(root, R.id.termsAndConditions);
    this.privacyPolicyText = find(root, R.id.privacyPolicyText);
    // Placed after the lookups it copies; reading a final field before it is assigned does not
    // compile, so the compiler enforces this order.
    this.yearlyPlanCard = annualCard;
    this.monthlyPlanCard = monthlyCard;
    this.subscribeButton = goPremiumButton;
    this.savingsView = titleUnlock;
    this.endsSoonLabel = endsSoon;
  }

  /**
   * The caller's field type fixes T, and the unchecked cast happens at that assignment. A view of
   * the wrong class therefore throws ClassCastException in the constructor, not inside find.
   */
  private static <T extends View> T find(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }

  /**
   * Does no inflating; the caller supplies an inflated root and gets a binding whose fields are
   * all non-null.
   */
  public static ActivityGoPremiumBinding bind(View root) {
    return new ActivityGoPremiumBinding(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
