/*
 * Fragment form of the terms and privacy page: it inflates a ConstraintLayout holding a single
 * WebView, wraps it in a binding and loads one of two pages chosen by the int argument "type". The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.syvonix.dailypositivefocus.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.syvonix.dailypositiveaffirmations.R;

import app.common.FragmentTermsAndPrivacyWebBinding;

public final class TermsAndPrivacyWebFragment extends Fragment {
    public FragmentTermsAndPrivacyWebBinding binding;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        boolean isPrivacyPolicy;
        View inflate = layoutInflater.inflate(R.layout.terms_and_privacy_web_fragment, viewGroup, false);
        WebView webView = (WebView) ViewBindings.findChildViewById(inflate, R.id.webView);
        // A single required view, so there is no missingId tracking as in the activity version.
        if (webView == null) {
            String resourceName = inflate.getResources().getResourceName(R.id.webView);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast assumes the layout's root view is a ConstraintLayout.
        ConstraintLayout root = (ConstraintLayout) inflate;
        this.binding = new FragmentTermsAndPrivacyWebBinding(root, webView);
        // With no arguments at all, the terms page is loaded.
        Bundle arguments = getArguments();
        // type 2 shows the privacy policy, anything else the terms and conditions
        if (arguments == null || arguments.getInt("type", 0) != 2) {
            isPrivacyPolicy = false;
        } else {
            isPrivacyPolicy = true;
        }
        this.binding.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        if (!isPrivacyPolicy) {
            this.binding.webView.loadUrl("https://www.publisher.example/index.php/terms-and-conditions/");
        } else {
            this.binding.webView.loadUrl("https://www.publisher.example/index.php/privacy-policy/");
        }
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding stops the fragment holding the destroyed view hierarchy, so any use
        // of binding after this point sees null.
        this.binding = null;
    }
}
