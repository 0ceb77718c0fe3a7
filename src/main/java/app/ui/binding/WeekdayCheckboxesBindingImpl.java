/*
 * Keeps seven day checkboxes and the day booleans of a ReminderViewModel in step in both
 * directions. From box to model, each box's change listener, or onEveryDayChanged for tuesday,
 * writes its flag, clears the other six when the box is checked, and notifies the model's property
 * ids. From model to box, those notifications reach onFieldChange, which maps each property id to
 * a dirty bit, and executeBindings later copies the flagged days into the boxes. After
 * construction every read and write of mDirtyFlags takes the object lock, and a full refresh, bit
 * 0x100, also installs the listeners.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import app.model.ReminderViewModel;
import callback.ListenerBinder;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.syvonix.dailypositiveaffirmations.R;

/**
 * Binds seven day boxes to ReminderViewModel fields. Tuesday alone is driven by a ClickListener
 * callback instead of an InverseBindingListener.
 */
public final class WeekdayCheckboxesBindingImpl extends WeekdayCheckboxesBinding implements ListenerBinder.ClickListener {
  /**
   * Ids for the eight layout views found by id, in slots 8 to 15; slot 0 is the root and slots 1
   * to 7 are the seven boxes.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.repeatMonthlyLayout, 8);
    sViewsWithIds.put(R.id.checkMonLayout, 9);
    sViewsWithIds.put(R.id.checkTueLayout, 10);
    sViewsWithIds.put(R.id.checkEveryWedLayout, 11);
    sViewsWithIds.put(R.id.checkThuLayout, 12);
    sViewsWithIds.put(R.id.checkEveryFriLayout, 13);
    sViewsWithIds.put(R.id.checkSatLayout, 14);
    sViewsWithIds.put(R.id.checkEverySunLayout, 15);
  }

  /**
   * One listener per box except tuesday; each is created in the constructor and attached in
   * executeBindings on a full refresh.
   */
  public InverseBindingListener mondayCheckboxandroidCheckedAttrChanged;

  public InverseBindingListener wednesdayCheckboxandroidCheckedAttrChanged;

  public InverseBindingListener thursdayCheckboxandroidCheckedAttrChanged;

  public InverseBindingListener fridayCheckboxandroidCheckedAttrChanged;

  public InverseBindingListener saturdayCheckboxandroidCheckedAttrChanged;

  public InverseBindingListener sundayCheckboxandroidCheckedAttrChanged;

  /**
   * Dirty bits: 0x1 new model or field 0, 0x2 field 8 (saturday), 0x4 field 12 (sunday), 0x8 field
   * 13 (friday), 0x10 field 11 (thursday), 0x20 field 7 (monday), 0x40 field 9 (tuesday), 0x80
   * field 10 (wednesday), 0x100 full refresh; the -1 start is replaced by 0x100 at the end of
   * construction.
   */
  public long mDirtyFlags = -1L;

  /**
   * Attached to the tuesday box; it is built around this binding, which implements its
   * ClickListener through onEveryDayChanged.
   */
  public final ListenerBinder mCallback18;

  public WeekdayCheckboxesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 slots: the root, the seven boxes and the eight id-mapped layouts.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
  }

  private WeekdayCheckboxesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from day order: slots 5, 6 and 7 are monday to wednesday, 4 is thursday,
    // 3 friday, 1 saturday and 2 sunday.
    super(bindingComponent, root
        , (MaterialCheckBox) bindings[5]
        , (MaterialCheckBox) bindings[6]
        , (MaterialCheckBox) bindings[7]
        , (MaterialCheckBox) bindings[4]
        , (MaterialCheckBox) bindings[3]
        , (MaterialCheckBox) bindings[1]
        , (MaterialCheckBox) bindings[2]
        );
    // Each listener stores its box in the model; checking one option clears all the others.
    mondayCheckboxandroidCheckedAttrChanged = new InverseBindingListener() {
      @Override
      public void onChange() {
        boolean weeksisMondayAndroidBoolean = mondayCheckbox.isChecked();
        ReminderViewModel weeks = mWeekdays;

        // The inequality test stops a box change that already matches the model, such as one
        // caused by executeBindings, from notifying again.
        if (weeks != null && weeks.monday != weeksisMondayAndroidBoolean) {
          weeks.monday = weeksisMondayAndroidBoolean;
          // Unchecking only clears this day, so all seven flags can end up false.
          if (weeksisMondayAndroidBoolean) {
            weeks.saturday = false;
            weeks.sunday = false;
            weeks.friday = false;
            weeks.thursday = false;
            weeks.tuesday = false;
            weeks.wednesday = false;
            // Ids of the cleared days go out even if those days were already false;
            // executeBindings compares before calling setChecked, so the extra bits only cost a
            // check.
            weeks.notifyPropertyChanged(8);
            weeks.notifyPropertyChanged(12);
            weeks.notifyPropertyChanged(13);
            weeks.notifyPropertyChanged(11);
            weeks.notifyPropertyChanged(9);
            weeks.notifyPropertyChanged(10);
          }
          // Field 24 goes out on every change, checked or not, but onFieldChange has no case for
          // it, so it sets no bit here; field 7 is monday's own id.
          weeks.notifyPropertyChanged(24);
          weeks.notifyPropertyChanged(7);
        }
      }
    };
    wednesdayCheckboxandroidCheckedAttrChanged = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Same pattern for wednesday, whose own id is 10.
        boolean weeksisWednesdayAndroidBoolean = wednesdayCheckbox.isChecked();
        ReminderViewModel weeks = mWeekdays;

        if (weeks != null && weeks.wednesday != weeksisWednesdayAndroidBoolean) {
          weeks.wednesday = weeksisWednesdayAndroidBoolean;
          if (weeksisWednesdayAndroidBoolean) {
            weeks.saturday = false;
            weeks.sunday = false;
            weeks.friday = false;
            weeks.thursday = false;
            weeks.monday = false;
            weeks.tuesday = false;
            weeks.notifyPropertyChanged(8);
            weeks.notifyPropertyChanged(12);
            weeks.notifyPropertyChanged(13);
            weeks.notifyPropertyChanged(11);
            weeks.notifyPropertyChanged(7);
            weeks.notifyPropertyChanged(9);
          }
          weeks.notifyPropertyChanged(24);
          weeks.notifyPropertyChanged(10);
        }
      }
    };
    thursdayCheckboxandroidCheckedAttrChanged = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Same pattern for thursday, whose own id is 11.
        boolean weeksisThursdayAndroidBoolean = thursdayCheckbox.isChecked();
        ReminderViewModel weeks = mWeekdays;

        if (weeks != null && weeks.thursday != weeksisThursdayAndroidBoolean) {
          weeks.thursday = weeksisThursdayAndroidBoolean;
          if (weeksisThursdayAndroidBoolean) {
            weeks.saturday = false;
            weeks.sunday = false;
            weeks.friday = false;
            weeks.monday = false;
            weeks.tuesday = false;
            weeks.wednesday = false;
            weeks.notifyPropertyChanged(8);
            weeks.notifyPropertyChanged(12);
            weeks.notifyPropertyChanged(13);
            weeks.notifyPropertyChanged(7);
            weeks.notifyPropertyChanged(9);
            weeks.notifyPropertyChanged(10);
          }
          weeks.notifyPropertyChanged(24);
          weeks.notifyPropertyChanged(11);
        }
      }
    };
    fridayCheckboxandroidCheckedAttrChanged = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Same pattern for friday, whose own id is 13.
        boolean weeksisFridayAndroidBoolean = fridayCheckbox.isChecked();
        ReminderViewModel weeks = mWeekdays;

        if (weeks != null && weeks.friday != weeksisFridayAndroidBoolean) {
          weeks.friday = weeksisFridayAndroidBoolean;
          if (weeksisFridayAndroidBoolean) {
            weeks.saturday = false;
            weeks.sunday = false;
            weeks.thursday = false;
            weeks.monday = false;
            weeks.tuesday = false;
            weeks.wednesday = false;
            weeks.notifyPropertyChanged(8);
            weeks.notifyPropertyChanged(12);
            weeks.notifyPropertyChanged(11);
            weeks.notifyPropertyChanged(7);
            weeks.notifyPropertyChanged(9);
            weeks.notifyPropertyChanged(10);
          }
          weeks.notifyPropertyChanged(24);
          weeks.notifyPropertyChanged(13);
        }
      }
    };
    saturdayCheckboxandroidCheckedAttrChanged = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Same pattern for saturday, whose own id is 8.
        boolean weeksisSaturdayAndroidBoolean = saturdayCheckbox.isChecked();
        ReminderViewModel weeks = mWeekdays;

        if (weeks != null && weeks.saturday != weeksisSaturdayAndroidBoolean) {
          weeks.saturday = weeksisSaturdayAndroidBoolean;
          if (weeksisSaturdayAndroidBoolean) {
            weeks.sunday = false;
            weeks.friday = false;
            weeks.thursday = false;
            weeks.monday = false;
            weeks.tuesday = false;
            weeks.wednesday = false;
            weeks.notifyPropertyChanged(12);
            weeks.notifyPropertyChanged(13);
            weeks.notifyPropertyChanged(11);
            weeks.notifyPropertyChanged(7);
            weeks.notifyPropertyChanged(9);
            weeks.notifyPropertyChanged(10);
          }
          weeks.notifyPropertyChanged(24);
          weeks.notifyPropertyChanged(8);
        }
      }
    };
    sundayCheckboxandroidCheckedAttrChanged = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Same pattern for sunday, whose own id is 12.
        boolean weeksisSundayAndroidBoolean = sundayCheckbox.isChecked();
        ReminderViewModel weeks = mWeekdays;

        if (weeks != null && weeks.sunday != weeksisSundayAndroidBoolean) {
          weeks.sunday = weeksisSundayAndroidBoolean;
          if (weeksisSundayAndroidBoolean) {
            weeks.saturday = false;
            weeks.friday = false;
            weeks.thursday = false;
            weeks.monday = false;
            weeks.tuesday = false;
            weeks.wednesday = false;
            weeks.notifyPropertyChanged(8);
            weeks.notifyPropertyChanged(13);
            weeks.notifyPropertyChanged(11);
            weeks.notifyPropertyChanged(7);
            weeks.notifyPropertyChanged(9);
            weeks.notifyPropertyChanged(10);
          }
          weeks.notifyPropertyChanged(24);
          weeks.notifyPropertyChanged(12);
        }
      }
    };
    // Clears the tags mapBindings used to locate the boxes and the root.
    this.mondayCheckbox.setTag(null);
    this.tuesdayCheckbox.setTag(null);
    this.wednesdayCheckbox.setTag(null);
    this.thursdayCheckbox.setTag(null);
    this.fridayCheckbox.setTag(null);
    this.saturdayCheckbox.setTag(null);
    this.sundayCheckbox.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Tags the root view with this binding so the binding can be looked up from the view.
    setRootTag(root);
    this.mCallback18 = new ListenerBinder(this);
    synchronized(this) {
        // 0x100 is part of every mask in executeBindings, so the first pass attaches the listeners
        // and sets all seven boxes, to false while no model is set.
        mDirtyFlags = 0x100L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // The same full refresh as at construction: the listeners are attached again and every box
      // is rewritten.
      mDirtyFlags = 0x100L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    // 70 is the only variable id accepted; any other id returns false.
    if (70 == variableId) {
      setWeekdays((ReminderViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public final void setWeekdays(@Nullable ReminderViewModel Weeks) {
    // Registers the model as observed local field 0, so its notifyPropertyChanged calls arrive at
    // onFieldChange with localFieldId 0.
    this.updateRegistration(0, Weeks);
    this.mWeekdays = Weeks;
    synchronized(this) {
      // 0x1 is in every day mask, so a new model rewrites all seven boxes but does not attach the
      // listeners again.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(70);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeWeeks((ReminderViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Example: checking monday notifies fields 8, 12, 13, 11, 9, 10, 24 and 7; all but 24 map to a
   * bit here, which gives 0xfe, so the next executeBindings refreshes all seven boxes.
   */
  private boolean onChangeWeeks(ReminderViewModel Weeks, int fieldId) {
    // Field 0 means the whole model changed and is handled like setting a new model.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 8) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 12) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 13) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 11) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == 7) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == 9) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == 10) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    // Ids without a case, such as 24, return false and set no bit.
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so bits set while bindings run wait for the next pass
      // and are not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean weeksisMondayAndroidBoolean = false;
    boolean weeksisTuesdayAndroidBoolean = false;
    boolean weeksisWednesdayAndroidBoolean = false;
    boolean weeksisThursdayAndroidBoolean = false;
    boolean weeksisFridayAndroidBoolean = false;
    boolean weeksisSaturdayAndroidBoolean = false;
    boolean weeksisSundayAndroidBoolean = false;

    ReminderViewModel weeks = mWeekdays;

    // 0x1ff covers every bit, so any dirty state reads the model; a null model leaves every day
    // false.
    if ((dirtyFlags & 0x1ffL) != 0) {
        // A day is read only if its mask matches: its own bit, 0x1 or 0x100, so friday's 0x109 is
        // 0x8 plus those two.
        if ((dirtyFlags & 0x109L) != 0) {
            if (weeks != null) {
                weeksisFridayAndroidBoolean = weeks.friday;
            }
        }
        if ((dirtyFlags & 0x105L) != 0) {
            if (weeks != null) {
                weeksisSundayAndroidBoolean = weeks.sunday;
            }
        }
        if ((dirtyFlags & 0x121L) != 0) {
            if (weeks != null) {
                weeksisMondayAndroidBoolean = weeks.monday;
            }
        }
        if ((dirtyFlags & 0x103L) != 0) {
            if (weeks != null) {
                weeksisSaturdayAndroidBoolean = weeks.saturday;
            }
        }
        if ((dirtyFlags & 0x111L) != 0) {
            if (weeks != null) {
                weeksisThursdayAndroidBoolean = weeks.thursday;
            }
        }
        if ((dirtyFlags & 0x141L) != 0) {
            if (weeks != null) {
                weeksisTuesdayAndroidBoolean = weeks.tuesday;
            }
        }
        if ((dirtyFlags & 0x181L) != 0) {
            if (weeks != null) {
                weeksisWednesdayAndroidBoolean = weeks.wednesday;
            }
        }
    }
    if ((dirtyFlags & 0x121L) != 0) {

        // Comparing first leaves an unchanged box untouched; when setChecked does change a box,
        // its listener runs, finds the model already equal and returns.
        if (this.mondayCheckbox.isChecked() != weeksisMondayAndroidBoolean) this.mondayCheckbox.setChecked(weeksisMondayAndroidBoolean);
    }
    if ((dirtyFlags & 0x100L) != 0) {

        // Listeners are attached only on a full refresh; the lambdas adapt each
        // InverseBindingListener to the box's checked-change listener.
        this.mondayCheckbox.setOnCheckedChangeListener((button, isChecked) -> mondayCheckboxandroidCheckedAttrChanged.onChange());
        // Tuesday gets mCallback18 and no InverseBindingListener, unlike the other six boxes.
        this.tuesdayCheckbox.setOnCheckedChangeListener(mCallback18);
        this.wednesdayCheckbox.setOnCheckedChangeListener((button, isChecked) -> wednesdayCheckboxandroidCheckedAttrChanged.onChange());
        this.thursdayCheckbox.setOnCheckedChangeListener((button, isChecked) -> thursdayCheckboxandroidCheckedAttrChanged.onChange());
        this.fridayCheckbox.setOnCheckedChangeListener((button, isChecked) -> fridayCheckboxandroidCheckedAttrChanged.onChange());
        this.saturdayCheckbox.setOnCheckedChangeListener((button, isChecked) -> saturdayCheckboxandroidCheckedAttrChanged.onChange());
        this.sundayCheckbox.setOnCheckedChangeListener((button, isChecked) -> sundayCheckboxandroidCheckedAttrChanged.onChange());
    }
    if ((dirtyFlags & 0x141L) != 0) {

        if (this.tuesdayCheckbox.isChecked() != weeksisTuesdayAndroidBoolean) this.tuesdayCheckbox.setChecked(weeksisTuesdayAndroidBoolean);
    }
    if ((dirtyFlags & 0x181L) != 0) {

        if (this.wednesdayCheckbox.isChecked() != weeksisWednesdayAndroidBoolean) this.wednesdayCheckbox.setChecked(weeksisWednesdayAndroidBoolean);
    }
    if ((dirtyFlags & 0x111L) != 0) {

        if (this.thursdayCheckbox.isChecked() != weeksisThursdayAndroidBoolean) this.thursdayCheckbox.setChecked(weeksisThursdayAndroidBoolean);
    }
    if ((dirtyFlags & 0x109L) != 0) {

        if (this.fridayCheckbox.isChecked() != weeksisFridayAndroidBoolean) this.fridayCheckbox.setChecked(weeksisFridayAndroidBoolean);
    }
    if ((dirtyFlags & 0x103L) != 0) {

        if (this.saturdayCheckbox.isChecked() != weeksisSaturdayAndroidBoolean) this.saturdayCheckbox.setChecked(weeksisSaturdayAndroidBoolean);
    }
    if ((dirtyFlags & 0x105L) != 0) {

        if (this.sundayCheckbox.isChecked() != weeksisSundayAndroidBoolean) this.sundayCheckbox.setChecked(weeksisSundayAndroidBoolean);
    }
  }

  // Called for the tuesday box; checking it clears all the other options.
  @Override
  public final void onEveryDayChanged(boolean callbackArg_0) {
    // Mirrors the monday listener for tuesday but takes the new state as an argument instead of
    // reading the box; tuesday's own id is 9.
    ReminderViewModel setAll = mWeekdays;

    if (setAll != null && setAll.tuesday != callbackArg_0) {
      setAll.tuesday = callbackArg_0;
      if (callbackArg_0) {
        setAll.saturday = false;
        setAll.sunday = false;
        setAll.friday = false;
        setAll.thursday = false;
        setAll.monday = false;
        setAll.wednesday = false;
        setAll.notifyPropertyChanged(8);
        setAll.notifyPropertyChanged(12);
        setAll.notifyPropertyChanged(13);
        setAll.notifyPropertyChanged(11);
        setAll.notifyPropertyChanged(7);
        setAll.notifyPropertyChanged(10);
      }
      setAll.notifyPropertyChanged(24);
      setAll.notifyPropertyChanged(9);
    }
  }
}
