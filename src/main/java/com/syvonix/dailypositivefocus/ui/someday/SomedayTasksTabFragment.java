/*
 * Splits the someday tasks into two tabs, open and done, each shown by a SomedayTasksFragment that
 * learns from IS_DONE_EXTRA which list it shows. onCreate opts in to the options menu, and
 * onPrepareOptionsMenu keeps a reference to the action_next item. Selecting that item is reported
 * as handled but does nothing else. onViewCreated makes sure a SelectionViewModel exists in the
 * activity's scope.
 */
package com.syvonix.dailypositivefocus.ui.someday;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvonix.dailypositiveaffirmations.R;

import app.advertiser.BaseFragment;

import app.model.SelectionViewModel;

import app.someday.SomedayTasksFragment;

import app.util.SomedayTasksTabFragmentBinding;

public final class SomedayTasksTabFragment extends BaseFragment {
    public SomedayTasksTabFragmentBinding binding;
    /**
     * Refreshed every time the menu is prepared; it stays null before the first prepare and
     * becomes null if the menu has no action_next item.
     */
    public MenuItem nextMenuItem;

    /**
     * A plain FragmentPagerAdapter keeps each page fragment in the manager once it has been
     * created, instead of destroying it when it goes off screen.
     */
    public final class TasksPagerAdapter extends FragmentPagerAdapter {
        public TasksPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final Fragment getItem(int i) {
            SomedayTasksFragment somedayTasksFragment = new SomedayTasksFragment();
            Bundle bundle = new Bundle(2);
            // every page after the first lists the finished tasks
            bundle.putBoolean("IS_DONE_EXTRA", i != 0);
            somedayTasksFragment.setArguments(bundle);
            return somedayTasksFragment;
        }

        @Override
        public final int getCount() {
            // Exactly two pages. getPageTitle labels page 0 "tasks" and any other page "done", which
            // matches IS_DONE_EXTRA being i != 0.
            return 2;
        }

        @Override
        public final CharSequence getPageTitle(int i) {
            if (i == 0) {
                String tasksLabel = SomedayTasksTabFragment.this.getString(R.string.label_tasks);
                return tasksLabel;
            }
            String doneLabel = SomedayTasksTabFragment.this.getString(R.string.label_done);
            return doneLabel;
        }
    }

    public final SomedayTasksTabFragmentBinding getBinding() {
        return this.binding;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Returns true only for action_next, consuming the event without further work; every other
        // item returns false, so normal menu handling goes on for it.
        return menuItem.getItemId() == R.id.action_next;
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        // Runs each time the menu is about to be shown, not only once.
        MenuItem findItem = menu.findItem(R.id.action_next);
        this.nextMenuItem = findItem;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with a null parent instead of the given viewGroup, so the root's layout
        // attributes have no parent to resolve against.
        View inflate = getLayoutInflater().inflate(R.layout.someday_tasks_tab_fragment, null, false);
        int missingId = R.id.someday_tasks_tabs;
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(inflate, R.id.someday_tasks_tabs);
        if (tabLayout != null) {
            missingId = R.id.viewPager;
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(inflate, R.id.viewPager);
            if (viewPager != null) {
                // The binding must be set before the getBinding calls below, which read it.
                this.binding = new SomedayTasksTabFragmentBinding((LinearLayout) inflate, tabLayout, viewPager);
                ((ViewPager) getBinding().viewPager).setAdapter(new TasksPagerAdapter(getChildFragmentManager()));
                ((TabLayout) getBinding().tabs).setupWithViewPager((ViewPager) getBinding().viewPager);
                LinearLayout root = (LinearLayout) getBinding().root;
                return root;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The result is discarded. The call only makes sure the model exists in the provider of
        // requireActivity().
        new ViewModelProvider(requireActivity()).get(SelectionViewModel.class);
    }
}
