/*
 * Keeps the section header a row belongs to; it is set in the constructor and can be swapped later
 * through setHeader, and FlexibleAdapter reads it through ISectionable to place the row.
 */
package items;

import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.items.IHeader;
import eu.davidea.flexibleadapter.items.ISectionable;

/**
 * A list row shown under a section header.
 */
public abstract class SectionItem<VH extends RecyclerView.ViewHolder, H extends IHeader> extends ListItem<VH>
        implements ISectionable<VH, H> {
    protected H header;

    public SectionItem(H header) {
        this.header = header;
    }

    @Override
    public H getHeader() {
        return header;
    }

    @Override
    public void setHeader(H header) {
        this.header = header;
    }
}
