/*
 * Supplies one list row under a section header that shows an image. getLayoutId names the row
 * layout, createViewHolder finds its ImageView, and bindViewHolder sets that image's visibility
 * from imageVisible.
 */
package app.question;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.dailypositiveaffirmations.R;

import java.util.List;
import adapters.AffirmationListAdapter;
import eu.davidea.flexibleadapter.items.IHeader;
import items.SectionItem;
import kotlin.jvm.internal.Intrinsics;
import viewholders.ItemViewHolder;

public final class PermissionListAdapter extends SectionItem {
    /**
     * Looks up R.id.imageView once per holder; a layout without it makes the not-null check throw.
     */
    public final class PermissionViewHolder extends ItemViewHolder {
        public final ImageView imageView;

        public PermissionViewHolder(View view, AffirmationListAdapter<?> adapter) {
            super(view, adapter, false);
            Intrinsics.checkNotNullParameter(view, "view");
            View findViewById = view.findViewById(R.id.imageView);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.imageView)");
            this.imageView = (ImageView) findViewById;
        }
    }

    public final boolean imageVisible;

    /**
     * The header is passed to the SectionItem constructor, which ties this row to that section.
     */
    public PermissionListAdapter(IHeader header) {
        super(header);
        this.imageVisible = true;
    }

    /**
     * All instances compare equal, and hashCode uses the class's hash so equal rows share one
     * value.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof PermissionListAdapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.permission_list_item;
    }

    @Override
    public int hashCode() {
        return PermissionListAdapter.class.hashCode();
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, AffirmationListAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        return new PermissionViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, List list) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // Payloads must be non-null but do not change what is bound.
        Intrinsics.checkNotNullParameter(list, "payloads");
        // The cast holds only for holders created by createViewHolder of this adapter.
        PermissionViewHolder permissionViewHolder = (PermissionViewHolder) viewHolder;
        // imageVisible is always true here, so the image is always shown.
        permissionViewHolder.imageView.setVisibility(this.imageVisible ? View.VISIBLE : View.GONE);
    }
}
