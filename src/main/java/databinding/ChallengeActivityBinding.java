/*
 * Turns the challenge screen's layout into one object holding its views, so the activity reads
 * fields instead of looking views up by id. Control runs inflate, then bind, then the constructor:
 * inflate creates the view tree, bind finds each child by id, and the constructor stores the
 * results. bind checks none of its lookups, so an id that is absent from the layout leaves its
 * field null instead of failing. Three extra fields are second names for views that already have
 * fields, so each pair always holds the same object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.syvonix.dailypositiveaffirmations.R;

/**
 * View binding of challenge_activity (ChallengeActivity): collapsing app bar with the challenge
 * image, title/subtitle header, progress or completed text, restart button, export progress bar
 * the add-entry button (journal challenges) and the nav host. collapsingToolbarImageLogo is optional (null when the layout has none).
 */
public final class ChallengeActivityBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ImageView collapsingToolbarImage;
    public final ImageView collapsingToolbarImageLogo;
    public final MaterialToolbar toolbar;
    public final LinearLayout headerContainer;
    public final TextView subtitle;
    public final MaterialButton restartChallenge;
    public final View divider;
    public final TextView journalText;
    public final TextView completedText;
    public final ProgressBar progressBar;
    public final FloatingActionButton addFab;
    /** progressBar under the name the export coroutine uses. */
    public final ProgressBar progressView;
    /** journalText under the name ChallengeQuitHandler uses. */
    public final TextView statusText;
    /** appBar under the name ChallengeActivity uses. */
    public final AppBarLayout appBarLayout;

    /**
     * Takes every view ready-made and only stores it, so a caller that builds the binding directly
     * must supply views from one tree. The last three assignments reuse earlier arguments and
     * allocate nothing new.
     */
    public ChallengeActivityBinding(CoordinatorLayout root, AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar,
            ImageView collapsingToolbarImage, ImageView collapsingToolbarImageLogo, MaterialToolbar toolbar,
            LinearLayout headerContainer, TextView subtitle, MaterialButton restartChallenge, View divider,
            TextView journalText, TextView completedText, ProgressBar progressBar, FloatingActionButton addFab) {
        this.root = root;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.collapsingToolbarImage = collapsingToolbarImage;
        this.collapsingToolbarImageLogo = collapsingToolbarImageLogo;
        this.toolbar = toolbar;
        this.headerContainer = headerContainer;
        this.subtitle = subtitle;
        this.restartChallenge = restartChallenge;
        this.divider = divider;
        this.journalText = journalText;
        this.completedText = completedText;
        this.progressBar = progressBar;
        this.addFab = addFab;
        // Aliases, not copies: hiding progressView hides progressBar, and text set through
        // statusText shows in journalText.
        this.progressView = progressBar;
        this.statusText = journalText;
        this.appBarLayout = appBar;
    }

    /**
     * Without a parent, the root's layout_ params in the XML have nothing to resolve against, and
     * nothing is attached.
     */
    public static ChallengeActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and attaches afterwards, so the returned root is the
     * layout's own root and never the parent. When attachToParent is true a null parent throws at
     * addView; with a non-null parent and false, the parent only shapes the layout params.
     */
    public static ChallengeActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.challenge_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Casting to CoordinatorLayout throws ClassCastException if the root is any other type. Each
     * lookup can return null, and that null passes straight into the constructor unchecked.
     */
    public static ChallengeActivityBinding bind(View root) {
        return new ChallengeActivityBinding((CoordinatorLayout) root,
                ViewBindings.findChildViewById(root, R.id.appBar),
                ViewBindings.findChildViewById(root, R.id.collapsing_toolbar),
                ViewBindings.findChildViewById(root, R.id.collapsing_toolbar_image),
                ViewBindings.findChildViewById(root, R.id.collapsing_toolbar_image_logo),
                ViewBindings.findChildViewById(root, R.id.toolbar),
                ViewBindings.findChildViewById(root, R.id.headerContainer),
                ViewBindings.findChildViewById(root, R.id.subtitle),
                ViewBindings.findChildViewById(root, R.id.restartChallenge),
                ViewBindings.findChildViewById(root, R.id.divider),
                ViewBindings.findChildViewById(root, R.id.journalText),
                ViewBindings.findChildViewById(root, R.id.completedText),
                ViewBindings.findChildViewById(root, R.id.progressBar),
                ViewBindings.findChildViewById(root, R.id.addFab));
    }

    /**
     * Returns the inflated CoordinatorLayout, which the activity hands to setContentView.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
