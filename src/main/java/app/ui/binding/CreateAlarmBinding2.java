/*
 * Keeps a SelectionViewModel in step, in both directions, with eight day checkboxes (every day
 * plus Monday to Sunday) and an options card. A view model notification reaches onFieldChange,
 * which turns the property id into a bit in dirtyFlags. The rebind that follows runs
 * executeBindings, which takes and clears the flags under the lock, reads only the fields whose
 * bits are set and writes them to the views. A checkbox tap flows back through an
 * InverseBindingListener. The Tuesday box instead gets tueListener, built over this binding's
 * ClickListener method onEveryDayChanged, which writes tuesdayChecked. Each of these writes raises
 * the notifications that start the next pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import app.model.SelectionViewModel;
import callback.ListenerBinder;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.syvonix.dailypositiveaffirmations.R;

public final class CreateAlarmBinding2 extends RecurringBaseBinding implements ListenerBinder.ClickListener {
  /**
   * Maps each id-only view to its slot in the bindings array built by mapBindings: slots 10 to 18
   * are filled by these ids, while the lower slots hold the root and the tagged views.
   */
  public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

  /**
   * Pushes a user change of the every-day box into the view model through its setter. With no view
   * model bound, the change is dropped and the box keeps its on-screen state until the next
   * rebind.
   */
  public InverseBindingListener everyDayListener = new InverseBindingListener() {
    @Override
    public final void onChange() {
      boolean checked = everyDayCheckBox.isChecked();
      SelectionViewModel viewModel = CreateAlarmBinding2.this.viewModel;
      if (viewModel != null) {
        viewModel.setEveryDayChecked(checked);
      }
    }
  };

  /**
   * Applies a Monday change straight to the view model fields. Checking Monday clears
   * everyDayChecked (property 5, dirty bit 0x4). In single-choice mode it also clears the other
   * six days and notifies their properties 8, 12, 13, 11, 9 and 10. Example: in single-choice mode
   * with Friday set, ticking Monday leaves only mondayChecked true, and executeBindings then sees
   * bits 0x4 through 0x200 and rewrites every box. Unchecking Monday touches no other field.
   */
  public InverseBindingListener monListener = new InverseBindingListener() {
    @Override
    public final void onChange() {
      boolean checked = monCheckBox.isChecked();
      SelectionViewModel viewModel = CreateAlarmBinding2.this.viewModel;
      // Skips the work when the field already matches, so a view update that echoes the model's
      // own value raises no further notifications.
      if (viewModel != null && viewModel.mondayChecked != checked) {
        viewModel.mondayChecked = checked;
        if (checked) {
          viewModel.everyDayChecked = false;
          viewModel.notifyPropertyChanged(5);
          if (viewModel.isSingleChoice()) {
            viewModel.saturdayChecked = false;
            viewModel.sundayChecked = false;
            viewModel.fridayChecked = false;
            viewModel.thursdayChecked = false;
            viewModel.tuesdayChecked = false;
            viewModel.wednesdayChecked = false;
            viewModel.notifyPropertyChanged(8);
            viewModel.notifyPropertyChanged(12);
            viewModel.notifyPropertyChanged(13);
            viewModel.notifyPropertyChanged(11);
            viewModel.notifyPropertyChanged(9);
            viewModel.notifyPropertyChanged(10);
          }
        }
        // Property 7 (dirty bit 0x80) is notified on both check and uncheck, so the Monday box is
        // always refreshed after a real change.
        viewModel.notifyPropertyChanged(7);
      }
    }
  };

  /**
   * Wednesday, like every-day, goes through a view model setter rather than the inline field logic
   * the other day listeners use.
   */
  public InverseBindingListener wedListener = new InverseBindingListener() {
    @Override
    public final void onChange() {
      boolean checked = wedCheckBox.isChecked();
      SelectionViewModel viewModel = CreateAlarmBinding2.this.viewModel;
      if (viewModel != null) {
        viewModel.setWednesdayChecked(checked);
      }
    }
  };

  /**
   * Same pattern as Monday, for Thursday: its own property is 11 (bit 0x40) and is notified last,
   * after 5 and, in single-choice mode, after 8, 12, 13, 7, 9 and 10.
   */
  public InverseBindingListener thuListener = new InverseBindingListener() {
    @Override
    public final void onChange() {
      boolean checked = thuCheckBox.isChecked();
      SelectionViewModel viewModel = CreateAlarmBinding2.this.viewModel;
      if (viewModel != null && viewModel.thursdayChecked != checked) {
        viewModel.thursdayChecked = checked;
        if (checked) {
          viewModel.everyDayChecked = false;
          viewModel.notifyPropertyChanged(5);
          if (viewModel.isSingleChoice()) {
            viewModel.saturdayChecked = false;
            viewModel.sundayChecked = false;
            viewModel.fridayChecked = false;
            viewModel.mondayChecked = false;
            viewModel.tuesdayChecked = false;
            viewModel.wednesdayChecked = false;
            viewModel.notifyPropertyChanged(8);
            viewModel.notifyPropertyChanged(12);
            viewModel.notifyPropertyChanged(13);
            viewModel.notifyPropertyChanged(7);
            viewModel.notifyPropertyChanged(9);
            viewModel.notifyPropertyChanged(10);
          }
        }
        viewModel.notifyPropertyChanged(11);
      }
    }
  };

  /**
   * Same pattern for Friday, whose own property is 13 (bit 0x20).
   */
  public InverseBindingListener friListener = new InverseBindingListener() {
    @Override
    public final void onChange() {
      boolean checked = friCheckBox.isChecked();
      SelectionViewModel viewModel = CreateAlarmBinding2.this.viewModel;
      if (viewModel != null && viewModel.fridayChecked != checked) {
        viewModel.fridayChecked = checked;
        if (checked) {
          viewModel.everyDayChecked = false;
          viewModel.notifyPropertyChanged(5);
          if (viewModel.isSingleChoice()) {
            viewModel.saturdayChecked = false;
            viewModel.sundayChecked = false;
            viewModel.thursdayChecked = false;
            viewModel.mondayChecked = false;
            viewModel.tuesdayChecked = false;
            viewModel.wednesdayChecked = false;
            viewModel.notifyPropertyChanged(8);
            viewModel.notifyPropertyChanged(12);
            viewModel.notifyPropertyChanged(11);
            viewModel.notifyPropertyChanged(7);
            viewModel.notifyPropertyChanged(9);
            viewModel.notifyPropertyChanged(10);
          }
        }
        viewModel.notifyPropertyChanged(13);
      }
    }
  };

  /**
   * Same pattern for Saturday, whose own property is 8 (bit 0x8).
   */
  public InverseBindingListener satListener = new InverseBindingListener() {
    @Override
    public final void onChange() {
      boolean checked = satCheckBox.isChecked();
      SelectionViewModel viewModel = CreateAlarmBinding2.this.viewModel;
      if (viewModel != null && viewModel.saturdayChecked != checked) {
        viewModel.saturdayChecked = checked;
        if (checked) {
          viewModel.everyDayChecked = false;
          viewModel.notifyPropertyChanged(5);
          if (viewModel.isSingleChoice()) {
            viewModel.sundayChecked = false;
            viewModel.fridayChecked = false;
            viewModel.thursdayChecked = false;
            viewModel.mondayChecked = false;
            viewModel.tuesdayChecked = false;
            viewModel.wednesdayChecked = false;
            viewModel.notifyPropertyChanged(12);
            viewModel.notifyPropertyChanged(13);
            viewModel.notifyPropertyChanged(11);
            viewModel.notifyPropertyChanged(7);
            viewModel.notifyPropertyChanged(9);
            viewModel.notifyPropertyChanged(10);
          }
        }
        viewModel.notifyPropertyChanged(8);
      }
    }
  };

  /**
   * Same pattern for Sunday, whose own property is 12 (bit 0x10).
   */
  public InverseBindingListener sunListener = new InverseBindingListener() {
    @Override
    public final void onChange() {
      boolean checked = sunCheckBox.isChecked();
      SelectionViewModel viewModel = CreateAlarmBinding2.this.viewModel;
      if (viewModel != null && viewModel.sundayChecked != checked) {
        viewModel.sundayChecked = checked;
        if (checked) {
          viewModel.everyDayChecked = false;
          viewModel.notifyPropertyChanged(5);
          if (viewModel.isSingleChoice()) {
            viewModel.saturdayChecked = false;
            viewModel.fridayChecked = false;
            viewModel.thursdayChecked = false;
            viewModel.mondayChecked = false;
            viewModel.tuesdayChecked = false;
            viewModel.wednesdayChecked = false;
            viewModel.notifyPropertyChanged(8);
            viewModel.notifyPropertyChanged(13);
            viewModel.notifyPropertyChanged(11);
            viewModel.notifyPropertyChanged(7);
            viewModel.notifyPropertyChanged(9);
            viewModel.notifyPropertyChanged(10);
          }
        }
        viewModel.notifyPropertyChanged(12);
      }
    }
  };

  // Bits 0x1-0x200 track view model changes, 0x400 asks for a full rebind.
  public long dirtyFlags = -1L;

  public final MaterialCardView optionsCard;

  /**
   * Checked-change listener for the Tuesday box, wrapping this binding as its ClickListener. It is
   * created in the constructor and attached in the 0x400 pass.
   */
  public final ListenerBinder tueListener;

  static {
    VIEWS_WITH_IDS.put(R.id.fragment_createalarm_recurring_options, 10);
    VIEWS_WITH_IDS.put(R.id.checkEveryDayLayout, 11);
    VIEWS_WITH_IDS.put(R.id.checkMonLayout, 12);
    VIEWS_WITH_IDS.put(R.id.checkTueLayout, 13);
    VIEWS_WITH_IDS.put(R.id.checkEveryWedLayout, 14);
    VIEWS_WITH_IDS.put(R.id.checkThuLayout, 15);
    VIEWS_WITH_IDS.put(R.id.checkEveryFriLayout, 16);
    VIEWS_WITH_IDS.put(R.id.checkSatLayout, 17);
    VIEWS_WITH_IDS.put(R.id.checkEverySunLayout, 18);
  }

  public CreateAlarmBinding2(DataBindingComponent bindingComponent, View root) {
    // Finds all 19 views of the layout in one walk of the hierarchy and hands the array to the
    // private constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, VIEWS_WITH_IDS));
  }

  private CreateAlarmBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Hands the eight checkboxes to the base class by fixed slot. The order must match the base
    // constructor's parameter order, or a box would show the wrong day.
    super(bindingComponent, root, (MaterialCheckBox) bindings[2], (MaterialCheckBox) bindings[7], (MaterialCheckBox) bindings[8], (MaterialCheckBox) bindings[9], (MaterialCheckBox) bindings[6], (MaterialCheckBox) bindings[5], (MaterialCheckBox) bindings[3], (MaterialCheckBox) bindings[4]);
    // Clears the tags the layout used to locate views, now that the views are found.
    this.everyDayCheckBox.setTag(null);
    this.monCheckBox.setTag(null);
    this.tueCheckBox.setTag(null);
    this.wedCheckBox.setTag(null);
    this.thuCheckBox.setTag(null);
    this.friCheckBox.setTag(null);
    this.satCheckBox.setTag(null);
    this.sunCheckBox.setTag(null);
    ((ScrollView) bindings[0]).setTag(null);
    this.optionsCard = (MaterialCardView) bindings[1];
    this.optionsCard.setTag(null);
    setRootTag(root);
    // Built after the views are assigned, so it exists before the first executeBindings attaches
    // it.
    this.tueListener = new ListenerBinder(this);
    // 0x400 is in every mask of executeBindings, so the first pass attaches listeners and writes every view.
    synchronized (this) { this.dirtyFlags = 1024L; }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long flags;
    synchronized (this) {
      // Copies and resets the flags under the same lock that onChangeViewModel uses. A change
      // arriving mid-pass therefore sets fresh bits for another pass instead of being wiped.
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    SelectionViewModel viewModel = this.viewModel;

    boolean everyDayChecked = false;
    int optionsVisibility = View.VISIBLE;
    boolean fridayChecked = false;
    boolean sundayChecked = false;
    boolean mondayChecked = false;
    boolean saturdayChecked = false;
    boolean thursdayChecked = false;
    boolean tuesdayChecked = false;
    boolean wednesdayChecked = false;
    // 0x7ff spans bits 0x1 to 0x400, so the reads below run only when some known bit is set.
    if ((flags & 0x7ffL) != 0L) {
      // Each mask is the field's own bit plus 0x1 and 0x400. Bit 0x1 comes from property 0, the id
      // data binding uses for all properties, or from setViewModel. With no view model the local
      // stays false and the box is shown unchecked.
      if ((flags & 0x405L) != 0L && viewModel != null) {
        everyDayChecked = viewModel.everyDayChecked;
      }
      if ((flags & 0x403L) != 0L) {
        boolean showOptions = false;
        if (viewModel != null) {
          // The options card is visible only outside single-choice mode. With no view model,
          // showOptions stays false and the card is hidden.
          showOptions = !viewModel.isSingleChoice();
        }
        flags |= showOptions ? 4096L : 2048L;
        optionsVisibility = showOptions ? View.VISIBLE : View.GONE;
      }
      if ((flags & 0x421L) != 0L && viewModel != null) {
        fridayChecked = viewModel.fridayChecked;
      }
      if ((flags & 0x411L) != 0L && viewModel != null) {
        sundayChecked = viewModel.sundayChecked;
      }
      if ((flags & 0x481L) != 0L && viewModel != null) {
        mondayChecked = viewModel.mondayChecked;
      }
      if ((flags & 0x409L) != 0L && viewModel != null) {
        saturdayChecked = viewModel.saturdayChecked;
      }
      if ((flags & 0x441L) != 0L && viewModel != null) {
        thursdayChecked = viewModel.thursdayChecked;
      }
      if ((flags & 0x501L) != 0L && viewModel != null) {
        tuesdayChecked = viewModel.tuesdayChecked;
      }
      if ((flags & 0x601L) != 0L && viewModel != null) {
        wednesdayChecked = viewModel.wednesdayChecked;
      }
    }
    // Each setChecked uses the same mask as its read above, so a box is written only when its
    // value was loaded in this pass.
    if ((flags & 0x405L) != 0L) { CompoundButtonBindingAdapter.setChecked(this.everyDayCheckBox, everyDayChecked); }
    if ((flags & 0x400L) != 0L) {
      // Listeners are attached only on the 0x400 pass, which the constructor or invalidateAll
      // sets. Ordinary field changes leave them in place.
      CompoundButtonBindingAdapter.setListeners(this.everyDayCheckBox, null, everyDayListener);
      CompoundButtonBindingAdapter.setListeners(this.monCheckBox, null, monListener);
      // Tuesday gets a plain checked-change listener and no inverse listener, so its changes go
      // through tueListener rather than an InverseBindingListener.
      CompoundButtonBindingAdapter.setListeners(this.tueCheckBox, this.tueListener, null);
      CompoundButtonBindingAdapter.setListeners(this.wedCheckBox, null, wedListener);
      CompoundButtonBindingAdapter.setListeners(this.thuCheckBox, null, thuListener);
      CompoundButtonBindingAdapter.setListeners(this.friCheckBox, null, friListener);
      CompoundButtonBindingAdapter.setListeners(this.satCheckBox, null, satListener);
      CompoundButtonBindingAdapter.setListeners(this.sunCheckBox, null, sunListener);
    }
    if ((flags & 0x481L) != 0L) { CompoundButtonBindingAdapter.setChecked(this.monCheckBox, mondayChecked); }
    if ((flags & 0x501L) != 0L) { CompoundButtonBindingAdapter.setChecked(this.tueCheckBox, tuesdayChecked); }
    if ((flags & 0x601L) != 0L) { CompoundButtonBindingAdapter.setChecked(this.wedCheckBox, wednesdayChecked); }
    if ((flags & 0x441L) != 0L) { CompoundButtonBindingAdapter.setChecked(this.thuCheckBox, thursdayChecked); }
    if ((flags & 0x421L) != 0L) { CompoundButtonBindingAdapter.setChecked(this.friCheckBox, fridayChecked); }
    if ((flags & 0x409L) != 0L) { CompoundButtonBindingAdapter.setChecked(this.satCheckBox, saturdayChecked); }
    if ((flags & 0x411L) != 0L) { CompoundButtonBindingAdapter.setChecked(this.sunCheckBox, sundayChecked); }
    // Applies the visibility computed above, on bit 0x2 (property 6), 0x1 or 0x400.
    if ((flags & 0x403L) != 0L) { this.optionsCard.setVisibility(optionsVisibility); }
  }

  /**
   * Writes the Tuesday state with the same inline logic as the Monday listener. Its own
   * notification is property 9 (bit 0x100), sent after 5 and, in single-choice mode, after 8, 12,
   * 13, 11, 7 and 10.
   */
  @Override
  public final void onEveryDayChanged(boolean checked) {
    SelectionViewModel viewModel = this.viewModel;

    if (viewModel != null && viewModel.tuesdayChecked != checked) {
      viewModel.tuesdayChecked = checked;
      if (checked) {
        viewModel.everyDayChecked = false;
        viewModel.notifyPropertyChanged(5);
        if (viewModel.isSingleChoice()) {
          viewModel.saturdayChecked = false;
          viewModel.sundayChecked = false;
          viewModel.fridayChecked = false;
          viewModel.thursdayChecked = false;
          viewModel.mondayChecked = false;
          viewModel.wednesdayChecked = false;
          viewModel.notifyPropertyChanged(8);
          viewModel.notifyPropertyChanged(12);
          viewModel.notifyPropertyChanged(13);
          viewModel.notifyPropertyChanged(11);
          viewModel.notifyPropertyChanged(7);
          viewModel.notifyPropertyChanged(10);
        }
      }
      viewModel.notifyPropertyChanged(9);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit counts, including the 0x400 bit left by the constructor before the first pass.
      if (dirtyFlags != 0L) { return true; }
      return false;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local id 0, the view model registered in setViewModel, is observed by this class; other
    // ids return false.
    switch (localFieldId) {
      case 0:
        return onChangeViewModel((SelectionViewModel) object, fieldId);
    }
    return false;
  }

  /**
   * Turns a view model property id into this binding's dirty bit, and returning true asks data
   * binding to schedule a rebind. The map is 0 to 0x1, 6 to 0x2, 5 to 0x4, 8 to 0x8, 12 to 0x10,
   * 13 to 0x20, 11 to 0x40, 7 to 0x80, 9 to 0x100 and 10 to 0x200.
   */
  private boolean onChangeViewModel(SelectionViewModel viewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) { this.dirtyFlags |= 1L; }
      return true;
    } else if (fieldId == 6) {
      synchronized (this) { this.dirtyFlags |= 2L; }
      return true;
    } else if (fieldId == 5) {
      synchronized (this) { this.dirtyFlags |= 4L; }
      return true;
    } else if (fieldId == 8) {
      synchronized (this) { this.dirtyFlags |= 8L; }
      return true;
    } else if (fieldId == 12) {
      synchronized (this) { this.dirtyFlags |= 0x10L; }
      return true;
    } else if (fieldId == 13) {
      synchronized (this) { this.dirtyFlags |= 0x20L; }
      return true;
    } else if (fieldId == 11) {
      synchronized (this) { this.dirtyFlags |= 0x40L; }
      return true;
    } else if (fieldId == 7) {
      synchronized (this) { this.dirtyFlags |= 0x80L; }
      return true;
    } else if (fieldId == 9) {
      synchronized (this) { this.dirtyFlags |= 0x100L; }
      return true;
    } else if (fieldId == 10) {
      synchronized (this) { this.dirtyFlags |= 0x200L; }
      return true;
    }
    // Other property ids affect nothing on this screen, so no rebind is scheduled.
    return false;
  }

  @Override
  public final void invalidateAll() {
    // Overwrites any pending bits, since the full-rebind bit alone makes the next pass rewrite all
    // views and reattach the listeners.
    synchronized (this) { this.dirtyFlags = 1024L; }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // 70 is the id of the layout's only variable, viewModel.
    if (variableId == 70) {
      setViewModel((SelectionViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public final void setViewModel(SelectionViewModel viewModel) {
    // Moves observation to the new view model as local field 0, so its notifications reach
    // onFieldChange.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    // Bit 0x1 is in every read mask, so the next pass reloads every field from the new model.
    synchronized (this) { this.dirtyFlags |= 1L; }
    // Tells observers of this binding that variable 70 changed.
    notifyPropertyChanged(70);
    requestRebind();
  }
}
