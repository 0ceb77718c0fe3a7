/*
 * A text row in a selection list, grouped under a HeaderItem. Binding sets only the text. index,
 * selected and level are stored but not read by the code here. Identity rests on the text alone.
 */
package app.affirmations.items;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapters.AffirmationListAdapter;

import com.syvonix.dailypositiveaffirmations.R;

import items.SectionItem;

import java.util.List;
import java.util.Objects;

import viewholders.ItemViewHolder;

public final class SelectionItem extends SectionItem {
    public final String text;
    public final int index;
    public final boolean selected;
    public final int level;

    public SelectionItem(HeaderItem group, String text, int index, boolean selected, int level) {
        super(group);
        this.text = text;
        this.index = index;
        this.selected = selected;
        this.level = level;
    }

    @Override
    public int getLayoutId() {
        return R.layout.daily_positive_affirmations_selection_list_item;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, AffirmationListAdapter adapter) {
        return new SelectionViewHolder(view, adapter);
    }

    @Override
    public boolean equals(Object obj) {
        boolean result;
        if (obj instanceof SelectionItem) {
            // Only the text is compared, so rows with the same text but different index, level or
            // header are equal. hashCode uses text.hashCode() to match, and it would throw on a
            // null text.
            result = Objects.equals(this.text, ((SelectionItem)obj).text);
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, List list) {
        SelectionViewHolder itemHolder = (SelectionViewHolder) viewHolder;
        itemHolder.titleView.setText(this.text);
    }

    public final class SelectionViewHolder extends ItemViewHolder {
        public final TextView titleView;

        public SelectionViewHolder(View view, AffirmationListAdapter<?> adapter) {
            super(view, adapter, true);
            View child = view.findViewById(R.id.title);
            this.titleView = (TextView)child;
        }
    }
}
