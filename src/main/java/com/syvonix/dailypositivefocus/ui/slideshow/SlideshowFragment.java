/*
 * Runs a seven-page introductory slideshow in a ViewPager, with linked tabs and one button below
 * it. onCreateView binds the views and gives the pager an adapter that builds one
 * SlideshowItemFragment per page. It also makes the status bar transparent and relabels the button
 * start on the last page and next on every other page. Button clicks go to a WatchAdClickListener
 * built with this fragment and 14. onResume hides the host's action bar and onStop shows it again,
 * so the bar stays hidden only while this screen is showing.
 */
package com.syvonix.dailypositivefocus.ui.slideshow;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.syvonix.dailypositiveaffirmations.R;

import app.advertiser.WatchAdClickListener;

import app.slideshow.SlideshowItemFragment;
import app.slideshow.SlideshowViewModel;

import app.util.FragmentSlideshowBinding;

import java.util.ArrayList;

public final class SlideshowFragment extends Fragment {
    public static final int INITIAL_INDEX = 0;
    /**
     * Created in onCreateView on the child fragment manager, so the page fragments belong to this
     * fragment rather than to the activity.
     */
    public SlideshowPagerAdapter adapter;
    public FragmentSlideshowBinding binding;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        SlideshowViewModel slideshowViewModel = new ViewModelProvider(this).get(SlideshowViewModel.class);
        View inflate = layoutInflater.inflate(R.layout.fragment_slideshow, viewGroup, false);
        // missingId is moved forward before each lookup, so the exception at the end names the
        // first view that was not found.
        int missingId = R.id.button;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.button);
        if (materialButton != null) {
            missingId = R.id.tabs;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(inflate, R.id.tabs);
            if (tabLayout != null) {
                missingId = R.id.viewPager;
                ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(inflate, R.id.viewPager);
                if (viewPager != null) {
                    ConstraintLayout root = (ConstraintLayout) inflate;
                    this.binding = new FragmentSlideshowBinding(root, materialButton, tabLayout, viewPager);
                    // Pages are nested inside this fragment, so they must use its child manager;
                    // the activity's manager would attach them to the wrong host.
                    FragmentManager childFragmentManager = getChildFragmentManager();
                    this.adapter = new SlideshowPagerAdapter(childFragmentManager);
                    this.binding.viewPager.setAdapter(this.adapter);
                    // setupWithViewPager creates one tab per adapter page and keeps the selected
                    // tab and the current page in step.
                    this.binding.tabs.setupWithViewPager(this.binding.viewPager);
                    Window window = requireActivity().getWindow();
                    // draws the system bar backgrounds so the status bar can be transparent
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // The flag and colour apply to the whole activity window and stay set after
                    // this fragment leaves; onStop only restores the action bar.
                    window.setStatusBarColor(Color.TRANSPARENT);
                    this.binding.button.setOnClickListener(new WatchAdClickListener(this, 14));
                    ViewPager pager = this.binding.viewPager;
                    // The label changes only when a page is selected, so until the first selection
                    // the button keeps whatever text the layout gives it.
                    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
                        @Override
                        public final void onPageSelected(int position) {
                            TextView buttonView;
                            Fragment fragment;
                            int textResId;
                            // the last of the adapter's seven pages
                            if (position == 6) {
                                buttonView = SlideshowFragment.this.binding.button;
                                fragment = SlideshowFragment.this;
                                textResId = R.string.start;
                            } else {
                                buttonView = SlideshowFragment.this.binding.button;
                                fragment = SlideshowFragment.this;
                                textResId = R.string.next;
                            }
                            // For example, swiping from page 5 to page 6 switches the label to
                            // start, and swiping back to 5 restores next.
                            buttonView.setText(fragment.getString(textResId));
                        }

                        @Override
                        public final void onPageScrollStateChanged(int state) {}

                        @Override
                        public final void onPageScrolled(int position, float offset, int offsetPixels) {}
                    };
                    pager.addOnPageChangeListener(pageChangeListener);
                    return root;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The host must be an AppCompatActivity that has a support action bar; otherwise the cast
        // or the hide call throws.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.hide();
    }

    @Override
    public final void onStop() {
        super.onStop();
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        // Shown in onStop rather than onPause, so the bar stays hidden while a partly covering
        // window is on top.
        actionBar.show();
    }

    /**
     * A state adapter, so page fragments far from the current one can be destroyed, with their
     * state saved and restored when the user returns.
     */
    public final class SlideshowPagerAdapter extends FragmentStatePagerAdapter {
        public SlideshowPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final int getCount() {
            // Pages are numbered 0 to 6, which is why the listener treats position 6 as the last
            // page.
            return 7;
        }

        @Override
        public final Fragment getItem(int i) {
            // Each call builds a fresh fragment and passes the page index as the sliderPosition
            // argument, which survives the fragment being recreated from saved state.
            SlideshowItemFragment slideshowItemFragment = new SlideshowItemFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("sliderPosition", i);
            slideshowItemFragment.setArguments(bundle);
            return slideshowItemFragment;
        }
    }
}
