/*
 * Drives the themes screen of MainActivity under Robolectric. It covers the background grid, the
 * preview dialogs that either select a free background or send an unpaid user to
 * GoPremiumActivity, and the gallery flow that adds or replaces the own photo as background 1001.
 * It also covers the random, single-background and follow-system-dark switches. Shared helpers
 * open the screen from the drawer, lay the grid out at a fixed large size so its tiles exist as
 * children, find a tile by its image's content description, and find a preview by its fragment
 * tag. The default night mode is static, so the @After step resets it; without that, one test's
 * dark-mode switch would leak into the next.
 */
package com.syvonix.dailypositivefocus.ui.themes;

import static com.syvonix.dailypositivefocus.ui.UiTestSupport.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.MainActivity;
import com.syvonix.dailypositivefocus.ui.gopro.GoPremiumActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import app.theme.ThemeBackgrounds;
import app.ui.binding.ThemesBindingBase;
import app.util2.ApplicationSettingsKt;

/** The themes screen reached from the drawer of MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ThemesScreenTest {

    /**
     * Searches only the grid's attached children, which is why callers lay the grid out first; if
     * no laid-out tile matches the type, the test fails and reports the child count.
     */
    private static View tile(RecyclerView grid, int type) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View image = grid.getChildAt(i).findViewById(R.id.backgroundImage);
            // Tiles match on the content description "Background <type>", for example "Background
            // 30" for type 30; contentEquals is used because the description is a CharSequence.
            if (("Background " + type).contentEquals(image.getContentDescription())) {
                return grid.getChildAt(i);
            }
        }
        fail("no tile for background " + type + " among " + grid.getChildCount());
        // fail throws, so this return is never reached; Java still requires it.
        return null;
    }

    private static View tileImage(RecyclerView grid, int type) {
        return tile(grid, type).findViewById(R.id.backgroundImage);
    }

    private static DialogFragment preview(Fragment themes, int type) {
        // Each preview is a dialog fragment on the themes fragment's parent manager, tagged
        // "background <type>"; the lookup gives null if no preview was shown, and callers assert
        // against that.
        return (DialogFragment) themes.getParentFragmentManager().findFragmentByTag("background " + type);
    }

    /** Opens the themes screen from the drawer and waits for its grid (filled 700 ms after the view is made). */
    private static DailyPositiveThemesFragment openThemes(MainActivity main) {
        NavController nc = Navigation.findNavController(main, R.id.nav_host_fragment_content_main);
        NavigationView drawer = main.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_theme, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_theme, nc.getCurrentDestination().getId());
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        Fragment themes = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(themes instanceof DailyPositiveThemesFragment);
        // Advances the main looper clock by 800 ms, past the 700 ms delay before the grid is
        // filled, so the adapter holds its items before layout.
        ShadowLooper.idleMainLooper(800, java.util.concurrent.TimeUnit.MILLISECONDS);
        layOut((DailyPositiveThemesFragment) themes);
        return (DailyPositiveThemesFragment) themes;
    }

    private static RecyclerView layOut(DailyPositiveThemesFragment themes) {
        RecyclerView grid = themes.requireView().findViewById(R.id.themeList);
        // An exact 1080 by 20000 pixel size is tall enough for the tiles these tests look up, such
        // as type 30, to be laid out as children; callers lay out again after changes so that
        // rebound tiles are attached.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 20000);
        return grid;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // Glide's transforms draw on a Canvas
    public void gridPreviewSelectsAndLockedGoesPremium() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment themes = openThemes(main);
        // Own photo + 0..50 without 3 on a phone.
        RecyclerView grid = themes.requireView().findViewById(R.id.themeList);
        assertNotNull(grid.getAdapter());
        assertEquals(51, grid.getAdapter().getItemCount());
        // The first two tiles (own photo, theme colour): their words read on their art (>= 4.5:1).
        for (int i = 0; i < 2; i++) {
            View first = grid.getChildAt(i);
            // The art colour comes from the GradientDrawable behind the image, so the first two
            // tiles must use a solid gradient drawable rather than a picture.
            int art = ((GradientDrawable) first.findViewById(R.id.backgroundImage).getBackground()).getColor().getDefaultColor();
            for (int line : new int[] {R.id.backgroundText, R.id.addBackgroundButton}) {
                TextView text = first.findViewById(line);
                // Only shown text is checked: a text at 3:1 against its art fails, while one at
                // 4.5:1 or more passes.
                if (text.isShown()) assertTrue(text.getText() + " contrast", ColorUtils.calculateContrast(text.getCurrentTextColor(), art) >= 4.5);
            }
        }
        // A tile past the third row shows its background.
        com.syvonix.dailypositivefocus.notifications.AffirmationViewerTest.assertDrawnByGlide(
                (android.widget.ImageView) tileImage(grid, 30), ThemeBackgrounds.getBackgroundDrawable(main, 30));

        // A free background (5): tile -> preview dialog -> its button puts it into the random set
        // (a new user is in random-background mode).
        assertFalse(ApplicationSettingsKt.isRandomBackgroundTheme(main, 5));
        // The tap goes to the tile's image view, and the idle lets the dialog fragment's
        // transaction commit so the tag lookup finds it.
        tap(tileImage(grid, 5));
        ShadowLooper.idleMainLooper();
        DialogFragment free = preview(themes, 5);
        assertNotNull(free);
        Dialog dialog = free.getDialog();
        Button use = dialog.findViewById(R.id.useThemeBackgroundButton);
        // For a free background the preview's button carries the label_select_font string; the
        // same button shows the go-premium label for a locked type.
        assertEquals(main.getString(R.string.label_select_font), use.getText().toString());
        tap(use);
        ShadowLooper.idleMainLooper();
        assertTrue(ApplicationSettingsKt.isRandomBackgroundTheme(main, 5));
        // Membership in the random set is stored as one boolean per type, keyed by the preference
        // name plus the type number, for example the key ending in THEME5 for type 5.
        assertTrue(ApplicationSettingsKt.getPreferences(main).getBoolean("PREFERENCES_USE_RANDOM_BACKGROUND_THEME5", false));

        // A locked one (30) shows its lock; its preview sends the unpaid user to GoPremiumActivity.
        assertEquals(View.VISIBLE, tile(grid, 30).findViewById(R.id.lockedItem).getVisibility());
        assertEquals(View.GONE, tile(grid, 5).findViewById(R.id.lockedItem).getVisibility());
        // Clears earlier started activities so that the next started activity read below is the
        // one caused by the unlock tap.
        shadowOf(main).clearNextStartedActivities();
        tap(tileImage(grid, 30));
        ShadowLooper.idleMainLooper();
        DialogFragment locked = preview(themes, 30);
        assertNotNull(locked);
        Button unlock = locked.getDialog().findViewById(R.id.useThemeBackgroundButton);
        assertEquals(main.getString(R.string.label_go_premium_to_unlock), unlock.getText().toString());
        tap(unlock);
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(GoPremiumActivity.class.getName(), next.getComponent().getClassName());
        // Sending the user to GoPremiumActivity neither adds type 30 to the random set nor grants
        // premium.
        assertFalse(ApplicationSettingsKt.isRandomBackgroundTheme(main, 30));
        assertFalse(ApplicationSettingsKt.isPremium(main));
    }
    /** The photo prompt's gallery answer, the picker's request and its result with bytes the test provides. */
    private static File pickFromGallery(ActivityController<MainActivity> controller, View button, int id, int size) throws Exception {
        // The prompt's negative button is the gallery answer, and the picker request must be a
        // GET_CONTENT for images with request code 2.
        MainActivity main = controller.get();
        assertEquals(View.VISIBLE, button.getVisibility());
        tap(button);
        ShadowLooper.idleMainLooper();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        tap(prompt.getButton(DialogInterface.BUTTON_NEGATIVE));
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull(pick);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        assertEquals(2, pick.requestCode);

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank size-by-size ARGB bitmap compressed to PNG gives known bytes, which the copy in
        // app storage must match byte for byte.
        Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/" + id);
        // The URI is registered with the shadow content resolver so the app reads these bytes when
        // it opens it; the id keeps each pick's URI distinct, for example 41 and then 42.
        shadowOf(main.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // The result is delivered while the activity is paused and stopped, and the activity is
        // then restarted and resumed, matching the lifecycle of leaving the app for a picker.
        controller.pause().stop();
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        controller.restart().resume();
        ShadowLooper.idleMainLooper();

        // Copied into app storage, under the own background preference.
        File own = new File(ApplicationSettingsKt.getOwnBackground(main));
        assertTrue(own.getPath(), own.getPath().startsWith(main.getFilesDir().getPath()));
        assertArrayEquals(png.toByteArray(), Files.readAllBytes(own.toPath()));
        return own;
    }

    @Test
    public void ownPhotoFromGalleryBecomesBackground1001() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        DailyPositiveThemesFragment themes = openThemes(main);
        RecyclerView grid = layOut(themes);
        assertFalse(ApplicationSettingsKt.isRandomBackgroundTheme(main, 1001));

        // "Add own background" on the own-photo tile.
        File first = pickFromGallery(controller, tile(grid, 1001).findViewById(R.id.addBackgroundButton), 41, 4);

        // The tile now shows the photo; its preview's button makes it the 1001 background, one
        // more in the set the backgrounds are drawn from.
        int selected = ThemeBackgrounds.getRandomBackgroundTypeCount(main, false);
        // Lays the grid out again because the picked photo rebinds the own-photo tile, and the
        // lookups need the fresh children.
        grid = layOut(themes);
        tap(tileImage(grid, 1001));
        ShadowLooper.idleMainLooper();
        DialogFragment preview = preview(themes, 1001);
        assertNotNull(preview);
        tap(preview.getDialog().findViewById(R.id.useThemeBackgroundButton));
        ShadowLooper.idleMainLooper();
        assertTrue(ApplicationSettingsKt.isRandomBackgroundTheme(main, 1001));
        assertEquals(selected + 1, ThemeBackgrounds.getRandomBackgroundTypeCount(main, false));

        // The tile's edit button replaces the photo: the old copy is deleted, 1001 stays selected.
        grid = layOut(themes);
        File second = pickFromGallery(controller, tile(grid, 1001).findViewById(R.id.editButton), 42, 6);
        // The second pick uses a different id and size (42 with 6 pixels, against 41 with 4), so a
        // new file is expected and the first copy must be gone.
        assertNotEquals(first, second);
        assertFalse(first.exists());
        assertTrue(ApplicationSettingsKt.isRandomBackgroundTheme(main, 1001));
    }
    @After
    public void freshNightMode() {
        // A new process starts with the default night mode; the switch sets a static one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
    }

    @Test
    public void returningUserSelectsOneBackgroundAndSwitchesTakeEffect() {
        // A user from before the rewards mode: not a first start, so the random card is shown.
        ApplicationSettingsKt.saveBoolean(RuntimeEnvironment.getApplication(), "PREFERENCES_FIRST_START", false);
        // The first-start flag is written to the application's preferences before the activity is
        // built, so the screen reads it when it is created.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DailyPositiveThemesFragment themes = openThemes(main);
        ThemesBindingBase b = themes.binding;
        assertEquals(View.VISIBLE, b.useRandomCard.getVisibility());
        // Random mode starts off for this user, and the count view stays hidden until it is turned
        // on.
        assertFalse(b.useRandomBackgroundSwitch.isChecked());
        assertEquals(View.GONE, b.useRandomTextCountView.getVisibility());

        // Single-background mode: a tile's checkbox selects that background.
        RecyclerView grid = layOut(themes);
        // The checkbox itself is tapped here; in the other test, a tap on the image opens a
        // preview instead.
        tap(tile(grid, 7).findViewById(R.id.themeSelectedCheckBox));
        ShadowLooper.idleMainLooper();
        assertEquals(7, ApplicationSettingsKt.getBackgroundTheme(main));

        // Random switch on: stored, the label and count follow, the checkboxes show the random set.
        tap(b.useRandomBackgroundSwitch);
        ShadowLooper.idleMainLooper();
        assertTrue(ApplicationSettingsKt.isUsingRandomBackground(main));
        assertEquals(main.getString(R.string.label_select_random_background_images), b.useRandomTextView.getText().toString());
        assertEquals(View.VISIBLE, b.useRandomTextCountView.getVisibility());
        // After layout, each checkbox in random mode shows membership in the random set, and 7 is
        // not yet a member even though it is the single background.
        grid = layOut(themes);
        assertFalse(((CompoundButton) tile(grid, 7).findViewById(R.id.themeSelectedCheckBox)).isChecked());
        tap(tile(grid, 7).findViewById(R.id.themeSelectedCheckBox));
        // No idle is run, so the tap itself has to store the flag.
        assertTrue(ApplicationSettingsKt.isRandomBackgroundTheme(main, 7));

        // Follow-system-dark switch off: the app decides (light for theme 0), the dark card shows.
        assertTrue(b.useSystemDarkThemeSwitch.isChecked());
        assertEquals(View.GONE, b.darkThemeCard.getVisibility());
        tap(b.useSystemDarkThemeSwitch);
        // With the follow-system switch off, the stored app-dark-theme flag reads true, and theme
        // 0 leads to the static default MODE_NIGHT_NO.
        assertTrue(ApplicationSettingsKt.isAppDarkThemeEnabled(main));
        assertEquals(View.VISIBLE, b.darkThemeCard.getVisibility());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        tap(b.useSystemDarkThemeSwitch);
        assertFalse(ApplicationSettingsKt.isAppDarkThemeEnabled(main));
        // Turning the switch back on sets follow-system mode, a static value that the @After step
        // resets to unspecified.
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }
}
