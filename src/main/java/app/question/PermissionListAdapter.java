package app.question;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.dailypositiveaffirmations.R;

import java.util.List;

/**
 * Single list item whose image visibility is fixed at construction.
 */
public final class PermissionListAdapter extends fb.c_2 {
    public final class PermissionViewHolder extends hb.b_2 {
        public final ImageView imageView;

        public PermissionViewHolder(View view, cb.e_2<?> adapter) {
            super(view, adapter, false);
            u2.r_2.h(view, "view");
            View findViewById = view.findViewById(R.id.imageView);
            u2.r_2.g(findViewById, "view.findViewById(R.id.imageView)");
            this.imageView = (ImageView) findViewById;
        }
    }

    public final boolean imageVisible;

    public PermissionListAdapter(ca.b_2 header) {
        super(header);
        this.imageVisible = true;
    }

    @Override
    public boolean equals(Object obj) {
        // All instances compare equal whatever header they were built with. hashCode uses the
        // class hash, which keeps it consistent with this.
        return obj instanceof PermissionListAdapter;
    }

    @Override
    public int b() {
        return R.layout.permission_list_item;
    }

    @Override
    public int hashCode() {
        return PermissionListAdapter.class.hashCode();
    }

    @Override
    public RecyclerView.ViewHolder n(View view, cb.e_2 adapter) {
        u2.r_2.h(view, "view");
        return new PermissionViewHolder(view, adapter);
    }

    @Override
    public void q(RecyclerView.ViewHolder viewHolder, List list) {
        u2.r_2.h(viewHolder, "holder");
        u2.r_2.h(list, "payloads");
        // The cast holds only for holders created by n() of this adapter.
        PermissionViewHolder permissionViewHolder = (PermissionViewHolder) viewHolder;
        // 0 is View.VISIBLE and 8 is View.GONE. imageVisible is always true here, so the image is
        // always shown.
        permissionViewHolder.imageView.setVisibility(this.imageVisible ? 0 : 8);
    }
}
