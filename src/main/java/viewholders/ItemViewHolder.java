/*
 * Abstract base for the list row holders; it adds nothing to FlexibleViewHolder and only passes
 * the view, adapter and sticky-header flag on.
 */
package viewholders;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

/**
 * View holder of the app's list rows.
 */
public abstract class ItemViewHolder extends FlexibleViewHolder {

    public ItemViewHolder(View view, FlexibleAdapter<?> adapter, boolean stickyHeader) {
        super(view, adapter, stickyHeader);
    }
}
