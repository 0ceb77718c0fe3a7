/*
 * Provides a search screen over someday tasks. createAdapter reads every row of the task table
 * ordered by category. It rebuilds tasks whose note is stored across several rows, then groups the
 * tasks under category headers for the shared search adapter. When a task is picked,
 * onItemSelected returns only that task's id with result code 1202 and closes the screen.
 */
package com.syvonix.dailypositivefocus.ui.search;

import adapters.AffirmationListAdapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.MenuItem;

import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

import app.data.PositiveDatabaseHelper;
import app.data.SomedayTaskData;

import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import app.reminders.ReminderUtils;

import search.SearchBaseActivity;

import app.someday.SomedaySearchResultItem;
import app.someday.SomedayTaskHeaderItem;


public final class SearchSomedayTasksActivity extends SearchBaseActivity {

    @Override
    public final AffirmationListAdapter<?> createAdapter() {
        ArrayList arrayList = new ArrayList();
        HashMap hashMap = new HashMap();
        if (ReminderUtils.database == null) {
            Context context = DailyPositiveFocusApplication.contextHelper.getContext();
            ReminderUtils.database = new PositiveDatabaseHelper(context);
        }
        PositiveDatabaseHelper positiveDatabaseHelper = ReminderUtils.database;
        Intrinsics.checkNotNull(positiveDatabaseHelper);
        SQLiteDatabase readableDatabase = positiveDatabaseHelper.getReadableDatabase();
        ArrayList taskList = new ArrayList();
        // Every column read below must exist, because getColumnIndex gives -1 for an unknown name.
        // Joining split notes relies on each note's rows arriving one after another in part order.
        Cursor cursor = readableDatabase.rawQuery("select * from somedayTasksDb ORDER BY category", null);
        if (cursor != null) {
            // Carries the parts read so far of a split note across loop iterations, and is cleared
            // once the last part is used.
            String joinedNote = "";
            while (cursor.moveToNext()) {
                String category = cursor.getString(cursor.getColumnIndex("category"));
                String title = cursor.getString(cursor.getColumnIndex("title"));
                String note = cursor.getString(cursor.getColumnIndex("note"));
                int isDone = cursor.getInt(cursor.getColumnIndex("isDone"));
                long created = cursor.getLong(cursor.getColumnIndex("created"));
                long reminder = cursor.getLong(cursor.getColumnIndex("reminder"));
                long setDone = cursor.getLong(cursor.getColumnIndex("setDone"));
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                int itemGroup = cursor.getInt(cursor.getColumnIndex("itemGroup"));
                int itemIndex = cursor.getInt(cursor.getColumnIndex("itemIndex"));
                int count = cursor.getInt(cursor.getColumnIndex("count"));
                // A row with index 0 and count 0 or 1 holds a whole note and becomes a task on its
                // own.
                if (itemIndex == 0 && count <= 1) {
                    Intrinsics.checkNotNullExpressionValue(category, "category");
                    Intrinsics.checkNotNullExpressionValue(title, "title");
                    Intrinsics.checkNotNullExpressionValue(note, "note");
                    taskList.add(new SomedayTaskData(category, title, note, itemGroup, isDone, id, setDone, reminder, created));
                } else {
                    // A note split over several rows is joined until its last part is read
                    itemIndex++;
                    // Example: a note with count 3 spread over rows with indexes 0, 1 and 2
                    // holding "ab", "cd" and "ef". The incremented index reaches 1, 2, then 3, and
                    // only at 3, which equals the count, is "abcdef" emitted.
                    StringBuilder builder = new StringBuilder().append(joinedNote).append(note);
                    if (itemIndex == count) {
                        String fullNote = builder.toString();
                        Intrinsics.checkNotNullExpressionValue(category, "category");
                        Intrinsics.checkNotNullExpressionValue(title, "title");
                        // All fields apart from the note come from the row holding the last part.
                        taskList.add(new SomedayTaskData(category, title, fullNote, itemGroup, isDone, id, setDone, reminder, created));
                        joinedNote = "";
                    } else {
                        joinedNote = builder.toString();
                    }
                }
            }
        }
        // The cursor is closed only after every row has been read into taskList.
        if (cursor != null) {
            cursor.close();
        }
        Iterator it = taskList.iterator();
        while (it.hasNext()) {
            SomedayTaskData somedayTaskData = (SomedayTaskData) it.next();
            String category = somedayTaskData.category;
            // Tasks in the same category share a single header, and a new header is created the
            // first time each category appears.
            SomedayTaskHeaderItem somedayTaskHeaderItem = (!hashMap.containsKey(category) || hashMap.get(somedayTaskData.category) == null) ? new SomedayTaskHeaderItem(somedayTaskData.category) : (SomedayTaskHeaderItem) hashMap.get(somedayTaskData.category);
            Intrinsics.checkNotNull(somedayTaskHeaderItem);
            hashMap.put(category, somedayTaskHeaderItem);
            // Only the header's title is passed to the result item, not the header object.
            arrayList.add(new SomedaySearchResultItem(somedayTaskHeaderItem.title, somedayTaskData));
        }
        FlexibleAdapter.useTag("searchTasksAdapter");
        return new AffirmationListAdapter<>(arrayList, this, false);
    }

    @Override
    public final int getHintStringRes() {
        return R.string.label_hint_search_tasks;
    }

    @Override
    public final boolean onItemSelected(int i) {
        IFlexible item = getAdapter().getItem(i);
        // Anything other than a task result, such as a header, is ignored and sets no result.
        if (!(item instanceof SomedaySearchResultItem)) {
            return false;
        }
        Intent intent = new Intent();
        intent.putExtra("SEARCH_TASK_RESULT_EXTRA", ((SomedaySearchResultItem) item).task.id);
        // The caller tells this result apart by code 1202.
        setResult(1202, intent);
        finish();
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Only the search action is handled here, and every other item is passed to the base
        // class.
        if (menuItem.getItemId() != R.id.action_search) {
            return super.onOptionsItemSelected(menuItem);
        }
        onSearchRequested();
        return true;
    }
}
