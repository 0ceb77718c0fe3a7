/*
 * Abstract data binding for the font settings screen. It holds the background, four dropdowns for
 * font colour, family, shadow colour and size, a preview text and image, and a label, options
 * layout and switch that are shown or hidden together. The bound TextShadowViewModel sits in
 * mReview; FontSettingsBindingImpl sets it, drives the views, and is what inflate returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.model.TextShadowViewModel;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositiveaffirmations.R;

public abstract class FontSettingsBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  @NonNull
  public final RelativeLayout backgroundLayout;

  @NonNull
  public final AutoCompleteTextView fontColorDropdown;

  @NonNull
  public final AutoCompleteTextView fontFamilyDropdown;

  @NonNull
  public final AutoCompleteTextView fontShadowColorDropdown;

  @NonNull
  public final AutoCompleteTextView fontSizeDropdown;

  @NonNull
  public final MaterialTextView previewTextView;

  @NonNull
  public final ImageView reviewImage;

  @NonNull
  public final TextInputLayout recurringOptionsLayout;

  @NonNull
  public final MaterialTextView recurringLabel;

  @NonNull
  public final SwitchMaterial recurringSwitch;

  /**
   * Written by the subclass setter and returned as is by getReview, so it is null until setReview
   * runs.
   */
  public TextShadowViewModel mReview;

  public FontSettingsBinding(Object _bindingComponent, View _root,
      RelativeLayout backgroundLayout, AutoCompleteTextView fontColorDropdown,
      AutoCompleteTextView fontFamilyDropdown, AutoCompleteTextView fontShadowColorDropdown,
      AutoCompleteTextView fontSizeDropdown, MaterialTextView previewTextView,
      ImageView reviewImage, TextInputLayout recurringOptionsLayout,
      MaterialTextView recurringLabel, SwitchMaterial recurringSwitch) {
    // One local field slot, which the subclass fills with the observed model.
    super(_bindingComponent, _root, 1);
    this.backgroundLayout = backgroundLayout;
    this.fontColorDropdown = fontColorDropdown;
    this.fontFamilyDropdown = fontFamilyDropdown;
    this.fontShadowColorDropdown = fontShadowColorDropdown;
    this.fontSizeDropdown = fontSizeDropdown;
    this.previewTextView = previewTextView;
    this.reviewImage = reviewImage;
    this.recurringOptionsLayout = recurringOptionsLayout;
    this.recurringLabel = recurringLabel;
    this.recurringSwitch = recurringSwitch;
  }

  public abstract void setReview(@Nullable TextShadowViewModel review);

  public TextShadowViewModel getReview() {
    return mReview;
  }

  /** Inflates select_font_fragment with no parent and binds it. */
  public static FontSettingsBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToRoot false means no parent layout params are applied and the
    // caller must add the returned root view itself; the Impl constructor then maps the views and
    // queues the first rebind.
    return new FontSettingsBindingImpl(null, inflater.inflate(R.layout.select_font_fragment, null, false));
  }
}
