/*
 * Handles a tap on the monthly plan card. It checks that card, unchecks the yearly card and resets
 * the subscribe button label. It then shows or hides the savings view and the ends-soon label
 * using the values captured at construction.
 */
package gopro;

import android.view.View;

import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.ui.gopro.GoPremiumActivity;

import app.ui.binding.ActivityGoPremiumBinding;

import kotlin.jvm.internal.Intrinsics;

public final class MonthlyPlanClickListener implements View.OnClickListener {

  public final GoPremiumActivity activity;
  public final boolean showSavings;

  public final String endsSoonText;

  public MonthlyPlanClickListener(
      final GoPremiumActivity activity, boolean showSavings, final String endsSoon) {
    this.activity = activity;
    this.showSavings = showSavings;
    endsSoonText = endsSoon;
  }

  @Override
  public void onClick(View view) {
    ActivityGoPremiumBinding binding;
    binding = activity.binding;
    // Each step rereads activity.binding and throws if it has not been set. This listener must
    // therefore fire only after the activity has assigned its binding.
    if (binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
    binding.monthlyPlanCard.setChecked(true);
    binding = activity.binding;
    if (binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
    binding.yearlyPlanCard.setChecked(false);
    binding = activity.binding;
    if (binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
    binding.subscribeButton.setText(R.string.label_subscribe);
    binding = activity.binding;
    if (binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
    binding.savingsView.setVisibility(showSavings ? View.VISIBLE : View.GONE);
    // The ends-soon label is shown only when savings are shown and the text is non-empty. For
    // example, an empty string with showSavings true still hides the label. A null endsSoonText
    // throws here.
    if (endsSoonText.length() > 0 && showSavings) {
      binding = activity.binding;
      if (binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
      binding.endsSoonLabel.setVisibility(View.VISIBLE);
      binding = activity.binding;
      if (binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
      binding.endsSoonLabel.setText(endsSoonText);
    } else {
      binding = activity.binding;
      if (binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
      binding.endsSoonLabel.setVisibility(View.GONE);
    }
  }
}
