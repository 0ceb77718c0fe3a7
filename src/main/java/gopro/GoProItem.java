/*
 * Represents one RecyclerView row with a title and an optional subtitle. The adapter gets the
 * layout from getLayoutId, builds the inner ViewHolder through createViewHolder, and then calls
 * bind to fill the text views. The holder also attaches a click listener to the go-pro view.
 */
package gopro;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.dailypositiveaffirmations.R;

import adapters.AffirmationListAdapter;

import app.function.NullaryFunction;

import kotlin.jvm.internal.Intrinsics;

import items.ListItem;

import java.util.List;

import kotlin.Unit;

import app.listeners.ClickActionListener;

import kotlin.jvm.internal.Reflection;

import viewholders.ItemViewHolder;

public final class GoProItem extends ListItem {

  public final String title;
  public final NullaryFunction<Unit> onItemClick;
  public final String subtitle;

  public GoProItem(String title, NullaryFunction<Unit> onItemClick, String subtitle) {
    super();
    this.title = title;
    this.onItemClick = onItemClick;
    this.subtitle = subtitle;
  }

  @Override
  public void bind(final RecyclerView.ViewHolder holder, final List payloads) {
    final ViewHolder viewHolder = (ViewHolder) holder;

    viewHolder.titleView.setText(title);

    // Both branches set the visibility because holders are recycled. A null subtitle hides the
    // view with GONE so it takes no space, and a holder that hid it for an earlier item is made
    // visible again here.
    if (this.subtitle != null) {
      viewHolder.subtitleView.setVisibility(View.VISIBLE);
      viewHolder.subtitleView.setText(this.subtitle);
    } else {
      viewHolder.subtitleView.setVisibility(View.GONE);
    }
  }

  @Override
  public int getLayoutId() {
    // Must agree with bind, which hides the subtitle exactly when this picks the one-line layout.
    // Both layouts need itemText, infoText and goProText views, because the holder looks up each
    // one and its null checks throw otherwise.
    if (this.subtitle != null) {
      return R.layout.go_pro_list_item;
    } else {
      return R.layout.go_pro_list_item_one_line;
    }
  }

  @Override
  public boolean equals(Object other) {
    // Any two GoProItem instances compare equal, whatever their title or subtitle. This matches
    // hashCode, which depends only on the class.
    if (!(other instanceof GoProItem)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return Reflection.getOrCreateKotlinClass(GoProItem.class).hashCode();
  }

  @Override
  public final RecyclerView.ViewHolder createViewHolder(final View view, final AffirmationListAdapter adapter) {
    Intrinsics.checkNotNullParameter(view, "view");
    return new ViewHolder(view, adapter);
  }

  /**
   * ViewHolder for GoPro list item
   */
  public final class ViewHolder extends ItemViewHolder {

    public final TextView titleView;
    public final TextView subtitleView;
    public final View goProView;

    public ViewHolder(View view, AffirmationListAdapter<?> adapter) {
      super(view, adapter, false);

      View titleViewItem = view.findViewById(R.id.itemText);
      Intrinsics.checkNotNullExpressionValue(titleViewItem, "view.findViewById(R.id.itemText)");
      titleView = (TextView) titleViewItem;

      View subtitleViewItem = view.findViewById(R.id.infoText);
      Intrinsics.checkNotNullExpressionValue(subtitleViewItem, "view.findViewById(R.id.infoText)");
      subtitleView = (TextView) subtitleViewItem;

      View goProViewItem = view.findViewById(R.id.goProText);
      Intrinsics.checkNotNullExpressionValue(goProViewItem, "view.findViewById(R.id.goProText)");
      goProView = goProViewItem;
      goProView.setOnClickListener(new ClickActionListener(GoProItem.this, 9));
    }

    public static final int viewType = 0;
  }
}
