/*
 * A section header row whose title and isCategoryInfo flag decide both its layout and its
 * identity. The holder binds only the title into a MaterialTextView. The flag picks between the
 * category-info layout and the ordinary header layout.
 */
package app.affirmations.items;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapters.AffirmationListAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositiveaffirmations.R;

import items.SectionHeader;

import java.util.List;
import java.util.Objects;

import viewholders.ItemViewHolder;

public final class HeaderItem extends SectionHeader {

    public final
    String title;
    public final boolean isCategoryInfo;

    public HeaderItem(String title, boolean isCategoryInfo) {
        this.title = title;
        this.isCategoryInfo = isCategoryInfo;
    }

    @Override
    public int getLayoutId() {
        return this.isCategoryInfo? R.layout.category_info_header_item : R.layout.daily_positive_affirmation_header_item;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, AffirmationListAdapter adapter) {
        return new HeaderItem.HeaderViewHolder(view, adapter);
    }

    @Override
    public boolean equals(Object obj) {
        boolean result;
        if (obj instanceof HeaderItem) {
            // Title and flag must both match. For example, ("Morning", false) and ("Morning",
            // true) differ, and their hashes also differ, by 1231 versus 1237 from
            // Boolean.hashCode. Objects.equals accepts a null title, but hashCode calls
            // title.hashCode(), which would throw on null.
            result = Objects.equals(this.title, ((HeaderItem)obj).title) && this.isCategoryInfo == ((HeaderItem)obj).isCategoryInfo;
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public int hashCode() {
        return this.title.hashCode() + Boolean.hashCode(this.isCategoryInfo);
    }

    @Override
    public String toString() {
        // The text shows only the title, not the category flag.
        return "DailyPositiveAffirmationHeaderItem[title=" + this.title + ']';
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, List list) {
        HeaderItem.HeaderViewHolder itemHolder = (HeaderItem.HeaderViewHolder) viewHolder;
        itemHolder.titleView.setText(this.title);
    }

    public final class HeaderViewHolder extends ItemViewHolder {
        public final MaterialTextView titleView;

        public HeaderViewHolder(View view, AffirmationListAdapter<?> adapter) {
            super(view, adapter, true);
            View child = view.findViewById(R.id.headerTitle);
            this.titleView = (MaterialTextView)child;
        }
    }
}
