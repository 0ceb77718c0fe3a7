/*
 * Groups the app bar views handed in by its creator; it performs no lookups and no null checks. It
 * does not implement ViewBinding, so there is no getRoot. The constructor stores the logo in two
 * fields, which makes headerView and backgroundIcon one object.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of app_bar_main (built by hand in MainActivity.onCreate). NavigationUiUpdater reads
 * the header through headerView (the logo), headerExtra (the optional logo layout), backgroundIcon
 * (the logo image) and subtitleText (journalText).
 */
public final class AppBarMainBinding {
    public final FloatingActionButton addFab;
    public final AppBarLayout appBarLayout;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ImageView collapsingToolbarImage;
    public final ShapeableImageView headerView;
    @Nullable
    public final RelativeLayout headerExtra;
    @Nullable
    public final ImageView backgroundIcon;
    public final TextView subtitleText;
    public final MaterialToolbar toolbar;

    public AppBarMainBinding(FloatingActionButton addFab, AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbar, ImageView collapsingToolbarImage, ShapeableImageView logo, @Nullable RelativeLayout logoLayout, MaterialTextView journalText, MaterialToolbar toolbar) {
        this.addFab = addFab;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.collapsingToolbarImage = collapsingToolbarImage;
        this.headerView = logo;
        this.headerExtra = logoLayout;
        this.backgroundIcon = logo;
        this.subtitleText = journalText;
        this.toolbar = toolbar;
    }
}
