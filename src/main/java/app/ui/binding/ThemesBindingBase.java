/*
 * Abstract holder for the themes layout's typed view references and its current ThemesViewModel. A
 * subclass fills the views once through the constructor and binds the model through setViewModel.
 * The view fields are final, while the view model field is written by setViewModel and read by the
 * subclass's listeners and executeBindings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositivefocus.ui.viewmodel.ThemesViewModel;

public abstract class ThemesBindingBase extends ViewDataBinding {
  public static final int VERSION;

  /**
   * Null until setViewModel is called; ThemesBinding checks it for null before each use.
   */
  public ThemesViewModel viewModel;

  public final MaterialCardView themeCard;

  public final LinearLayout changeFontLayout;

  /**
   * The four checkboxes are the only fields ThemesBinding binds to the view model; the other views
   * are only held here.
   */
  public final MaterialCheckBox purpleCheckBox;

  public final MaterialCheckBox blueCheckBox;

  public final MaterialCheckBox yellowCheckBox;

  public final MaterialCheckBox darkCheckBox;

  public final MaterialCardView darkThemeCard;

  public final RelativeLayout previewBackgroundLayout;

  public final ImageView previewRandomImage;

  public final MaterialTextView previewRandomTextView;

  public final MaterialCardView previewCard;

  public final RecyclerView themeList;

  public final SwitchMaterial useCustomFontSwitch;

  public final SwitchMaterial useRandomBackgroundSwitch;

  public final MaterialCardView useRandomCard;

  public final MaterialTextView useRandomTextCountView;

  public final MaterialTextView useRandomTextView;

  public final SwitchMaterial useSystemDarkThemeSwitch;

  public final MaterialCardView yellowCard;

  static {
    VERSION = 0;
  }

  public ThemesBindingBase(Object bindingComponent, View root, MaterialCardView themeCard, LinearLayout changeFontLayout, MaterialCheckBox purpleCheckBox, MaterialCheckBox blueCheckBox, MaterialCheckBox yellowCheckBox, MaterialCheckBox darkCheckBox, MaterialCardView darkThemeCard, RelativeLayout previewBackgroundLayout, ImageView previewRandomImage, MaterialTextView previewRandomTextView, MaterialCardView previewCard, RecyclerView themeList, SwitchMaterial useCustomFontSwitch, SwitchMaterial useRandomBackgroundSwitch, MaterialCardView useRandomCard, MaterialTextView useRandomTextCountView, MaterialTextView useRandomTextView, SwitchMaterial useSystemDarkThemeSwitch, MaterialCardView yellowCard) {
    // The 1 tells ViewDataBinding to reserve one observable local field, the view model that
    // ThemesBinding registers under id 0.
    super(bindingComponent, root, 1);
    this.themeCard = themeCard;
    this.changeFontLayout = changeFontLayout;
    this.purpleCheckBox = purpleCheckBox;
    this.blueCheckBox = blueCheckBox;
    this.yellowCheckBox = yellowCheckBox;
    this.darkCheckBox = darkCheckBox;
    this.darkThemeCard = darkThemeCard;
    this.previewBackgroundLayout = previewBackgroundLayout;
    this.previewRandomImage = previewRandomImage;
    this.previewRandomTextView = previewRandomTextView;
    this.previewCard = previewCard;
    this.themeList = themeList;
    this.useCustomFontSwitch = useCustomFontSwitch;
    this.useRandomBackgroundSwitch = useRandomBackgroundSwitch;
    this.useRandomCard = useRandomCard;
    this.useRandomTextCountView = useRandomTextCountView;
    this.useRandomTextView = useRandomTextView;
    this.useSystemDarkThemeSwitch = useSystemDarkThemeSwitch;
    this.yellowCard = yellowCard;
  }

  /**
   * ThemesBinding's version registers the model for change notifications, marks it dirty and
   * requests a rebind.
   */
  public abstract void setViewModel(ThemesViewModel viewModel);
}
