/*
 * Keeps the slideshow views together: a ViewPager for the slides, a TabLayout for the tabs and a
 * MaterialButton, under a ConstraintLayout root. The constructor stores them as given and looks
 * nothing up, and getRoot returns that root, marked non-null for callers.
 */
package app.util;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of fragment_slideshow (the intro slideshow).
 */
public final class FragmentSlideshowBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialButton button;
    public final TabLayout tabs;
    public final ViewPager viewPager;

    public FragmentSlideshowBinding(ConstraintLayout root, MaterialButton button, TabLayout tabs, ViewPager viewPager) {
        this.root = root;
        this.button = button;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
