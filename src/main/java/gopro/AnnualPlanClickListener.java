package gopro;

import android.view.View;

import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.ui.gopro.GoPremiumActivity;

import app.ui.binding.ActivityGoPremiumBinding;

/**
 * Annual plan card of the premium screen: checks it, unchecks the monthly card, and shows the sale
 * banner and the ends-soon text again while an offer runs (as when the screen opens).
 */
public final class AnnualPlanClickListener implements View.OnClickListener {
  public final GoPremiumActivity activity;
  public final boolean showSavings;
  public final String endsSoonText;

  public AnnualPlanClickListener(final GoPremiumActivity activity, boolean showSavings, final String endsSoon) {
    this.activity = activity;
    this.showSavings = showSavings;
    this.endsSoonText = endsSoon;
  }

  @Override
  public void onClick(View view) {
    ActivityGoPremiumBinding binding = activity.binding;
    binding.annualCard.setChecked(true);
    binding.monthlyCard.setChecked(false);
    binding.goPremiumButton.setText(R.string.label_subscribe);
    binding.titleUnlock.setVisibility(showSavings ? View.VISIBLE : View.GONE);
    binding.endsSoon.setVisibility(showSavings && endsSoonText.length() > 0 ? View.VISIBLE : View.GONE);
  }
}
