/*
 * Wraps the inflated themes screen layout with typed references to its root, content container and
 * toolbar.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.syvonix.dailypositiveaffirmations.R;

/** Holds the views of a layout with a toolbar and a content container. */
public final class ToolbarContainer {
  public final int sortOrder;
  public final LinearLayout contentLayout;
  public final FrameLayout containerLayout;
  public final MaterialToolbar toolbar;

  public ToolbarContainer(LinearLayout contentLayout, FrameLayout containerLayout,
      MaterialToolbar toolbar, int sortOrder) {
    this.sortOrder = sortOrder;
    this.contentLayout = contentLayout;
    this.containerLayout = containerLayout;
    this.toolbar = toolbar;
  }

  /** Inflates the themes screen layout (themes_activity): toolbar over the root_container. */
  public static ToolbarContainer inflate(LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the detached root, so the caller must add it
    // to a window or hierarchy itself.
    View root = inflater.inflate(R.layout.themes_activity, null, false);
    // The casts assume the root is a LinearLayout and that both ids exist; sortOrder is fixed at 0
    // here.
    return new ToolbarContainer((LinearLayout) root, (FrameLayout) root.findViewById(R.id.root_container),
        (MaterialToolbar) root.findViewById(R.id.toolbar), 0);
  }

  public LinearLayout getRoot() {
    return contentLayout;
  }
}
