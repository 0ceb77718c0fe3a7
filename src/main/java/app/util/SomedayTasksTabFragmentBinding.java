package app.util;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * View binding of someday_tasks_tab_fragment: the tab strip over the pager of open and done tasks.
 * Fields are typed View, as the fragment casts them where used.
 */
public final class SomedayTasksTabFragmentBinding implements ViewBinding {
    public final View root;
    public final View tabs;
    public final View viewPager;

    public SomedayTasksTabFragmentBinding(LinearLayout root, TabLayout tabs, ViewPager viewPager) {
        this.root = root;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
