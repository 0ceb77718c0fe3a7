/*
 * Plain holder for a CoordinatorLayout root with its toolbar, icon and RecyclerView; the
 * constructor takes the RecyclerView second, ahead of the icon and the toolbar.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarLayoutBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  public ToolbarLayoutBinding(CoordinatorLayout root, RecyclerView recyclerView,
      ImageView iconView, MaterialToolbar toolbar) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.iconView = iconView;
    this.toolbar = toolbar;
  }
}
