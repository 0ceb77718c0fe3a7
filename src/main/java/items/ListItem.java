package items;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import adapters.AffirmationListAdapter;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;

/**
 * A list row: the app's items name the layout, create and bind their holder; this passes
 * FlexibleAdapter's calls on to them.
 */
public abstract class ListItem<VH extends RecyclerView.ViewHolder> extends AbstractFlexibleItem<VH> {

    // Each row overrides one of getLayoutId()/getLayout() and one of bindViewHolder()/bind(); the
    // other name of each pair forwards to it.

    public int getLayoutId() {
        return getLayout();
    }

    public int getLayout() {
        return getLayoutId();
    }

    public abstract VH createViewHolder(View view, AffirmationListAdapter<?> adapter);

    public void bindViewHolder(VH holder, List<Object> payloads) {
        bind(holder, payloads);
    }

    public void bind(VH holder, List<Object> payloads) {
        bindViewHolder(holder, payloads);
    }

    @Override
    public int getLayoutRes() {
        return getLayoutId();
    }

    @Override
    public VH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return createViewHolder(view, (AffirmationListAdapter<?>) adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, VH holder, int position, List<Object> payloads) {
        bindViewHolder(holder, payloads);
    }
}
