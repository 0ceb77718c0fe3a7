/*
 * Plain view holder for two different layouts, one per constructor, with shared field names whose
 * declared types are broad enough for both. mId and variant are 0 for the first layout and 1 for
 * the second, so code reading them can tell which views the generic fields hold; scrollView and
 * rootView point to the same NestedScrollView in both cases.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class MultiLayoutBinding {
  public final int mId;

  /** mId and rootView under the names the fragments use. */
  public final int variant;

  public final NestedScrollView scrollView;

  public final NestedScrollView rootView;

  public final View headerView;

  public final View firstCard;

  public final View secondCard;

  public final View thirdCard;

  public final TextView infoText;

  public final ImageButton closeButton;

  public final MaterialTextView titleText;

  public final MaterialTextView subtitleText;

  public final MaterialTextView actionText;

  public final View footerView;

  /**
   * Layout 0: firstCard and headerView hold text views, secondCard an image, and thirdCard,
   * infoText and footerView buttons rather than cards, so casts must follow this constructor's
   * parameter types.
   */
  public MultiLayoutBinding(NestedScrollView rootView, ImageButton closeButton,
      MaterialTextView titleText, MaterialTextView subtitleText, MaterialTextView actionText,
      ShapeableImageView secondCard, MaterialTextView headerView, MaterialButton thirdCard,
      MaterialButton infoText, MaterialTextView firstCard, MaterialButton footerView) {
    this.mId = 0;
    this.variant = 0;
    this.scrollView = rootView;
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
    this.secondCard = secondCard;
    this.headerView = headerView;
    this.thirdCard = thirdCard;
    this.infoText = infoText;
    this.firstCard = firstCard;
    this.footerView = footerView;
  }

  /**
   * Layout 1: the three card fields hold MaterialCardViews, infoText a TextView and footerView a
   * ConstraintLayout.
   */
  public MultiLayoutBinding(NestedScrollView rootView, View headerView, MaterialCardView firstCard,
      MaterialCardView secondCard, MaterialCardView thirdCard, TextView infoText,
      ImageButton closeButton, MaterialTextView titleText, MaterialTextView subtitleText,
      MaterialTextView actionText, ConstraintLayout footerView) {
    this.mId = 1;
    this.variant = 1;
    this.scrollView = rootView;
    this.rootView = rootView;
    this.headerView = headerView;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.thirdCard = thirdCard;
    this.infoText = infoText;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
    this.footerView = footerView;
  }
}
