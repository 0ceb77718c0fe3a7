/*
 * Holds the twelve views of the rate-us and premium page, all passed to the constructor. Nothing
 * is looked up or null-checked here, so the caller is responsible for handing in the right views.
 * getRoot returns the ScrollView passed as root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of notification_ad_slider_fragment (the rate-us / premium page of the affirmation
 * viewer); it keeps the views the page uses after inflation.
 */
public final class NotificationAdSliderBinding implements ViewBinding {
    public final ScrollView root;
    public final LinearLayout getOtherApp;
    public final Button goPremiumButton;
    public final MaterialButton noThanksButton;
    public final MaterialButton okSureButton;
    public final LinearLayout premiumAffirmationInfo2;
    public final LinearLayout premiumAffirmationInfo3;
    public final LinearLayout premiumInfo10;
    public final LinearLayout premiumQuestionsInfo1;
    public final LinearLayout premiumView;
    public final LinearLayout rateUsLayout;
    public final MaterialTextView thanksView;

    /**
     * Arguments are matched by position only. Seven of them are LinearLayouts and two are
     * MaterialButtons, so swapping, for example, noThanksButton and okSureButton still compiles
     * but stores each button under the other's name.
     */
    public NotificationAdSliderBinding(ScrollView root, LinearLayout getOtherApp, Button goPremiumButton, MaterialButton noThanksButton, MaterialButton okSureButton, LinearLayout premiumAffirmationInfo2, LinearLayout premiumAffirmationInfo3, LinearLayout premiumInfo10, LinearLayout premiumQuestionsInfo1, LinearLayout premiumView, LinearLayout rateUsLayout, MaterialTextView thanksView) {
        this.root = root;
        this.getOtherApp = getOtherApp;
        this.goPremiumButton = goPremiumButton;
        this.noThanksButton = noThanksButton;
        this.okSureButton = okSureButton;
        this.premiumAffirmationInfo2 = premiumAffirmationInfo2;
        this.premiumAffirmationInfo3 = premiumAffirmationInfo3;
        this.premiumInfo10 = premiumInfo10;
        this.premiumQuestionsInfo1 = premiumQuestionsInfo1;
        this.premiumView = premiumView;
        this.rateUsLayout = rateUsLayout;
        this.thanksView = thanksView;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return root;
    }
}
