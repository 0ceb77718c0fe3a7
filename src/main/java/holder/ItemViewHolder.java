package holder;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

/**
 * The app's list row holder under the name the journal rows use.
 */
public abstract class ItemViewHolder extends viewholders.ItemViewHolder {

    public ItemViewHolder(View view, FlexibleAdapter<?> adapter, boolean stickyHeader) {
        super(view, adapter, stickyHeader);
    }
}
