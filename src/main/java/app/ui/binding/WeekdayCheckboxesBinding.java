/*
 * Abstract data binding for seven day checkboxes bound to a ReminderViewModel held in mWeekdays;
 * WeekdayCheckboxesBindingImpl implements setWeekdays and keeps the boxes and the model's day
 * flags in step.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.model.ReminderViewModel;

import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class WeekdayCheckboxesBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  @NonNull
  public final MaterialCheckBox mondayCheckbox;

  @NonNull
  public final MaterialCheckBox tuesdayCheckbox;

  @NonNull
  public final MaterialCheckBox wednesdayCheckbox;

  @NonNull
  public final MaterialCheckBox thursdayCheckbox;

  @NonNull
  public final MaterialCheckBox fridayCheckbox;

  @NonNull
  public final MaterialCheckBox saturdayCheckbox;

  @NonNull
  public final MaterialCheckBox sundayCheckbox;

  /**
   * Null until setWeekdays runs; the Impl listeners ignore box changes while it is null.
   */
  public ReminderViewModel mWeekdays;

  public WeekdayCheckboxesBinding(Object _bindingComponent, View _root,
      MaterialCheckBox mondayCheckbox, MaterialCheckBox tuesdayCheckbox,
      MaterialCheckBox wednesdayCheckbox, MaterialCheckBox thursdayCheckbox,
      MaterialCheckBox fridayCheckbox, MaterialCheckBox saturdayCheckbox,
      MaterialCheckBox sundayCheckbox) {
    // One local field slot, which the Impl uses to observe the model.
    super(_bindingComponent, _root, 1);
    this.mondayCheckbox = mondayCheckbox;
    this.tuesdayCheckbox = tuesdayCheckbox;
    this.wednesdayCheckbox = wednesdayCheckbox;
    this.thursdayCheckbox = thursdayCheckbox;
    this.fridayCheckbox = fridayCheckbox;
    this.saturdayCheckbox = saturdayCheckbox;
    this.sundayCheckbox = sundayCheckbox;
  }

  /**
   * The Impl registers the model for change events, stores it and queues a rebind.
   */
  public abstract void setWeekdays(@Nullable ReminderViewModel weekdays);
}
