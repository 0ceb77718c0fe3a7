package holders;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import viewholders.ItemViewHolder;

/**
 * The app's list row holder under the name the question rows use.
 */
public abstract class BaseViewHolder extends ItemViewHolder {

    public BaseViewHolder(View view, FlexibleAdapter<?> adapter, boolean stickyHeader) {
        super(view, adapter, stickyHeader);
    }
}
