/*
 * onCreate picks the theme, enables the toolbar's up button, takes the adapter and hint from the
 * subclass, and adds a text watcher that refilters the list. Typed text reaches the adapter's
 * filter in afterTextChanged. Clicks reported through onItemClick go to onItemSelected, and its
 * boolean result is returned to the caller.
 */
package search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.syvonix.dailypositiveaffirmations.R;

import adapters.AffirmationListAdapter;
import app.util2.ApplicationSettingsKt;
import eu.davidea.flexibleadapter.items.IFlexible;

/**
 * Search screen: a text field over a list whose rows filter on what is typed (rows implement
 * IFilterable). Subclasses build the adapter, name the field's hint and handle a picked row.
 */
public abstract class SearchBaseActivity extends AppCompatActivity implements AffirmationListAdapter.ItemClickListener {
    /**
     * Assigned only in onCreate, so getAdapter returns null before then.
     */
    private AffirmationListAdapter<IFlexible> adapter;

    public abstract AffirmationListAdapter<?> createAdapter();

    public abstract int getHintStringRes();

    public abstract boolean onItemSelected(int position);

    @SuppressWarnings("unchecked")
    public final AffirmationListAdapter<IFlexible> getAdapter() {
        return adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView so that the layout
        // inflates with it. Theme name 1 gives blue, 2 gives yellow and any other value gives the
        // default theme.
        int themeName = ApplicationSettingsKt.getThemeName(this);
        setTheme(themeName == 1 ? R.style.Theme_DailyPositiveFocusBlue_NoActionBar
                : themeName == 2 ? R.style.Theme_DailyPositiveFocusYellow_NoActionBar
                : R.style.Theme_DailyPositiveFocus_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The cast is unchecked at runtime because generic types are erased, so any adapter from
        // createAdapter is accepted here.
        adapter = (AffirmationListAdapter<IFlexible>) createAdapter();
        adapter.setDisplayHeadersAtStartUp(true);
        RecyclerView list = findViewById(R.id.searchList);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        EditText searchField = findViewById(R.id.searchField);
        searchField.setHint(getHintStringRes());
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Surrounding spaces are trimmed, so "calm " after "calm" gives the same query.
                // hasNewFilter then sees no change, and the list is not filtered again.
                String query = s.toString().trim();
                if (adapter.hasNewFilter(query)) {
                    adapter.setFilter(query);
                    adapter.filterItems();
                }
            }
        });
    }

    @Override
    public boolean onItemClick(int position) {
        return onItemSelected(position);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
