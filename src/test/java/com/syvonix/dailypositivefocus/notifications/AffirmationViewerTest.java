/*
 * Exercises NotificationActivity, the affirmation viewer, from its entry points: rows of the
 * affirmations list on MainActivity, a challenge reminder's notification, and notifications of
 * fired affirmation alarms. The tests read the viewer's adapter list of page texts and find the
 * page on screen as the resumed fragment of a given class. Likes go to ReminderUtils.database, and
 * the liked row of the list reads them back when MainActivity resumes. Glide loads are awaited by
 * polling the request stored on the view while idling the main looper.
 */
package com.syvonix.dailypositivefocus.notifications;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.syvonix.dailypositivefocus.ui.UiTestSupport.tap;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.MainActivity;
import com.syvonix.dailypositivefocus.ui.affirmations.AddAffirmationReminderTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import com.syvonix.dailypositivefocus.timers.AlarmReceiver;
import com.syvonix.dailypositivefocus.ui.challenges.ChallengeActivity;
import com.syvonix.dailypositivefocus.ui.journey.JourneyInfoActivity;

import java.util.Collections;

import app.affirmations.items.AffirmationItem;
import app.data.ReminderData;
import reminder.ReminderScheduler;
import app.listeners3.NotificationAdSliderFragment;
import app.listeners3.SlideshowFragment2;
import app.reminders.ReminderUtils;
import app.theme.ThemeBackgrounds;
import eu.davidea.flexibleadapter.FlexibleAdapter;

/**
 * The "random affirmations" row of the affirmations screen opens the viewer with pages of affirmations;
 * liking the page on screen puts its text in the liked list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AffirmationViewerTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // Glide's transforms draw on a Canvas
    public void randomAffirmationsShowPagesAndLikeIsStored() throws Exception {
        // The controller is kept so MainActivity can be paused and resumed around the viewer, as
        // it is when another activity covers it.
        org.robolectric.android.controller.ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = main.findViewById(R.id.affirmationsList);
        // nothing liked yet: the liked row opens nothing
        AddAffirmationReminderTest.tapRow(list, o -> o instanceof AffirmationItem && ((AffirmationItem) o).affirmationId == 106);
        assertNull(shadowOf(main).getNextStartedActivity());
        // Row 105 is the random row; its intent passes 105 on as the type extra.
        AddAffirmationReminderTest.tapRow(list, o -> o instanceof AffirmationItem && ((AffirmationItem) o).affirmationId == 105);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(NotificationActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(105, open.getIntExtra("INTENT_EXTRA_TYPE", 0));

        // Pausing here lets the later resume rerun the list refresh that shows the like count.
        home.pause();
        NotificationActivity viewer = Robolectric.buildActivity(NotificationActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(viewer.isFinishing());
        // Waits for Glide to draw the viewer's chosen background before any page is read.
        assertBackgroundDrawn(viewer);
        ViewPager2 pager = viewer.findViewById(R.id.pager);
        // the random viewer asks for 10 affirmations: 10 of its pages hold one (an ad page, if any, holds none)
        java.util.List<String> all = java.util.Arrays.asList(ReminderUtils.getQuestionsForType(viewer, 105));
        int pages = 0;
        for (int i = 0; i < pager.getAdapter().getItemCount(); i++) if (all.contains(viewer.adapter.affirmations.get(i))) pages++;
        assertEquals("random affirmation pages", 10, pages);

        // ViewPager2 keeps neighbouring pages attached, but only the page on screen is resumed,
        // which is how pageOnScreen picks it.
        SlideshowFragment2 page = pageOnScreen(viewer);
        String text = ((TextView) page.getView().findViewById(R.id.text_slideshow)).getText().toString();
        assertFalse(text.isEmpty());
        ImageButton like = page.getView().findViewById(R.id.likeButton);
        // Affirmation pages hide the write button; the challenge test shows it on a challenge
        // page.
        assertEquals("an affirmation page is liked, not written about", android.view.View.GONE, page.getView().findViewById(R.id.writeButton).getVisibility());
        // The text must not be liked yet, so the tap adds it rather than removing it.
        assertFalse(ReminderUtils.database.getAffirmations().contains(text));
        tap(like);
        ShadowLooper.idleMainLooper();
        // The selected state of the like button follows whether the text is stored as liked.
        assertTrue(like.isSelected());
        assertTrue("liked text in the liked list", ReminderUtils.database.getAffirmations().contains(text));

        // back on the list the liked row counts it and opens the liked affirmation; unliking it there removes it
        home.resume();
        ShadowLooper.idleMainLooper();
        AffirmationItem likedRow = null;
        FlexibleAdapter<?> rows = (FlexibleAdapter<?>) list.getAdapter();
        for (int i = 0; i < rows.getItemCount(); i++) {
            // Finds the liked row by its id; if none matched, likedRow stays null and the next
            // assertion throws NullPointerException.
            if (rows.getItem(i) instanceof AffirmationItem && ((AffirmationItem) rows.getItem(i)).affirmationId == 106) likedRow = (AffirmationItem) rows.getItem(i);
        }
        // With one like stored, the row shows the one-liked string.
        assertEquals(main.getString(R.string.affirmations_see_affirmations_you_liked_one), likedRow.repeatingText);
        AddAffirmationReminderTest.tapRow(list, o -> o instanceof AffirmationItem && ((AffirmationItem) o).affirmationId == 106);
        Intent likedOpen = shadowOf(main).getNextStartedActivity();
        assertEquals(106, likedOpen.getIntExtra("INTENT_EXTRA_TYPE", 0));
        viewer = Robolectric.buildActivity(NotificationActivity.class, likedOpen).setup().get();
        ShadowLooper.idleMainLooper();
        // Opening the liked row shows exactly the liked texts, here the single liked one.
        assertEquals(Collections.singletonList(text), viewer.adapter.affirmations);
        page = pageOnScreen(viewer);
        like = page.getView().findViewById(R.id.likeButton);
        // The button starts selected because the text is in the liked list.
        assertTrue(like.isSelected());
        tap(like);
        ShadowLooper.idleMainLooper();
        assertFalse(like.isSelected());
        assertFalse("unliked text leaves the liked list", ReminderUtils.database.getAffirmations().contains(text));

        // share: a chooser for an image sent through the app's FileProvider
        tap(page.getView().findViewById(R.id.shareButton));
        ShadowLooper.idleMainLooper();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertNotNull("share chooser started", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        android.net.Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The authority is the package name plus ".provider", so the image goes through the app's
        // own FileProvider.
        assertEquals(viewer.getPackageName() + ".provider", uri.getAuthority());
        // The read grant lets the app picked in the chooser open the content URI.
        assertTrue(send.getFlags() != 0 && (send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(android.view.View.VISIBLE, viewer.findViewById(R.id.closeButton).getVisibility());

        // the viewer's own buttons: theme, go premium (not premium yet), close
        tap(viewer.findViewById(R.id.themeButton));
        // Each started intent is read right after its tap, so every check sees the intent of the
        // button just tapped.
        assertEquals(com.syvonix.dailypositivefocus.ui.themes.ThemesActivity.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
        // Go premium opens its screen because this test never set premium.
        tap(viewer.findViewById(R.id.goPremiumButton));
        assertEquals(com.syvonix.dailypositivefocus.ui.gopro.GoPremiumActivity.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
        tap(viewer.findViewById(R.id.closeButton));
        assertTrue(viewer.isFinishing());
    }

    /** Every fourth opening holds the premium page: its lines read on the page below the viewer's buttons; its button goes premium. */
    @Test
    public void premiumPageReadsAndGoesPremium() {
        // Per its description, every fourth opening holds the premium page; storing 4 in the
        // counter makes this opening one of them.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // commit writes synchronously, so the viewer opened next already reads the counter.
        app.util2.ApplicationSettingsKt.getPreferences(main).edit().putInt("PREFERENCES_SLIDER_INTERSTITIAL_SLIDER_COUNTER", 4).commit();
        AddAffirmationReminderTest.tapRow(main.findViewById(R.id.affirmationsList), o -> o instanceof AffirmationItem && ((AffirmationItem) o).affirmationId == 105);
        NotificationActivity viewer = Robolectric.buildActivity(NotificationActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        ViewPager2 pager = viewer.findViewById(R.id.pager);
        // adMarker is the entry that stands for the premium page; jumping to its index without
        // animation makes that page the resumed one after idling.
        pager.setCurrentItem(viewer.adapter.affirmations.indexOf(viewer.adapter.adMarker), false);
        ShadowLooper.idleMainLooper();
        Fragment page = pageOnScreen(viewer, NotificationAdSliderFragment.class);
        android.view.ViewGroup lines = page.requireView().findViewById(R.id.premiumView);
        assertTrue(lines.isShown());
        // The top-left pixel of the chosen background image is taken as the colour behind the
        // premium lines.
        int behind = BitmapFactory.decodeResource(viewer.getResources(),
                ThemeBackgrounds.getBackgroundDrawable(viewer, viewer.getViewModel().getBackgroundId(viewer))).getPixel(0, 0);
        int[] at = new int[2];
        lines.getLocationInWindow(at);
        int[] buttons = new int[2];
        viewer.findViewById(R.id.themeButton).getLocationInWindow(buttons);
        // at[1] is the lines' top in window coordinates; it must not be above the bottom edge of
        // the theme button.
        assertTrue("lines start below the viewer's buttons", at[1] >= buttons[1] + viewer.findViewById(R.id.themeButton).getHeight());
        // Only visible child groups are checked, and the first child of each is taken as its text
        // line.
        for (int i = 0; i < lines.getChildCount(); i++) {
            if (!lines.getChildAt(i).isShown() || !(lines.getChildAt(i) instanceof android.view.ViewGroup)) continue;
            TextView line = (TextView) ((android.view.ViewGroup) lines.getChildAt(i)).getChildAt(0);
            // Each line's text colour needs a contrast ratio of at least 4.5 against the
            // background pixel, as computed by ColorUtils.
            assertTrue(line.getText() + " contrast", androidx.core.graphics.ColorUtils.calculateContrast(line.getCurrentTextColor(), behind) >= 4.5);
        }
        tap(page.requireView().findViewById(R.id.goPremiumButton));
        assertEquals(com.syvonix.dailypositivefocus.ui.gopro.GoPremiumActivity.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
    }

    static SlideshowFragment2 pageOnScreen(NotificationActivity viewer) {
        // Affirmation and challenge pages are SlideshowFragment2; the premium page needs the
        // two-argument form.
        return pageOnScreen(viewer, SlideshowFragment2.class);
    }

    /**
     * Returns the first resumed fragment of the given class; with none resumed it fails the test
     * with AssertionError.
     */
    static <F extends Fragment> F pageOnScreen(NotificationActivity viewer, Class<F> kind) {
        for (Fragment f : viewer.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f) && f.isResumed()) return kind.cast(f);
        }
        throw new AssertionError("no page on screen");
    }

    /**
     * Glide decodes on its own threads and hands the image to the view on the main looper: waits for that, then the
     * view shows the image's colour (a drawable Glide cannot decode leaves it blank).
     */
    public static void assertDrawnByGlide(ImageView view, int image) throws InterruptedException {
        // A new target over the same view reads the request Glide stored on that view, so it is
        // the load already started, not a new one.
        Request load = new DrawableImageViewTarget(view).getRequest();
        assertNotNull("image handed to Glide", load);
        // Polls at most 2000 times with 5 ms sleeps, about 10 s, idling the main looper each time
        // so Glide's delivery to the view can run.
        for (int i = 0; i < 2000 && load.isRunning(); i++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("Glide's load finished", load.isComplete());
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        Bitmap expected = BitmapFactory.decodeResource(view.getResources(), image);
        assertNotNull("a bitmap image", expected);
        // Passes when the resource's top-left pixel equals the shown bitmap's centre pixel; hex
        // strings make a failure show both colours readably.
        assertEquals(Integer.toHexString(expected.getPixel(0, 0)), Integer.toHexString(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)));
    }

    /** The viewer's page background, drawn from the image of the background the viewer picked. */
    private static void assertBackgroundDrawn(NotificationActivity viewer) throws InterruptedException {
        // The view model's background id is mapped to its drawable resource, which Glide must have
        // drawn into the background view.
        assertDrawnByGlide(viewer.findViewById(R.id.backgroundImage),
                ThemeBackgrounds.getBackgroundDrawable(viewer, viewer.getViewModel().getBackgroundId(viewer)));
    }

    /** From a challenge reminder's notification: the page opens the challenge screen and writes a journal entry for it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // Glide's transforms draw on a Canvas
    public void challengeNotificationPageOpensChallengeAndJournalEntry() throws Exception {
        // Native graphics mode lets Glide's canvas transforms run during the background check.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Context context = main.getApplicationContext();
        // 86,400,000 ms is 24 hours, so the reminder started a day ago; this start time is what
        // the challenge and journal intents must carry.
        long started = System.currentTimeMillis() - 86_400_000L;
        int alarmId = 4848;
        ReminderUtils.database.saveItem(new ReminderData(3008, 10004, alarmId, Collections.<Integer>emptyList(), Collections.singletonList(100),
                8, 15, "", 30, started, 1, 0, 0, started));
        // Arms an alarm at 8:15 for the stored reminder's id.
        ReminderScheduler.setRescheduleAlarm(context, alarmId, true, 8, 15);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The first scheduled alarm's saved intent is handed straight to AlarmReceiver, as if it
        // had fired; the notification is then looked up under the alarm id.
        new AlarmReceiver().onReceive(context, shadowOf(shadowOf(am).getScheduledAlarms().get(0).operation).getSavedIntent());
        Notification posted = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(alarmId);
        // The notification's content intent is what a tap would send; the viewer is built from it.
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();

        NotificationActivity viewer = Robolectric.buildActivity(NotificationActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(viewer.isFinishing());
        assertBackgroundDrawn(viewer);
        SlideshowFragment2 page = pageOnScreen(viewer);
        ImageButton challenge = page.getView().findViewById(R.id.challengeButton);
        // Challenge pages show the challenge button.
        assertEquals(android.view.View.VISIBLE, challenge.getVisibility());
        tap(challenge);
        Intent challengeScreen = shadowOf(viewer).getNextStartedActivity();
        assertEquals(ChallengeActivity.class.getName(), challengeScreen.getComponent().getClassName());
        // The challenge screen receives the reminder's start time.
        assertEquals(started, challengeScreen.getLongExtra("challenge", 0));

        String text = ((TextView) page.getView().findViewById(R.id.text_slideshow)).getText().toString();
        tap(page.getView().findViewById(R.id.writeButton));
        Intent write = shadowOf(viewer).getNextStartedActivity();
        assertEquals(JourneyInfoActivity.class.getName(), write.getComponent().getClassName());
        // The journal screen receives the page's text as its question and the start time as the
        // challenge group.
        assertEquals(text, write.getStringExtra("EXTRA_QUESTION"));
        assertEquals(started, write.getLongExtra("EXTRA_CHALLENGE_GROUP", 0));
        JourneyInfoActivity journal = Robolectric.buildActivity(JourneyInfoActivity.class, write).setup().get();
        ShadowLooper.idleMainLooper();
        // The journal screen stays open and shows its entry editor.
        assertFalse(journal.isFinishing());
        assertNotNull("entry editor shown", journal.findViewById(R.id.textEdit));
    }

    /** Opens the viewer from the notification of a reminder's fired alarm, as the user's tap does; returns its pages. */
    private static java.util.List<String> pagesForAlarm(Context context, ReminderData reminder) {
        // No alarm is armed: the receiver gets an intent naming the reminder's id directly.
        ReminderUtils.database.saveItem(reminder);
        new AlarmReceiver().onReceive(context, new Intent(context, AlarmReceiver.class).putExtra("INTENT_EXTRA_ALARM_ID", reminder.id));
        Notification posted = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(reminder.id);
        NotificationActivity viewer = Robolectric.buildActivity(NotificationActivity.class, shadowOf(posted.contentIntent).getSavedIntent()).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(viewer.isFinishing());
        // The page on screen right after opening shows the first adapter entry, so the returned
        // list starts at what the user sees.
        assertEquals(pageOnScreen(viewer).getArguments().getString("VIEW_TEXT_EXTRA"), viewer.adapter.affirmations.get(0));
        return viewer.adapter.affirmations;
    }

    /** The pages of a reminder's alarm: its chosen affirmations in order, or as many random ones of its category as were asked. */
    @Test
    public void alarmPagesFollowTheReminder() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Context context = main.getApplicationContext();
        java.util.List<String> all = java.util.Arrays.asList(ReminderUtils.getQuestionsForType(context, 108));

        // Chosen indexes 0 and 2 give exactly those two texts of type 108, in that order.
        assertEquals(java.util.Arrays.asList(all.get(0), all.get(2)), pagesForAlarm(context, new ReminderData(108, 10001, 3131, java.util.Arrays.asList(0, 2),
                Collections.singletonList(100), 9, 0, "TODO", 0, System.currentTimeMillis(), 1, 0, 0, System.currentTimeMillis())));

        // The random count for type 107 is set to 2 before the alarm fires, so its page list holds
        // two different texts of that type.
        app.util2.ApplicationSettingsKt.setRandomQuestionsCount(context, 107, 2);
        java.util.List<String> random = pagesForAlarm(context, new ReminderData(107, 10001, 3232, Collections.<Integer>emptyList(),
                Collections.singletonList(100), 9, 0, "TODO", 0, System.currentTimeMillis(), 1, 0, 0, System.currentTimeMillis()));
        assertEquals(2, random.size());
        assertNotEquals(random.get(0), random.get(1));
        assertTrue(java.util.Arrays.asList(ReminderUtils.getQuestionsForType(context, 107)).containsAll(random));
    }
}
