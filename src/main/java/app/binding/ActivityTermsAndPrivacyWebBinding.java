/*
 * Holds the views of the terms-and-privacy web screen: a linear root, its app bar with the
 * toolbar, and the web view that shows the page.
 */
package app.binding;

import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding of terms_and_conditions_activity.
 */
public final class ActivityTermsAndPrivacyWebBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppBarLayout appBarLayout;
    public final MaterialToolbar toolbar;
    public final WebView webView;

    public ActivityTermsAndPrivacyWebBinding(LinearLayout rootView, AppBarLayout appBarLayout, MaterialToolbar toolbar, WebView webView) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, so callers get the root without a
     * cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
