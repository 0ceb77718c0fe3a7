package viewholders;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

/**
 * The app's list row holder under the name the go-premium and challenge grid rows use.
 */
public abstract class ListViewHolder extends ItemViewHolder {

    public ListViewHolder(View view, FlexibleAdapter<?> adapter, boolean stickyHeader) {
        super(view, adapter, stickyHeader);
    }
}
