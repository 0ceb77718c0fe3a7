/*
 * Holds the constraint-layout root and the web view of the terms-and-privacy fragment; getRoot
 * returns the root as a ConstraintLayout, so callers need no cast.
 */
package app.common;

import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of terms_and_privacy_web_fragment.
 */
public final class FragmentTermsAndPrivacyWebBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final WebView webView;

    public FragmentTermsAndPrivacyWebBinding(ConstraintLayout rootView, WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
