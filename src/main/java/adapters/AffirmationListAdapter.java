package adapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

/**
 * The app's list adapter: a FlexibleAdapter whose item click listener takes only the position.
 */
public class AffirmationListAdapter<T extends IFlexible> extends FlexibleAdapter<T> {

    public AffirmationListAdapter(@Nullable List<T> items, @Nullable Object listener, boolean stableIds) {
        super(items, listener, stableIds);
    }

    /**
     * Also takes an ItemClickListener, which is forwarded FlexibleAdapter's clicks.
     */
    @NonNull
    @Override
    public FlexibleAdapter<T> addListener(@Nullable Object listener) {
        if (listener instanceof ItemClickListener) {
            super.addListener(new ClickForwarder((ItemClickListener) listener));
        }
        return super.addListener(listener);
    }

    @NonNull
    @Override
    public FlexibleAdapter<T> removeListener(@NonNull Object listener) {
        if (mItemClickListener instanceof ClickForwarder && ((ClickForwarder) mItemClickListener).listener == listener) {
            super.removeListener(mItemClickListener);
        }
        return super.removeListener(listener);
    }

    /**
     * FlexibleAdapter registers its observers in the constructor, after which RecyclerView refuses any
     * change of stable ids; asking again for the value given to the constructor is a no-op.
     */
    @Override
    public void setHasStableIds(boolean hasStableIds) {
        if (hasStableIds != hasStableIds()) {
            super.setHasStableIds(hasStableIds);
        }
    }

    // The app's own names for FlexibleAdapter calls.

    public void updateItems(@Nullable List<T> items) {
        updateDataSet(items);
    }

    public void setItems(@Nullable List<T> items) {
        updateDataSet(items);
    }

    public void setItemClickListener(@Nullable Object listener) {
        addListener(listener);
    }

    public void removeItemClickListener(@NonNull Object listener) {
        removeListener(listener);
    }

    /** Drops the item click listener (the list's view is going away). */
    public void release() {
        if (mItemClickListener != null) {
            removeListener(mItemClickListener);
        }
    }

    public void detach() {
        release();
    }

    /** Shows the section headers. */
    public void initialize() {
        setDisplayHeadersAtStartUp(true);
    }

    public void refresh() {
        initialize();
    }

    public void setup() {
        initialize();
    }

    public void prepareItems() {
        initialize();
    }

    public void attach() {
        initialize();
    }

    public void setStableIds(boolean stableIds) {
        setHasStableIds(stableIds);
    }

    public void setAnimateItems(boolean animate) {
        setAnimationOnForwardScrolling(animate);
    }

    public void setAnimateChanges(boolean animate) {
        setAnimationOnForwardScrolling(animate);
    }

    public void setAnimationEnabled(boolean animate) {
        setAnimationOnForwardScrolling(animate);
    }

    public interface ItemClickListener {
        boolean onItemClick(int position);
    }

    private static final class ClickForwarder implements OnItemClickListener {
        final ItemClickListener listener;

        ClickForwarder(ItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean onItemClick(View view, int position) {
            return listener.onItemClick(position);
        }
    }
}
