package items;

import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.items.IHeader;

/**
 * A section row under the name the question rows use.
 */
public abstract class AbstractListItem<VH extends RecyclerView.ViewHolder, H extends IHeader> extends SectionItem<VH, H> {

    public AbstractListItem(H header) {
        super(header);
    }
}
