/*
 * Provides a search screen over the journey entries of one challenge. createAdapter loads the
 * entries, groups them under headers keyed by formatted date, and hands the list to the shared
 * search adapter. When an entry is picked, onItemSelected returns its date, group, text and
 * category with result code 1204 and closes the screen. The hint text depends on whether a
 * challenge id was passed.
 */
package com.syvonix.dailypositivefocus.ui.search;

import adapters.AffirmationListAdapter;

import android.content.Intent;
import android.view.MenuItem;

import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

import app.data.PositiveDatabaseHelper;

import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.journey.ui.JourneyItem;
import app.journey.ui.JourneyListItem;

import kotlin.jvm.internal.Intrinsics;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import app.reminders.ReminderUtils;

import search.SearchBaseActivity;

import app.someday.SomedayTaskHeaderItem;

public final class SearchJourneyEntriesActivity extends SearchBaseActivity {
    public static final Companion Companion = new Companion();

    @Override
    public final AffirmationListAdapter<?> createAdapter() {
        ArrayList arrayList = new ArrayList();
        HashMap hashMap = new HashMap();
        // Without a challenge extra the id is 0, and that 0 is passed straight to the query.
        long challengeId = getIntent().getLongExtra("challenge", 0L);
        // The database helper is shared through a static field and created from the application
        // context on first use.
        if (ReminderUtils.database == null) {
            ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getContext());
        }
        PositiveDatabaseHelper positiveDatabaseHelper = ReminderUtils.database;
        Intrinsics.checkNotNull(positiveDatabaseHelper);
        Iterator it = positiveDatabaseHelper.getJourneyEntries(challengeId).iterator();
        while (it.hasNext()) {
            JourneyItem journeyItem = (JourneyItem) it.next();
            String formatDate = ReminderUtils.formatDate(journeyItem.date);
            // Entries whose dates format to the same string share one header object; for example,
            // two entries from the same day reuse the first header, and an entry from the next day
            // gets a new one. List order follows the order of the query results.
            SomedayTaskHeaderItem somedayTaskHeaderItem = (!hashMap.containsKey(formatDate) || hashMap.get(formatDate) == null) ? new SomedayTaskHeaderItem(formatDate) : (SomedayTaskHeaderItem) hashMap.get(formatDate);
            Intrinsics.checkNotNull(somedayTaskHeaderItem);
            hashMap.put(formatDate, somedayTaskHeaderItem);
            arrayList.add(new JourneyListItem(somedayTaskHeaderItem, journeyItem));
        }
        // Sets the tag that FlexibleAdapter uses for its log output.
        FlexibleAdapter.useTag("searchEntriesAdapter");
        return new AffirmationListAdapter<>(arrayList, this, false);
    }

    @Override
    public final int getHintStringRes() {
        long challengeId = 0;
        Intent intent = getIntent();
        if (intent != null) {
            challengeId = intent.getLongExtra("challenge", 0L);
        }
        // A nonzero id means the search is limited to one challenge, which selects the narrower
        // hint.
        if (challengeId != 0) {
            return R.string.label_hint_entries;
        }
        return R.string.label_hint_journal_entries;
    }

    @Override
    public final boolean onItemSelected(int i) {
        IFlexible item = getAdapter().getItem(i);
        // Headers and any other non-entry items are ignored, and no result is set for them.
        if (!(item instanceof JourneyListItem)) {
            return false;
        }
        Intent intent = new Intent();
        JourneyListItem journeyListItem = (JourneyListItem) item;
        intent.putExtra("SEARCH_TASK_RESULT_EXTRA_DATE", journeyListItem.journeyItem.date);
        intent.putExtra("SEARCH_TASK_RESULT_EXTRA_GROUP", journeyListItem.journeyItem.itemGroup);
        intent.putExtra("SEARCH_ENTRY_RESULT_EXTRA_TEXT", journeyListItem.journeyItem.text);
        intent.putExtra("SEARCH_ENTRY_RESULT_EXTRA_CATEGORY", journeyListItem.journeyItem.questionCategory);
        // The caller tells this result apart by code 1204.
        setResult(1204, intent);
        finish();
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        if (menuItem.getItemId() != R.id.action_search) {
            return super.onOptionsItemSelected(menuItem);
        }
        onSearchRequested();
        return true;
    }

    public static final class Companion {
    }
}
