package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

import app.journey.ui.JourneyItem;
import app.theme.Affirmation;

/**
 * The journal write the entry editor uses: a long text is stored in chunks that the search list
 * joins again, an edited entry replaces the old one, and its image rows follow the entry's date.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JournalEntryStoreTest {

    private PositiveDatabaseHelper db;

    @Before
    public void setUp() {
        db = new PositiveDatabaseHelper(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        db.close();
    }

    private static String longText() {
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
        JourneyItem old = new JourneyItem("", "first", 1_000L, 5, 3001L);
        Affirmation image = new Affirmation("/no/such/a.jpg", "/no/such/b.jpg");
        assertTrue(db.saveJourneyEntry(old));
        assertTrue(db.saveImage(image, old.date, 1));

        JourneyItem edited = new JourneyItem("", "second", 2_000L, 5, 3001L);
        db.deleteJourneyEntry(old, Collections.singletonList(image));
        assertTrue(db.saveJourneyEntry(edited));
        assertTrue(db.saveImage(image, edited.date, 1));

        List<JourneyItem> inChallenge = db.getJourneyEntries(3001L);
        assertEquals(1, inChallenge.size());
        assertEquals("second", inChallenge.get(0).text);
        assertEquals(2_000L, inChallenge.get(0).date);
        assertEquals(Collections.singletonList(image), db.getImageFiles(1, 2_000L));
        assertTrue(db.getImageFiles(1, 1_000L).isEmpty());
        assertTrue(db.getJourneyEntries(42L).isEmpty());
    }
}
