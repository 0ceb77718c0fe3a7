/*
 * Reads one journal entry from the `ownJourney` table by its date, joins entries that were stored
 * split over several rows, and publishes the entry and an image list through `LiveData`. Each
 * field pair (`journeyLive`/`journey`, `entriesLive`/`entries`, `loadingLive`/`loading`) refers to
 * one `MutableLiveData` object, so observers of either name see the same updates. `loadJourney`
 * runs the query synchronously on the calling thread and sets values with `setValue`. `clear`
 * resets all three values.
 */
package app.model;

import android.database.Cursor;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.PositiveDatabaseHelper;
import app.journey.ui.JourneyItem;
import app.reminders.ReminderUtils;
import app.theme.Affirmation;

import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

import java.util.Collection;
import java.util.List;

public final class JourneyViewModel extends ViewModel {
    public final MutableLiveData<JourneyItem> journeyLive;
    public final MutableLiveData<JourneyItem> journey;
    public final MutableLiveData<List<Affirmation>> entriesLive;
    public final MutableLiveData<List<Affirmation>> entries;
    public final MutableLiveData<Boolean> loadingLive;
    public final MutableLiveData<Boolean> loading;

    public final Boolean isLoading() {
        return this.loading.getValue();
    }

    /**
     * Returns null both for a list that was never set and for an empty list, otherwise element 0.
     */
    public final Affirmation getFirstEntry() {
        Collection<Affirmation> collection = this.entries.getValue();
        boolean empty = collection == null || collection.isEmpty();
        if (empty) {
            return null;
        }
        List<Affirmation> list = this.entries.getValue();
        return list != null ? list.get(0) : null;
    }

    public final List<Affirmation> getEntries() {
        return (List) this.entries.getValue();
    }

    public final JourneyItem getJourney() {
        return (JourneyItem) this.journey.getValue();
    }

    /**
     * With null input, only `journeyLive` is set, to null. Otherwise `journeyLive` gets the last
     * entry built from matching rows (null if none match), and `target` is then switched so the
     * final `setValue` stores `getImageFiles(1, date)` in `entriesLive`.
     */
    public final void loadJourney(final JourneyItem journeyItem) {

        Object value = journeyItem;
        MutableLiveData target = this.journeyLive;

        if (journeyItem != null) {
            if (ReminderUtils.database == null) {
                ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getContext());
            }

            PositiveDatabaseHelper database = ReminderUtils.database;
            long journeyDate = journeyItem.date;

            JourneyItem journeyItem2 = null;
            Cursor cursor = database.getReadableDatabase().rawQuery(
                    "select * from ownJourney " + " where " + "date" + "=" + journeyDate, (String[]) null);
            if (cursor != null && cursor.getCount() > 0) {
                String textItem = "";
                while (cursor.moveToNext()) {

                    String category = cursor.getString(cursor.getColumnIndex("category"));
                    // The marker "HEITTO" in stored text is turned back into an apostrophe, in
                    // both category and text.
                    String itemQuestion = category.replace("HEITTO", "'");
                    String qId = cursor.getString(cursor.getColumnIndex("text"));
                    String itemText = qId.replace("HEITTO", "'");
                    long date = cursor.getLong(cursor.getColumnIndex("date"));
                    int itemIndex = cursor.getInt(cursor.getColumnIndex("itemIndex"));
                    int itemCount = cursor.getInt(cursor.getColumnIndex("count"));
                    int itemGroup = cursor.getInt(cursor.getColumnIndex("itemGroup"));
                    long typeGroup = cursor.getLong(cursor.getColumnIndex("typeGroup"));
                    // A row with index 0 and count 0 or 1 holds a whole entry on its own.
                    if (itemIndex == 0 && itemCount <= 1) {
                        journeyItem2 = new JourneyItem(itemQuestion, itemText, date, itemGroup, typeGroup);
                        continue;
                    }

                    // The last part of a split entry completes the joined text
                    if (++itemIndex == itemCount) {
                        // Parts join in the order the cursor yields them. For example, rows with
                        // indexes 0, 1, 2 of count 3 holding "ab", "cd", "ef" build the text
                        // "abcdef" when the third row arrives. The buffer is then emptied for the
                        // next split entry.
                        itemText = textItem + itemText;
                        journeyItem2 = new JourneyItem(itemQuestion, itemText, date, itemGroup, typeGroup);
                        textItem = "";
                        continue;
                    }

                    textItem = textItem + itemText;
                }
            }

            if (cursor != null) {
                cursor.close();
            }

            // When several entries share the date, the last one built wins.
            target.setValue(journeyItem2);
            target = this.entriesLive;
            if (ReminderUtils.database == null) {
                ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getContext());
            }

            PositiveDatabaseHelper imageDatabase = ReminderUtils.database;

            value = imageDatabase.getImageFiles(1, journeyItem.date);
        }

        target.setValue(value);


    }

    public final void setLoading(Boolean value) {
        this.loadingLive.setValue(value);
    }

    /** Before the journal list opens: drops the entry kept from the last editor (same as clear()). */
    public final void refresh() {
        clear();
    }

    /**
     * Resets loading to false and both the entries and journey values to null. `loadJourney(null)`
     * handles the journey part.
     */
    public final void clear() {
        this.setLoading((Boolean) false);
        this.entriesLive.setValue(null);
        this.loadJourney(null);
    }

    /**
     * All three `LiveData` objects start holding null, so `isLoading` returns null until
     * `setLoading` is called.
     */
    public JourneyViewModel() {
        MutableLiveData liveData = new MutableLiveData();
        liveData.setValue(null);
        this.journeyLive = liveData;
        this.journey = this.journeyLive;
        liveData = new MutableLiveData();
        liveData.setValue(null);
        this.entriesLive = liveData;
        this.entries = this.entriesLive;
        liveData = new MutableLiveData();
        liveData.setValue(null);
        this.loadingLive = liveData;
        this.loading = this.loadingLive;
    }
}
