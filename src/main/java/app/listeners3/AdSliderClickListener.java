package app.listeners3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Clicks on the rate-us page of the affirmation viewer. Kind 0, "OK, sure": opens the app's store
 * page (in the browser when no store app is installed) and marks the review as given, so the page
 * shows its thank-you text on return.
 */
public final class AdSliderClickListener implements View.OnClickListener {
    public final NotificationAdSliderFragment fragment;
    public final int kind;

    public AdSliderClickListener(NotificationAdSliderFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        String packageName = fragment.requireContext().getPackageName();
        fragment.viewModel.backgroundChanged = true;
        try {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (Exception e) {
            // no store app installed, open the store page in the browser
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
