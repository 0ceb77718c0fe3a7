/*
 * Binds the four theme checkboxes of the themes screen to four boolean fields of a ThemesViewModel
 * in both directions, and exposes the screen's other views through the base class. View model
 * notifications go through onFieldChange into dirtyFlags. executeBindings then reloads only the
 * flagged fields and sets the boxes. Each box's InverseBindingListener pushes user changes back
 * through a view model setter. The pairs are purpleCheckBox with lightMode, blueCheckBox with
 * customMode, yellowCheckBox with systemMode and darkCheckBox with darkMode.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.ui.viewmodel.ThemesViewModel;

public final class ThemesBinding extends ThemesBindingBase {
  /**
   * Slots 5 to 27 of the bindings array are found by these ids. Slots 0 to 4 hold the root
   * ScrollView and the four tagged checkboxes.
   */
  public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

  /**
   * Each listener reads its box and forwards the new state to the matching view model setter; with
   * no view model bound, the change is dropped. How the setters affect the other modes, and which
   * notifications they raise, is decided in the view model.
   */
  public InverseBindingListener purpleListener = new InverseBindingListener() {
    @Override
    public final void onChange() {
      boolean checked = purpleCheckBox.isChecked();
      ThemesViewModel viewModel = ThemesBinding.this.viewModel;
      if (viewModel != null) {
        viewModel.setPurpleChecked(checked);
      }
    }
  };

  public InverseBindingListener blueListener = new InverseBindingListener() {
    @Override
    public final void onChange() {
      boolean checked = blueCheckBox.isChecked();
      ThemesViewModel viewModel = ThemesBinding.this.viewModel;
      if (viewModel != null) {
        viewModel.setBlueChecked(checked);
      }
    }
  };

  public InverseBindingListener yellowListener = new InverseBindingListener() {
    @Override
    public final void onChange() {
      boolean checked = yellowCheckBox.isChecked();
      ThemesViewModel viewModel = ThemesBinding.this.viewModel;
      if (viewModel != null) {
        viewModel.setYellowChecked(checked);
      }
    }
  };

  public InverseBindingListener darkListener = new InverseBindingListener() {
    @Override
    public final void onChange() {
      boolean checked = darkCheckBox.isChecked();
      ThemesViewModel viewModel = ThemesBinding.this.viewModel;
      if (viewModel != null) {
        viewModel.setDarkChecked(checked);
      }
    }
  };

  // Bits 0x1-0x10 track view model changes, 0x20 asks for a full rebind.
  public long dirtyFlags = -1L;

  static {
    VIEWS_WITH_IDS.put(R.id.topText, 5);
    VIEWS_WITH_IDS.put(R.id.purpleLayout, 6);
    VIEWS_WITH_IDS.put(R.id.blueLayout, 7);
    VIEWS_WITH_IDS.put(R.id.yellowLayout, 8);
    VIEWS_WITH_IDS.put(R.id.followSystemDarkThemeLayout, 9);
    VIEWS_WITH_IDS.put(R.id.useSystemDarkTheme, 10);
    VIEWS_WITH_IDS.put(R.id.darkLayout, 11);
    VIEWS_WITH_IDS.put(R.id.reminderLayout, 12);
    VIEWS_WITH_IDS.put(R.id.useRandomLayout, 13);
    VIEWS_WITH_IDS.put(R.id.useRandomBackgroundSwitch, 14);
    VIEWS_WITH_IDS.put(R.id.useCustomFontLayout, 15);
    VIEWS_WITH_IDS.put(R.id.useCustomFont, 16);
    VIEWS_WITH_IDS.put(R.id.previewRandomBackgroundLayout, 17);
    VIEWS_WITH_IDS.put(R.id.useRandomTextLayout, 18);
    VIEWS_WITH_IDS.put(R.id.previewChangeFontLayout, 19);
    VIEWS_WITH_IDS.put(R.id.previewCardView, 20);
    VIEWS_WITH_IDS.put(R.id.previewRandomBackgroundImage, 21);
    VIEWS_WITH_IDS.put(R.id.previewRandomImage, 22);
    VIEWS_WITH_IDS.put(R.id.previewRandomTextView, 23);
    VIEWS_WITH_IDS.put(R.id.changeFont, 24);
    VIEWS_WITH_IDS.put(R.id.continueImageView, 25);
    VIEWS_WITH_IDS.put(R.id.useRandomTextCount, 26);
    VIEWS_WITH_IDS.put(R.id.themeList, 27);
  }

  public ThemesBinding(DataBindingComponent bindingComponent, View root) {
    // Locates all 28 views in one walk of the hierarchy.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, null, VIEWS_WITH_IDS));
  }

  private ThemesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are passed by position and must follow ThemesBindingBase's parameter order. For
    // example, slot 7 (blueLayout) becomes themeCard and slot 16 (useCustomFont) becomes
    // useCustomFontSwitch.
    super(bindingComponent, root, (MaterialCardView) bindings[7], (LinearLayout) bindings[24], (MaterialCheckBox) bindings[2], (MaterialCheckBox) bindings[4], (MaterialCheckBox) bindings[1], (MaterialCheckBox) bindings[3], (MaterialCardView) bindings[11], (RelativeLayout) bindings[21], (ImageView) bindings[22], (MaterialTextView) bindings[23], (MaterialCardView) bindings[6], (RecyclerView) bindings[27], (SwitchMaterial) bindings[16], (SwitchMaterial) bindings[14], (MaterialCardView) bindings[13], (MaterialTextView) bindings[26], (MaterialTextView) bindings[18], (SwitchMaterial) bindings[10], (MaterialCardView) bindings[8]);
    this.purpleCheckBox.setTag(null);
    this.blueCheckBox.setTag(null);
    this.yellowCheckBox.setTag(null);
    this.darkCheckBox.setTag(null);
    ((ScrollView) bindings[0]).setTag(null);
    setRootTag(root);
    // 0x20 is in each of the four masks, so the first pass loads every field, sets every box and
    // attaches the listeners.
    synchronized (this) { this.dirtyFlags = 32L; }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long flags;
    synchronized (this) {
      // Taken and cleared under the lock that onChangeViewModel uses, so a change arriving during
      // the pass triggers another pass instead of being lost.
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    ThemesViewModel viewModel = this.viewModel;

    boolean darkChecked = false;
    boolean purpleChecked = false;
    boolean yellowChecked = false;
    boolean blueChecked = false;
    if ((flags & 0x3fL) != 0L) {
      // Each mask is the field's own bit plus 0x1 and 0x20. For example, darkMode's 0x29 is 0x8
      // (property 71) plus 0x20 plus 0x1. With no view model the box is shown unchecked.
      if ((flags & 0x29L) != 0L && viewModel != null) {
        darkChecked = viewModel.darkMode;
      }
      if ((flags & 0x25L) != 0L && viewModel != null) {
        purpleChecked = viewModel.lightMode;
      }
      if ((flags & 0x23L) != 0L && viewModel != null) {
        yellowChecked = viewModel.systemMode;
      }
      if ((flags & 0x31L) != 0L && viewModel != null) {
        blueChecked = viewModel.customMode;
      }
    }
    if ((flags & 0x25L) != 0L) { CompoundButtonBindingAdapter.setChecked(this.purpleCheckBox, purpleChecked); }
    // Listeners are set only on the full-rebind pass, from the constructor or invalidateAll.
    if ((flags & 0x20L) != 0L) {
      CompoundButtonBindingAdapter.setListeners(this.purpleCheckBox, null, purpleListener);
      CompoundButtonBindingAdapter.setListeners(this.blueCheckBox, null, blueListener);
      CompoundButtonBindingAdapter.setListeners(this.yellowCheckBox, null, yellowListener);
      CompoundButtonBindingAdapter.setListeners(this.darkCheckBox, null, darkListener);
    }
    if ((flags & 0x31L) != 0L) { CompoundButtonBindingAdapter.setChecked(this.blueCheckBox, blueChecked); }
    if ((flags & 0x23L) != 0L) { CompoundButtonBindingAdapter.setChecked(this.yellowCheckBox, yellowChecked); }
    if ((flags & 0x29L) != 0L) { CompoundButtonBindingAdapter.setChecked(this.darkCheckBox, darkChecked); }
  }

  @Override
  public final void invalidateAll() {
    // Overwrites pending bits with the full-rebind bit, which alone refreshes all four boxes and
    // reattaches the listeners.
    synchronized (this) { this.dirtyFlags = 32L; }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Same id 70 that setViewModel announces; any other variable id is rejected with false.
    if (variableId == 70) {
      setViewModel((ThemesViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // True until executeBindings clears the flags, including right after construction.
      if (dirtyFlags != 0L) { return true; }
      return false;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local id 0, the view model registered in setViewModel, is observed.
    switch (localFieldId) {
      case 0:
        return onChangeViewModel((ThemesViewModel) object, fieldId);
    }
    return false;
  }

  /**
   * Maps property ids to dirty bits: 0 to 0x1, 21 to 0x2 (systemMode), 1 to 0x4 (lightMode), 71 to
   * 0x8 (darkMode) and 2 to 0x10 (customMode). Unknown ids return false and schedule nothing.
   */
  private boolean onChangeViewModel(ThemesViewModel viewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) { this.dirtyFlags |= 1L; }
      return true;
    } else if (fieldId == 21) {
      synchronized (this) { this.dirtyFlags |= 2L; }
      return true;
    } else if (fieldId == 1) {
      synchronized (this) { this.dirtyFlags |= 4L; }
      return true;
    } else if (fieldId == 71) {
      synchronized (this) { this.dirtyFlags |= 8L; }
      return true;
    } else if (fieldId == 2) {
      synchronized (this) { this.dirtyFlags |= 0x10L; }
      return true;
    }
    return false;
  }

  @Override
  public final void setViewModel(ThemesViewModel viewModel) {
    // Observes the new view model as local field 0 and marks bit 0x1, which every mask contains,
    // so all four boxes reload on the next pass.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized (this) { this.dirtyFlags |= 1L; }
    notifyPropertyChanged(70);
    requestRebind();
  }
}
