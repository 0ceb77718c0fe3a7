package adbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.admanager.AdManagerAdView;

/**
 * View binding of the included banner layout: the banner view is also the root.
 */
public final class BannerLayoutBinding implements ViewBinding {
    private final AdManagerAdView rootView;
    public final AdManagerAdView banner;

    public BannerLayoutBinding(AdManagerAdView rootView, AdManagerAdView banner) {
        this.rootView = rootView;
        this.banner = banner;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
