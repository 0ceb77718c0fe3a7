/*
 * Holds the affirmation viewer's views, which the caller supplies to the constructor. The included
 * banner arrives as its own binding, and its banner view is copied into a separate field.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.material.imageview.ShapeableImageView;

import adbinding.BannerLayoutBinding;

/**
 * View binding of notification_activity (the affirmation viewer). The field names are the ones
 * the viewer reads: btnTheme = themeButton, close = closeButton, goPremiumButtonReviewLayout =
 * goPremiumButton, backgroundLayout = the root, adViewLayout = the included banner, adView = the
 * banner view.
 */
public final class NotificationBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final RelativeLayout adViewReleaseLayout;
    public final ShapeableImageView backgroundImage;
    public final BannerLayoutBinding adViewLayout;
    public final AdManagerAdView adView;
    public final ImageButton close;
    public final ImageButton goPremiumButtonReviewLayout;
    public final RelativeLayout backgroundLayout;
    public final ViewPager2 pager;
    public final ImageButton btnTheme;

    public NotificationBinding(RelativeLayout rootView, RelativeLayout adViewReleaseLayout, ShapeableImageView backgroundImage,
            BannerLayoutBinding adViewLayout, ImageButton close, ImageButton goPremiumButtonReviewLayout,
            RelativeLayout backgroundLayout, ViewPager2 pager, ImageButton btnTheme) {
        this.rootView = rootView;
        this.adViewReleaseLayout = adViewReleaseLayout;
        this.backgroundImage = backgroundImage;
        this.adViewLayout = adViewLayout;
        // The banner binding is dereferenced here, so a null adViewLayout throws
        // NullPointerException in the constructor. adView is the same AdManagerAdView as
        // adViewLayout.banner, not a second banner.
        this.adView = adViewLayout.banner;
        this.close = close;
        this.goPremiumButtonReviewLayout = goPremiumButtonReviewLayout;
        this.backgroundLayout = backgroundLayout;
        this.pager = pager;
        this.btnTheme = btnTheme;
    }

    /**
     * Returns the root passed in, which the constructor does not check for null.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
