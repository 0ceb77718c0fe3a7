/*
 * View holder shared by two layouts, chosen by constructor: mId is 1 for the one with a text view
 * and a button, and 0 for the one with a RecyclerView. bindingType, rootLayout and title copy mId,
 * rootView and listView, so both sets of names see the same values.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public final class RecyclerLayoutBinding {
  public final int mId;

  public final LinearLayout rootView;

  public final View emptyView;

  public final View listTitle;

  public final View listView;

  public final ImageButton addButton;

  public final View listFooter;

  /** mId, rootView and listView under the names the theme preview dialog reads. */
  public final int bindingType;
  public final LinearLayout rootLayout;
  public final View title;

  /**
   * Here listView is a MaterialTextView and listFooter a Button, so title holds a text view too.
   */
  public RecyclerLayoutBinding(LinearLayout rootView, ImageButton addButton,
      RelativeLayout emptyView, ImageView listTitle, MaterialTextView listView, Button listFooter) {
    this.mId = 1;
    this.rootView = rootView;
    this.addButton = addButton;
    this.emptyView = emptyView;
    this.listTitle = listTitle;
    this.listView = listView;
    this.listFooter = listFooter;
    this.bindingType = this.mId;
    this.rootLayout = rootView;
    this.title = listView;
  }

  /**
   * Here listView is the RecyclerView and listFooter a ConstraintLayout; callers must check mId
   * before casting either one.
   */
  public RecyclerLayoutBinding(LinearLayout rootView, View emptyView, TextView listTitle,
      RecyclerView listView, ImageButton addButton, ConstraintLayout listFooter) {
    this.mId = 0;
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.listTitle = listTitle;
    this.listView = listView;
    this.addButton = addButton;
    this.listFooter = listFooter;
    this.bindingType = this.mId;
    this.rootLayout = rootView;
    this.title = listView;
  }
}
