package items;

import eu.davidea.flexibleadapter.items.IHeader;
import eu.davidea.viewholders.FlexibleViewHolder;

/**
 * A section header row. Like FlexibleAdapter's AbstractHeaderItem it starts hidden and not
 * selectable; the adapter shows it when headers are displayed.
 */
public abstract class SectionHeader<VH extends FlexibleViewHolder> extends ListItem<VH> implements IHeader<VH> {

    public SectionHeader() {
        setHidden(true);
        setSelectable(false);
    }
}
