/*
 * Handles a tap on the yearly plan card. It checks that card, unchecks the monthly card, always
 * hides the ends-soon label and resets the subscribe button label.
 */
package gopro;

import android.view.View;

import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.ui.gopro.GoPremiumActivity;

import app.ui.binding.ActivityGoPremiumBinding;

import kotlin.jvm.internal.Intrinsics;

public final class YearlyPlanClickListener implements View.OnClickListener {

  public final GoPremiumActivity activity;
  public final boolean showSavings;

  public YearlyPlanClickListener(final GoPremiumActivity activity, boolean showSavings) {
    this.activity = activity;
    this.showSavings = showSavings;
  }

  @Override
  public void onClick(View v) {
    ActivityGoPremiumBinding binding;
    binding = activity.binding;
    // Each access rereads activity.binding and throws if it is unset, so clicks must come after
    // the activity has created its binding.
    if (binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
    binding.monthlyPlanCard.setChecked(false);
    binding = activity.binding;
    if (binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
    binding.yearlyPlanCard.setChecked(true);
    binding = activity.binding;
    if (binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
    // With showSavings true, the savings view becomes INVISIBLE, which hides it but keeps its
    // layout space, unlike VISIBLE in the monthly listener. With false it is GONE and takes no
    // space.
    binding.savingsView.setVisibility(this.showSavings ? View.INVISIBLE : View.GONE);
    binding = activity.binding;
    if (binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
    binding.endsSoonLabel.setVisibility(View.GONE);
    binding = activity.binding;
    if (binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
    binding.subscribeButton.setText(R.string.label_subscribe);
  }
}
