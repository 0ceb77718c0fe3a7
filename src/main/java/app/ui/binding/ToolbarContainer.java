package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.appbar.MaterialToolbar;

/** Holds the views of a layout with a toolbar and a content container. */
public final class ToolbarContainer {
  /**
   * Stored as given; this class never reads or checks it.
   */
  public final int sortOrder;
  public final LinearLayout contentLayout;
  public final FrameLayout containerLayout;
  public final MaterialToolbar toolbar;

  /**
   * No null checks; each view is kept as passed.
   */
  public ToolbarContainer(LinearLayout contentLayout, FrameLayout containerLayout,
      MaterialToolbar toolbar, int sortOrder) {
    this.sortOrder = sortOrder;
    this.contentLayout = contentLayout;
    this.containerLayout = containerLayout;
    this.toolbar = toolbar;
  }
}
