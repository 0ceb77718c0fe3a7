/*
 * The public constructor takes the review page's views ready-made and checks nothing. The private
 * one, reached only through inflate, looks each dialog view up with find and fails on the first
 * absent one. Callers should branch on variant before touching a view field. This class does not
 * implement ViewBinding, so root is read directly as a field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositiveaffirmations.R;

/**
 * Holds one of two layouts, like RecyclerLayoutBinding: variant 0 is the review prompt page
 * (do_you_like_using_app_fragment, built by ReviewPromptFragment), variant 1 the watch-ad-or-go-
 * premium dialog (watch_ad_or_go_premium_dialog, from inflate). The other variant's views are null.
 */
public final class ReviewPromptBinding {
  /**
   * Only 0 or 1 is ever set: 0 by the public constructor and 1 by the private one.
   */
  public final int variant;
  public final View root;

  public final LinearLayout contentLayout;
  public final ShapeableImageView imageView;
  public final View infoTitle;
  public final View laterButton;
  public final View noThanksButton;
  public final View okSureButton;

  public final ImageView challengeImage;
  public final TextView title;
  public final View watchAdButton;
  public final View themeButton;
  public final View goPremiumButton;
  public final View closeButton;

  /**
   * Stores the review page views as given, with no checks. Arguments typed MaterialButton and
   * MaterialTextView land in View fields, so callers must cast to use button or text methods.
   */
  public ReviewPromptBinding(ConstraintLayout root, LinearLayout contentLayout, ShapeableImageView imageView,
      MaterialTextView infoTitle, MaterialButton laterButton, MaterialButton noThanksButton, MaterialButton okSureButton) {
    this.variant = 0;
    this.root = root;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.infoTitle = infoTitle;
    this.laterButton = laterButton;
    this.noThanksButton = noThanksButton;
    this.okSureButton = okSureButton;
    this.challengeImage = null;
    this.title = null;
    this.watchAdButton = null;
    this.themeButton = null;
    this.goPremiumButton = null;
    this.closeButton = null;
  }

  private ReviewPromptBinding(View root) {
    this.variant = 1;
    this.root = root;
    this.contentLayout = null;
    this.imageView = null;
    this.infoTitle = null;
    this.laterButton = null;
    this.noThanksButton = null;
    this.okSureButton = null;
    // Lookups run in this order, so with title and closeButton both missing the message names
    // title.
    this.challengeImage = find(root, R.id.challengeImage);
    this.title = find(root, R.id.title);
    this.watchAdButton = find(root, R.id.watchAdButton);
    this.themeButton = find(root, R.id.themeButton);
    this.goPremiumButton = find(root, R.id.goPremiumButton);
    this.closeButton = find(root, R.id.closeButton);
  }

  /**
   * T is fixed by the receiving field; the unchecked cast happens at that assignment, so a view of
   * the wrong class fails in the constructor.
   */
  private static <T extends View> T find(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }

  /** Inflates the watch-ad-or-go-premium dialog layout (variant 1). */
  public static ReviewPromptBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not applied until the caller
    // attaches it.
    return new ReviewPromptBinding(inflater.inflate(R.layout.watch_ad_or_go_premium_dialog, null, false));
  }
}
