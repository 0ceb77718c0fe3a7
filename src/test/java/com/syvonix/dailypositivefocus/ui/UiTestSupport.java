package com.syvonix.dailypositivefocus.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.MainActivity;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.Predicate;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

/** What the questions, journal and someday tests share: the screen on top of the main graph and taps on list rows. */
public final class UiTestSupport {

    private UiTestSupport() {
    }

    /** Taps the view as a user does: it must be shown on screen. Every tap in the tests goes through here. */
    public static void tap(View view) {
        assertNotNull("no such view", view);
        assertTrue("tapped a view that is not shown: " + view, view.isShown());
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The fragment the main nav host shows. */
    public static Fragment current(MainActivity main) {
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Adapter position of the first item that matches, or -1. */
    public static int find(RecyclerView list, Predicate<Object> match) {
        FlexibleAdapter<?> adapter = (FlexibleAdapter<?>) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (match.test(adapter.getItem(i))) return i;
        }
        return -1;
    }

    /** Lays the list out with the matching row on screen and returns the row's view. */
    public static View row(RecyclerView list, Predicate<Object> match) {
        int i = find(list, match);
        assertTrue("no matching row", i >= 0);
        list.scrollToPosition(i);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        assertNotNull("row " + i + " not laid out", holder);
        // Sticky-header holders wrap the row: the click listener sits on the content view.
        return holder instanceof FlexibleViewHolder ? ((FlexibleViewHolder) holder).getContentView() : holder.itemView;
    }

    /** Clicks the first row of the list whose adapter item matches. */
    public static void clickRow(RecyclerView list, Predicate<Object> match) {
        tap(row(list, match));
    }
}
