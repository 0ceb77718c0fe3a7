/*
 * Abstract data binding for a reminder layout with three checkboxes, start and end labels on
 * cards, and a TimePicker, bound to a ReminderViewModel. The three boxes can be reached under two
 * sets of names that refer to the same objects. inflate hands layout creation to DataBindingUtil,
 * and a subclass implements setWeekdays.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.ReminderViewModel;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositiveaffirmations.R;

public abstract class TimePickerBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  @NonNull
  public final MaterialCheckBox firstCheckbox;

  @NonNull
  public final MaterialCheckBox secondCheckbox;

  @NonNull
  public final MaterialCheckBox thirdCheckbox;

  @NonNull
  public final MaterialTextView startLabel;

  @NonNull
  public final MaterialCardView startCard;

  @NonNull
  public final MaterialTextView endLabel;

  @NonNull
  public final MaterialCardView endCard;

  @NonNull
  public final TimePicker timePicker;

  public ReminderViewModel mWeekdays;

  /** The names CreateAlarmBinding uses: the same three boxes, and the bound model. */
  public final MaterialCheckBox checkBox1;
  public final MaterialCheckBox checkBox2;
  public final MaterialCheckBox checkBox3;
  /**
   * A separate field from mWeekdays; nothing here copies one into the other, so the subclass
   * setter decides which one holds the model.
   */
  public ReminderViewModel weekdays;

  public TimePickerBinding(Object _bindingComponent, View _root,
      MaterialCheckBox firstCheckbox, MaterialCheckBox secondCheckbox,
      MaterialCheckBox thirdCheckbox, MaterialTextView startLabel, MaterialCardView startCard,
      MaterialTextView endLabel, MaterialCardView endCard, TimePicker timePicker) {
    // One local field slot for observing the bound model.
    super(_bindingComponent, _root, 1);
    this.firstCheckbox = firstCheckbox;
    this.secondCheckbox = secondCheckbox;
    this.thirdCheckbox = thirdCheckbox;
    this.checkBox1 = firstCheckbox;
    this.checkBox2 = secondCheckbox;
    this.checkBox3 = thirdCheckbox;
    this.startLabel = startLabel;
    this.startCard = startCard;
    this.endLabel = endLabel;
    this.endCard = endCard;
    this.timePicker = timePicker;
  }

  /**
   * Inflates someday_task_reminder_fragment; the data binder mapper builds a CreateAlarmBinding for it.
   */
  @NonNull
  public static TimePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The return type is inferred from this method's signature, so the binding DataBindingUtil
    // creates for this layout must be a TimePickerBinding or a ClassCastException follows; with
    // attachToRoot true the view is added to root.
    return DataBindingUtil.inflate(inflater, R.layout.someday_task_reminder_fragment, root, attachToRoot);
  }

  public abstract void setWeekdays(@Nullable ReminderViewModel weekdays);
}
