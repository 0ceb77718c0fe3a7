/*
 * Abstract data binding for a layout with seven checkboxes, a divider, a save button and a close
 * button, bound to one ReminderSetupViewModel. A concrete subclass supplies setAlarm and the
 * binding logic, while this class only holds the view references it is given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.model.ReminderSetupViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class CheckboxFooterBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  /** DEFAULT_VALUE under the name ChallengeWeekdayFragment uses. */
  public static final int DEFAULT_FLAGS = DEFAULT_VALUE;

  @NonNull
  public final MaterialCheckBox checkbox1;

  @NonNull
  public final MaterialCheckBox checkbox2;

  @NonNull
  public final MaterialCheckBox checkbox3;

  @NonNull
  public final MaterialCheckBox checkbox4;

  @NonNull
  public final MaterialCheckBox checkbox5;

  @NonNull
  public final MaterialCheckBox checkbox6;

  @NonNull
  public final MaterialCheckBox checkbox7;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final ImageButton closeButton;

  /**
   * The bound model, null until a subclass assigns it; nothing in this class reads it.
   */
  public ReminderSetupViewModel alarm;

  public CheckboxFooterBinding(Object _bindingComponent, View _root,
      MaterialCheckBox checkbox1, MaterialCheckBox checkbox2, MaterialCheckBox checkbox3,
      MaterialCheckBox checkbox4, MaterialCheckBox checkbox5, MaterialCheckBox checkbox6,
      MaterialCheckBox checkbox7, View divider, MaterialButton saveButton,
      ImageButton closeButton) {
    // The 1 is the local field count passed to ViewDataBinding, which leaves room for one
    // observable object such as the bound model.
    super(_bindingComponent, _root, 1);
    this.checkbox1 = checkbox1;
    this.checkbox2 = checkbox2;
    this.checkbox3 = checkbox3;
    this.checkbox4 = checkbox4;
    this.checkbox5 = checkbox5;
    this.checkbox6 = checkbox6;
    this.checkbox7 = checkbox7;
    this.divider = divider;
    this.saveButton = saveButton;
    this.closeButton = closeButton;
  }

  /**
   * The annotation allows null, so implementations must handle an absent model.
   */
  public abstract void setAlarm(@Nullable ReminderSetupViewModel alarm);
}
