/*
 * Shows either the terms and conditions or the privacy policy in a WebView inside a themed
 * activity that has a toolbar with an up arrow. onCreate first picks one of three NoActionBar
 * themes from the stored theme setting. It then looks up the three required child views by hand
 * and wraps them in the binding. Finally it chooses the page and the toolbar title from the
 * boolean extra EXTRA_PRIVACY_POLICY. The options menu comes from the shared main menu, and the
 * home item closes the activity.
 */
package com.syvonix.dailypositivefocus.ui.settings;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.syvonix.dailypositiveaffirmations.R;

import app.binding.ActivityTermsAndPrivacyWebBinding;

import app.util2.ApplicationSettingsKt;

public final class TermsAndPrivacyWebActivity extends AppCompatActivity {
    public ActivityTermsAndPrivacyWebBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        boolean isPrivacyPolicy;
        super.onCreate(bundle);
        // A setting of 1 gives blue and 2 gives yellow; 0 or any other value keeps the default, so
        // a stored 5 fails both checks and stays on the default theme.
        int themeName = ApplicationSettingsKt.getThemeName(this);
        int themeResId = R.style.Theme_DailyPositiveFocus_NoActionBar;
        if (themeName != 0) {
            if (themeName == 1) {
                themeResId = R.style.Theme_DailyPositiveFocusBlue_NoActionBar;
            } else if (themeName == 2) {
                themeResId = R.style.Theme_DailyPositiveFocusYellow_NoActionBar;
            }
        }
        // setTheme runs before the layout is inflated, so the inflated views resolve their
        // attributes against the chosen theme.
        setTheme(themeResId);
        View inflate = getLayoutInflater().inflate(R.layout.terms_and_conditions_activity, null, false);
        // missingId is moved forward before each lookup, so the exception at the end names the
        // first view that could not be found.
        int missingId = R.id.appBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(inflate, R.id.appBarLayout);
        if (appBarLayout != null) {
            missingId = R.id.toolbar;
            MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
            if (materialToolbar != null) {
                missingId = R.id.webView;
                WebView webView = (WebView) ViewBindings.findChildViewById(inflate, R.id.webView);
                if (webView != null) {
                    this.binding = new ActivityTermsAndPrivacyWebBinding((LinearLayout) inflate, appBarLayout, materialToolbar, webView);
                    setContentView(inflate);
                    setSupportActionBar(this.binding.toolbar);
                    ActionBar actionBar = getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.setDisplayHomeAsUpEnabled(true);
                    }
                    // The privacy page is chosen only when the extra is present and true; a
                    // missing extra or false gives the terms page.
                    if (!getIntent().hasExtra("EXTRA_PRIVACY_POLICY") || !getIntent().getBooleanExtra("EXTRA_PRIVACY_POLICY", false)) {
                        isPrivacyPolicy = false;
                    } else {
                        isPrivacyPolicy = true;
                    }
                    ActionBar actionBar2 = getSupportActionBar();
                    if (actionBar2 != null) {
                        if (isPrivacyPolicy) {
                            actionBar2.setTitle(R.string.label_privacy_policy);
                        } else {
                            actionBar2.setTitle(R.string.label_terms_and_conditions);
                        }
                    }
                    // Overlay scrollbars are drawn inside the padding and take no layout width
                    // from the page.
                    this.binding.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                    if (isPrivacyPolicy) {
                        this.binding.webView.loadUrl("https://www.publisher.example/index.php/privacy-policy/");
                    } else {
                        this.binding.webView.loadUrl("https://www.publisher.example/index.php/terms-and-conditions/");
                    }
                    return;
                }
            }
        }
        // Reached only when one of the three lookups returned null, since every success path
        // returns early.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and simply finishes this
        // activity instead of navigating to a parent.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
