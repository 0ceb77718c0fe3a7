/*
 * Exercises the settings screen of MainActivity: each row's tap must start the expected intent or
 * show a bottom sheet, the backup row must lead to a backup screen that starts the system backup
 * settings, and the journal and someday-task exports must write a PDF and share it through the
 * app's FileProvider. PDF rendering runs on ShadowPdfDocument, named in the config. assertShared
 * is public and static so the wait-and-check of an export can be reused. Started intents are taken
 * from the activity's shadow in order, so each tap is checked before the next.
 */
package com.syvonix.dailypositivefocus;

import static com.syvonix.dailypositivefocus.ui.UiTestSupport.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.syvonix.dailypositiveaffirmations.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import app.data.PositiveDatabaseHelper;
import app.notification.MoreAppsBottomSheet;
import app.notification.NotificationBottomSheet;
import app.data.SomedayTaskData;
import app.journey.ui.JourneyItem;
import app.reminders.ReminderUtils;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = DailyPositiveFocusApplication.class, shadows = ShadowPdfDocument.class)
public class SettingsTest {
    /**
     * FileProvider keeps the paths it parsed per authority in a static map, which would still point
     * at an earlier test's data folder; a fresh app process starts without it.
     */
    @Before
    @After
    public void freshFileProviderPaths() {
        // The private static field is reached by name through reflection and cleared both before
        // and after each test.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    @Test
    public void settingsRowsAct() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavController nc = Navigation.findNavController(main, R.id.nav_host_fragment_content_main);
        nc.navigate(R.id.nav_settings);
        ShadowLooper.idleMainLooper();
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        Fragment settings = host.getChildFragmentManager().getPrimaryNavigationFragment();
        // The expected version is a fixed string, so this check has to follow any change of the
        // app's version name.
        assertEquals(main.getString(R.string.label_app_version, "2.1.6"), ((TextView) settings.requireView().findViewById(R.id.versionNumber)).getText().toString());

        View v = settings.requireView();
        tap(v.findViewById(R.id.sharePositivityLayout));
        // The share row starts a chooser; the ACTION_SEND intent itself sits in the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The text ends with a store query for this package, so only its suffix is checked.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + main.getPackageName()));
        // Each row's label names what its tap does: the store page, the feedback e-mail.
        assertEquals(main.getString(R.string.label_leavereview), ((TextView) ((ViewGroup) v.findViewById(R.id.giveFeedbackLayout)).getChildAt(0)).getText().toString());
        // Each row's label is its layout's first child; the feedback-mail label sits in the row
        // whose id is remindersLayout.
        assertEquals(main.getString(R.string.label_givefeedback), ((TextView) ((ViewGroup) v.findViewById(R.id.remindersLayout)).getChildAt(0)).getText().toString());
        tap(v.findViewById(R.id.giveFeedbackLayout));
        // getNextStartedActivity removes the intent it returns, so each call sees the next started
        // activity in order.
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        tap(v.findViewById(R.id.remindersLayout));
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertArrayEquals(new String[]{main.getString(R.string.own_email_address)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        tap(v.findViewById(R.id.termsAndConditions));
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        // These two taps show bottom sheets and start no activity; the one idle after them commits
        // both sheet transactions.
        tap(v.findViewById(R.id.moreAppsLayout));
        tap(v.findViewById(R.id.batteryOptimizationInfoLayout));
        ShadowLooper.idleMainLooper();
        // The sheets are added to the settings fragment's child manager, not the activity's.
        assertTrue(settings.getChildFragmentManager().findFragmentByTag("MoreAppsBottomSheet") instanceof MoreAppsBottomSheet);
        assertTrue(settings.getChildFragmentManager().findFragmentByTag("NotificationBottomSheet") instanceof NotificationBottomSheet);

        // The backup screen opens the system backup settings.
        tap(v.findViewById(R.id.backupLayout));
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.nav_backup, nc.getCurrentDestination().getId());
        Fragment backup = host.getChildFragmentManager().getPrimaryNavigationFragment();
        // The backup screen has its own view with this id, distinct from the settings row tapped
        // before.
        tap(backup.requireView().findViewById(R.id.backupLayout));
        assertEquals("com.google.android.gms.backup.component.BackupSettingsActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The journal and the someday tasks, as stored by the app, exported to PDF and offered through the FileProvider. */
    @Test
    public void journalAndTasksExportWritePdfAndShareIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Stores one journal entry and one someday task through the shared database helper so each
        // export has something to render.
        PositiveDatabaseHelper db = ReminderUtils.database;
        long now = System.currentTimeMillis();
        assertTrue(db.saveJourneyEntry(new JourneyItem("What made you smile?", "The sun was out all day.", now, 1, 0L)));
        assertTrue(db.saveSomedayTask(new SomedayTaskData("Home", "Paint the fence", "white", 0, 0, 0L, 0L, 0L, now)) > 0);
        NavController nc = Navigation.findNavController(main, R.id.nav_host_fragment_content_main);
        nc.navigate(R.id.nav_settings);
        ShadowLooper.idleMainLooper();
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        Fragment settings = host.getChildFragmentManager().getPrimaryNavigationFragment();

        // The screen hides both export rows (SettingsFragment sets them GONE): the export runs as their listeners start it.
        ((com.syvonix.dailypositivefocus.ui.settings.SettingsFragment) settings).startExport(1);
        assertShared(main, main.getString(R.string.my_journal_file_name) + ".pdf", 1);
        ((com.syvonix.dailypositivefocus.ui.settings.SettingsFragment) settings).startExport(2);
        assertShared(main, main.getString(R.string.someday_tasks_file_name) + ".pdf", 2);
    }

    /** Waits for the export (it runs on an IO thread) to offer its file; checks the file and the share intent. */
    public static void assertShared(Activity activity, String fileName, int pages) throws Exception {
        // Polls up to 800 times with 25 ms sleeps, about 20 seconds, idling the main looper each
        // round so the export's result posted there can start the chooser.
        Intent chooser = null;
        for (int i = 0; i < 800 && chooser == null; i++) {
            ShadowLooper.idleMainLooper();
            chooser = shadowOf(activity).getNextStartedActivity();
            if (chooser == null) Thread.sleep(25);
        }
        File file = new File(new File(activity.getFilesDir(), "dailypositivefocus"), fileName);
        if (chooser == null) {
            StringBuilder errors = new StringBuilder();
            // On timeout, warnings and errors logged during the run are added to the failure
            // message, along with whether the file was written, to show where the export stopped.
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) if (item.type >= Log.WARN) errors.append(item).append('\n');
            fail("no share offered for " + fileName + ", file written: " + file.exists() + "\n" + errors);
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/pdf", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("content", uri.getScheme());
        assertEquals(activity.getPackageName() + ".provider", uri.getAuthority());
        // Without the read grant the receiving app could not open the content URI.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Read as ASCII because only the %PDF header and a pages line with the expected count are
        // looked for.
        String written = new String(Files.readAllBytes(file.toPath()), StandardCharsets.US_ASCII);
        assertTrue(written, written.startsWith("%PDF") && written.contains("pages " + pages + "\n"));
        // Querying the URI goes through the app's FileProvider, which reports a display name and
        // size; both must match the file on disk, and the cursor is closed by the try block.
        try (Cursor c = activity.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(fileName, c.getString(c.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(file.length(), c.getLong(c.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
    }
}
