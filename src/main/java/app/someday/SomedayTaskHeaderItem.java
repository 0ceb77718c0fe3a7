/*
 * List item for a section header that carries only a title. The adapter asks it for its layout id,
 * gets a HeaderViewHolder from createViewHolder and then binds the title into that holder.
 * Equality and hashing use the title alone, so two headers with the same text count as the same
 * item.
 */
package app.someday;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositiveaffirmations.R;

import java.util.List;

import adapters.AffirmationListAdapter;
import kotlin.jvm.internal.Intrinsics;
import holders.BaseViewHolder;
import items.SectionHeader;

public final class SomedayTaskHeaderItem extends SectionHeader {
    public final String title;

    public SomedayTaskHeaderItem(final String title) {
        super();
        this.title = title;
    }

    @Override
    public final void bindViewHolder(final RecyclerView.ViewHolder viewHolder, final List payloads) {
        // The cast relies on the holder having come from createViewHolder. Payloads are ignored,
        // so every bind rewrites the full title.
        final HeaderViewHolder headerViewHolder = (HeaderViewHolder)viewHolder;
        headerViewHolder.titleView.setText(this.title);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View v, final AffirmationListAdapter adapter) {
        return new HeaderViewHolder(v, adapter);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.someday_task_header_item;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o instanceof SomedayTaskHeaderItem) {
            // Intrinsics.areEqual also accepts two null titles as equal.
            if (Intrinsics.areEqual(this.title, ((SomedayTaskHeaderItem)o).title)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.title.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("SomedayTaskHeaderItem[title=").append(this.title).append(']').toString();
    }

    /**
     * An inner class, so each holder keeps a reference to the item that created it.
     */
    public final class HeaderViewHolder extends BaseViewHolder {
        public final MaterialTextView titleView;

        public HeaderViewHolder(final View view, final AffirmationListAdapter<?> adapter) {
            super(view, adapter, true);
            final View viewById = view.findViewById(R.id.headerTitle);
            // The cast requires the headerTitle view in the layout to be a MaterialTextView.
            this.titleView = (MaterialTextView)viewById;
        }
    }
}
