/*
 * Exercises the database helper against a fresh Robolectric database, one store area per test:
 * reminder rows, active alarms, chunked someday notes, image rows with their files, liked
 * affirmations with own questions, and chunked journal entries. setUp opens a new helper on the
 * Application before each test and tearDown closes it, so no test relies on rows another one left.
 * Each test writes through the helper, reads back through its query methods, and then checks what
 * repeated saves and deletes leave behind.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.journey.ui.JourneyItem;
import app.question.OwnQuestionData;
import app.theme.Affirmation;
import reminder.ActiveAlarm;

/**
 * The store rules the jobs rest on, through the helper's own methods on a fresh database.
 * A plain Application keeps the app's start-up work out of these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PositiveDatabaseHelperTest {

    /**
     * The one helper instance every test works through; it is opened fresh in setUp and closed in
     * tearDown.
     */
    private PositiveDatabaseHelper db;

    @Before
    public void setUp() {
        db = new PositiveDatabaseHelper(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        db.close();
    }

    /**
     * Builds a reminder row that varies only in type, alarm id, time stamp and question ids;
     * repeat ids stay [1, 3], hour and minute 8 and 30, and the trailing numbers 2, 20, 15 and 0L,
     * where 15 is what secondaryMinute reads back as.
     */
    private static ReminderData reminder(int type, int alarmId, long time, List<Integer> ids) {
        return new ReminderData(type, 0, alarmId, ids, Arrays.asList(1, 3), 8, 30, "", 0, time, 2, 20, 15, 0L);
    }

    @Test
    public void reminderRowIsKeptPerTypeAndFoundByTypeTimeAndAlarmId() {
        // The first save of type 100 must be reachable four ways: by type, by its time stamp, from
        // type to alarm id 5001, and from alarm id 5001 back to type 100.
        assertTrue(db.saveItem(reminder(100, 5001, 1_700_000_000_000L, Arrays.asList(3, 7, 12))));

        ReminderData byType = db.getItemByType(100);
        assertNotNull(byType);
        assertEquals(Arrays.asList(3, 7, 12), byType.ids);
        assertEquals(Arrays.asList(1, 3), byType.repeatIds);
        assertEquals(1_700_000_000_000L, byType.timeStamp);
        assertEquals(8, byType.hour);
        assertEquals(15, byType.secondaryMinute);
        assertEquals(100, db.getItemByTime(1_700_000_000_000L).type);
        assertEquals(5001, db.getAlarmId(100));
        assertEquals(100, db.getItemType(5001));

        // a second save of the same type replaces the row
        assertTrue(db.saveItem(reminder(100, 5002, 1_700_000_100_000L, Collections.emptyList())));
        // After the replacing save only the new values remain: alarm id 5002, an empty id list,
        // and a time stamp under which the old one, 1_700_000_000_000, no longer finds a row.
        assertEquals(5002, db.getAlarmId(100));
        assertTrue(db.getItemByType(100).ids.isEmpty());
        assertNull(db.getItemByTime(1_700_000_000_000L));
        assertEquals(100, db.getItemById(5002).type);

        // The delete needs both the type and the current time stamp; afterwards the type lookup
        // gives null and the alarm-id lookup falls back to 0 rather than failing.
        assertTrue(db.deleteItemByTypeAndTime(100, 1_700_000_100_000L));
        assertNull(db.getItemByType(100));
        assertEquals(0, db.getAlarmId(100));
    }

    @Test
    public void activeAlarmIsSavedUpdatedAndDeleted() {
        // Two alarms with different ids and types; the second passes 0 as its second alarm time.
        db.saveActiveAlarm(new ActiveAlarm(5001L, 100, 1000L, 2000L));
        db.saveActiveAlarm(new ActiveAlarm(5002L, 3007, 3000L, 0L));
        ActiveAlarm alarm = db.getActiveAlarm(5001);
        assertEquals(100, alarm.alarmType);
        assertEquals(1000L, alarm.alarmTime);
        assertEquals(2000L, alarm.secondAlarmTime);

        // saving the same alarm id again updates its one row
        db.saveActiveAlarm(new ActiveAlarm(5001L, 100, 5000L, 0L));
        // Two rows, not three, show the repeated id 5001 updated its row in place, now with
        // alarmTime 5000 and second time 0.
        assertEquals(2, db.getActiveAlarms().size());
        assertEquals(5000L, db.getActiveAlarm(5001).alarmTime);

        // The first delete of 5001 reports true and the second false because no row is left; alarm
        // 5002 is untouched and becomes the only one listed.
        assertTrue(db.deleteActiveAlarm(5001L));
        assertFalse(db.deleteActiveAlarm(5001L));
        assertNull(db.getActiveAlarm(5001));
        List<ActiveAlarm> left = db.getActiveAlarms();
        assertEquals(1, left.size());
        assertEquals(5002L, left.get(0).alarmId);
    }

    @Test
    public void longSomedayNoteIsStoredInChunksAndJoinedBack() {
        // Seventy pieces of "note i. " give 10 * 8 + 60 * 9 = 620 characters, more than two
        // 255-character chunks, so the note must span three chunks.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 70; i++) {
            sb.append("note ").append(i).append(". ");
        }
        String note = sb.toString();
        assertTrue(note.length() > 2 * 255);
        long created = 1_700_000_000_000L;

        // A new task is saved with id 0L and gets a positive id back; reading it by that id must
        // join the chunks back into exactly the original note.
        long id = db.saveSomedayTask(new SomedayTaskData("Home", "Paint", note, 0, 0, 0L, 0L, 0L, created));
        assertTrue(id > 0);
        assertEquals(note, db.getSomedayTask(id).note);
        db.saveSomedayTask(new SomedayTaskData("Work", "Call", "short", 0, 0, 0L, 0L, 0L, created + 1));

        // Two open tasks, not one per chunk, show that the chunks of the long note are read as a
        // single task; done = 1 matches none.
        List<SomedayTaskData> open = db.getSomedayTasksByDone(0);
        assertEquals(2, open.size());
        assertEquals(note, open.get(0).note);
        assertEquals("short", open.get(1).note);
        assertTrue(db.getSomedayTasksByDone(1).isEmpty());

        // deleting by creation time removes every chunk of the long note
        assertTrue(db.deleteSomedayTasksByCreated(created));
        // Only the short "Call" task is left, so no chunk of the long note survives as a task of
        // its own.
        open = db.getSomedayTasksByDone(0);
        assertEquals(1, open.size());
        assertEquals("Call", open.get(0).title);

        // Edited down to a short note (under the id the task is read with), a long task leaves no
        // chunks behind to join a long note saved next.
        SomedayTaskData paint = db.getSomedayTask(db.saveSomedayTask(new SomedayTaskData("Home", "Paint", note, 0, 0, 0L, 0L, 0L, created + 2)));
        // Saving with paint.id and paint.created turns the three-chunk note into "white" under the
        // same task; the long note saved right after with created + 3 must then read back whole,
        // not mixed with leftover chunks.
        db.saveSomedayTask(new SomedayTaskData("Home", "Paint", "white", 0, 0, paint.id, 0L, 0L, paint.created));
        db.saveSomedayTask(new SomedayTaskData("Home", "Tiles", note, 0, 0, 0L, 0L, 0L, created + 3));
        open = db.getSomedayTasksByDone(0);
        // Call, the edited Paint and the new Tiles are open; only positions 0 and 1 are checked,
        // holding "white" and the full note.
        assertEquals(3, open.size());
        assertEquals("white", open.get(0).note);
        assertEquals(note, open.get(1).note);
    }

    @Test
    public void imageRowsAreKeptByTypeAndDate() throws Exception {
        // Two real empty files in the app's files directory let the delete below be checked on
        // disk; the type-2 row points at paths that do not exist.
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File kept = new File(dir, "kept.jpg");
        File removed = new File(dir, "removed.jpg");
        assertTrue(kept.createNewFile());
        assertTrue(removed.createNewFile());
        Affirmation keptImage = new Affirmation(kept.getPath(), null);
        Affirmation removedImage = new Affirmation(removed.getPath(), null);
        long entryDate = 1_700_000_000_000L;

        // Types 1 and 2 share one entry date; the two type-1 rows come back in save order, and
        // getImagePath gives the first one's path.
        assertTrue(db.saveImage(keptImage, entryDate, 1));
        assertTrue(db.saveImage(removedImage, entryDate, 1));
        assertTrue(db.saveImage(new Affirmation("/none/task.jpg", "/none/task-backup.jpg"), entryDate, 2));

        assertEquals(Arrays.asList(keptImage, removedImage), db.getImageFiles(1, entryDate));
        assertEquals(Arrays.asList(kept.getPath(), removed.getPath()), db.getImagePaths(1, entryDate));
        assertEquals(kept.getPath(), db.getImagePath(1, entryDate));
        assertEquals("/none/task-backup.jpg", db.getImageFile(2, entryDate).backupPath);
        // One millisecond later matches nothing, so rows are found by the exact entry date.
        assertTrue(db.getImageFiles(1, entryDate + 1).isEmpty());
        // task images have no file on disk, so no path is listed for them
        assertTrue(db.getImagePaths(2, entryDate).isEmpty());

        // the rows of that type and date go, and only files not kept are deleted from disk
        assertTrue(db.deleteImages(1, entryDate, Collections.singletonList(keptImage)));
        // The type-2 row saved under the same date survives, so the delete is limited by type as
        // well as by date.
        assertTrue(db.getImageFiles(1, entryDate).isEmpty());
        assertTrue(kept.exists());
        assertFalse(removed.exists());
        assertEquals(1, db.getImageFiles(2, entryDate).size());
    }

    @Test
    public void likedAffirmationsAndOwnQuestionsKeepApostrophes() {
        // Saving the same text twice still reports true yet keeps a single row, as the list of two
        // and the count of 2 show; the apostrophe comes back unchanged.
        assertTrue(db.saveAffirmation("You're doing great"));
        assertTrue(db.saveAffirmation("You're doing great"));
        assertTrue(db.saveAffirmation("Smile"));
        assertEquals(Arrays.asList("You're doing great", "Smile"), db.getAffirmations());
        assertEquals(2, db.countFavoriteAffirmations());
        assertTrue(db.deleteAffirmation("You're doing great"));
        assertEquals(Collections.singletonList("Smile"), db.getAffirmations());

        // own questions are kept per type, and saving one again only changes its selected flag
        assertTrue(db.saveOwnQuestion(12, "What's good today?", true));
        assertTrue(db.saveOwnQuestion(12, "What's good today?", false));
        assertTrue(db.saveOwnQuestion(1, "Morning?", true));
        List<OwnQuestionData> questions = db.getOwnQuestions(12);
        // Two saves of the same type-12 question leave one row carrying the later false flag; type
        // 1's question is kept apart and survives the type-12 delete.
        assertEquals(1, questions.size());
        assertEquals("What's good today?", questions.get(0).question);
        assertFalse(questions.get(0).isSelected);
        assertTrue(db.deleteOwnQuestion(12, "What's good today?"));
        assertTrue(db.getOwnQuestions(12).isEmpty());
        assertEquals(1, db.getOwnQuestions(1).size());
    }

    // The journal write the entry editor uses: a long text is stored in chunks that the lists join
    // again; an edited entry replaces the old one and its image rows follow the entry's date.

    private static String longText() {
        // Sixty pieces of "It's day i. ", each with an apostrophe, give 10 * 12 + 50 * 13 = 770
        // characters, so the entry takes four 255-character chunks.
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 60; i++) {
            b.append("It's day ").append(i).append(". ");
        }
        return b.toString();
    }

    @Test
    public void longEntryIsStoredInChunksAndJoinedAgain() {
        String text = longText();
        assertTrue(text.length() > 255);
        // Saved with group 77 and 0L as the last value, which is the key getJourneyEntries(0L)
        // then lists it under, with its chunks joined.
        assertTrue(db.saveJourneyEntry(new JourneyItem("What made you smile?", text, 1_700_000_000_000L, 77, 0L)));

        List<JourneyItem> entries = db.getJourneyEntries(0L);
        assertEquals(1, entries.size());
        assertEquals(text, entries.get(0).text);
        assertEquals("What made you smile?", entries.get(0).questionCategory);
        assertEquals(77, entries.get(0).itemGroup);
        // The list reads only the first chunk of each entry.
        assertEquals(1, db.getJourneys(0L).size());
    }

    @Test
    public void editedEntryReplacesTheOldOneAndMovesItsImages() {
        // The old and edited entries share group 5 and key 3001 but differ in date, 1000 against
        // 2000, so the image row has to be saved again under the new date.
        JourneyItem old = new JourneyItem("", "first", 1_000L, 5, 3001L);
        Affirmation image = new Affirmation("/no/such/a.jpg", "/no/such/b.jpg");
        assertTrue(db.saveJourneyEntry(old));
        assertTrue(db.saveImage(image, old.date, 1));

        JourneyItem edited = new JourneyItem("", "second", 2_000L, 5, 3001L);
        // Deleting the old entry with the image in its list removes both the entry and its image
        // row at date 1000 before the edit is saved; the paths do not exist on disk, so only rows
        // are involved.
        db.deleteJourneyEntry(old, Collections.singletonList(image));
        assertTrue(db.saveJourneyEntry(edited));
        assertTrue(db.saveImage(image, edited.date, 1));

        // Only the edit is listed under key 3001, and an unrelated key 42 lists nothing.
        List<JourneyItem> inChallenge = db.getJourneyEntries(3001L);
        assertEquals(1, inChallenge.size());
        assertEquals("second", inChallenge.get(0).text);
        assertEquals(2_000L, inChallenge.get(0).date);
        assertEquals(Collections.singletonList(image), db.getImageFiles(1, 2_000L));
        assertTrue(db.getImageFiles(1, 1_000L).isEmpty());
        assertTrue(db.getJourneyEntries(42L).isEmpty());
    }
}
