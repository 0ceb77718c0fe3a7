package com.syvonix.dailypositivefocus.notifications;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.MainActivity;
import com.syvonix.dailypositivefocus.ui.affirmations.AddAffirmationReminderTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.affirmations.items.AffirmationItem;
import app.listeners3.SlideshowFragment2;
import app.reminders.ReminderUtils;

/**
 * J10: the "random affirmations" row of the affirmations screen opens the viewer with pages of affirmations;
 * liking the page on screen puts its text in the liked list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AffirmationViewerTest {

    @Test
    public void randomAffirmationsShowPagesAndLikeIsStored() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = main.findViewById(R.id.affirmationsList);
        AddAffirmationReminderTest.tapRow(list, o -> o instanceof AffirmationItem && ((AffirmationItem) o).affirmationId == 105);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(NotificationActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(105, open.getIntExtra("INTENT_EXTRA_TYPE", 0));

        NotificationActivity viewer = Robolectric.buildActivity(NotificationActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(viewer.isFinishing());
        ViewPager2 pager = viewer.findViewById(R.id.pager);
        assertTrue("pages shown", pager.getAdapter().getItemCount() >= 3);

        SlideshowFragment2 page = null;
        for (Fragment f : viewer.getSupportFragmentManager().getFragments()) {
            if (f instanceof SlideshowFragment2 && f.isResumed()) page = (SlideshowFragment2) f;
        }
        assertNotNull("first page on screen", page);
        String text = ((TextView) page.getView().findViewById(R.id.text_slideshow)).getText().toString();
        assertFalse(text.isEmpty());
        ImageButton like = page.getView().findViewById(R.id.likeButton);
        assertFalse(ReminderUtils.database.getAffirmations().contains(text));
        like.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(like.isSelected());
        assertTrue("liked text in the liked list", ReminderUtils.database.getAffirmations().contains(text));
    }
}
