/*
 * Binds a ReminderSetupViewModel, in both directions, to a sheet of seven check boxes: one for
 * enabled and six for day flags from Monday to Saturday. onFieldChange turns each model property
 * id into a dirty bit. executeBindings takes and clears the bits under a lock and sets only the
 * boxes whose mask overlaps them. Clicks come back through the listeners attached on a full
 * rebind, which write one model flag each and notify the model, feeding the same path. When
 * isWeeklyTypeSelected is true, checking a day clears every other day and enabled.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.syvonix.dailypositiveaffirmations.R;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.model.ReminderSetupViewModel;
import callback.ListenerBinder;

public final class RecurringSheetBinding extends CheckboxFooterBinding 	implements ListenerBinder.ClickListener {

    /**
     * Slots 8 through 20 take views found by id. Slots 0 through 7 are the tagged root and the
     * seven check boxes.
     */
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.titleBackground, 8);
        VIEW_IDS.put(R.id.sheetClose, 9);
        VIEW_IDS.put(R.id.infoTitle, 10);
        VIEW_IDS.put(R.id.divider, 11);
        VIEW_IDS.put(R.id.repeatMonthlyLayout, 12);
        VIEW_IDS.put(R.id.checkMonLayout, 13);
        VIEW_IDS.put(R.id.checkTueLayout, 14);
        VIEW_IDS.put(R.id.checkEveryWedLayout, 15);
        VIEW_IDS.put(R.id.checkThuLayout, 16);
        VIEW_IDS.put(R.id.checkEveryFriLayout, 17);
        VIEW_IDS.put(R.id.checkSatLayout, 18);
        VIEW_IDS.put(R.id.checkEverySunLayout, 19);
        VIEW_IDS.put(R.id.nextChallenge, 20);
    }

    /**
     * Dirty bits: 0x1 is the model (new, or id 0), 0x2 is id 8 mondaySelected, 0x4 is id 12
     * tuesdaySelected, 0x8 is id 13 wednesdaySelected, 0x10 is id 11 thursdaySelected, 0x20 is id
     * 7 fridaySelected, 0x40 is id 9 saturdaySelected, 0x80 is id 10 enabled, and 0x100 is a full
     * rebind that also attaches the listeners.
     */
    public long dirtyFlags = -1L;
	/**
	 * Checked-change listener handed to checkbox2, built around this binding as its ClickListener.
	 */
	public final ListenerBinder clickHandler;

    public RecurringSheetBinding(DataBindingComponent bindingComponent, View rootView) {
        // mapBindings fills a 21-slot view array from the layout's tags and from VIEW_IDS.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 21, null, VIEW_IDS));
    }

    private RecurringSheetBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // The slot order here must match the CheckboxFooterBinding constructor's parameters and
        // the layout's tags.
        super(bindingComponent, rootView, (MaterialCheckBox) bindings[5], (MaterialCheckBox) bindings[6], (MaterialCheckBox) bindings[7], (MaterialCheckBox) bindings[4], (MaterialCheckBox) bindings[3], (MaterialCheckBox) bindings[1], (MaterialCheckBox) bindings[2], (View) bindings[11], (MaterialButton) bindings[20], (ImageButton) bindings[9]);
        // Clearing each tag frees the marker mapBindings used to locate the box.
        this.checkbox1.setTag(null);
        this.checkbox2.setTag(null);
        this.checkbox3.setTag(null);
        this.checkbox4.setTag(null);
        this.checkbox5.setTag(null);
        this.checkbox6.setTag(null);
        this.checkbox7.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        setRootTag(rootView);
        // Created before the first rebind is requested, because the full pass hands this object to
        // checkbox2.
        this.clickHandler = new ListenerBinder(this);
        synchronized(this) {
                // 0x100 lies in every mask, so the first pass sets each box and attaches all
                // listeners.
                this.dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Copies and zeroes the bits under the lock, so changes reported during the pass set new
        // bits for a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // With a null model every value stays false, so every box ends unchecked.
        ReminderSetupViewModel currentModel = this.alarm;
        boolean alarmWednesdaySelected = false;
        boolean alarmTuesdaySelected = false;
        boolean alarmFridaySelected = false;
        boolean alarmMondaySelected = false;
        boolean alarmThursdaySelected = false;
        boolean alarmSaturdaySelected = false;
        boolean alarmEnabled = false;

        if ((dirtyFlags & 0x1ffL) != 0) {

                // Each mask is the model bit 0x1, the full bit 0x100 and the property's own bit.
                // Here 0x109 adds 0x8 for id 13.
                if ((dirtyFlags & 0x109L) != 0) {
                        if (currentModel != null) {
                            // read alarm.wednesdaySelected
                            alarmWednesdaySelected = currentModel.wednesdaySelected;
                        }
                }
                if ((dirtyFlags & 0x105L) != 0) {
                        if (currentModel != null) {
                            // read alarm.tuesdaySelected
                            alarmTuesdaySelected = currentModel.tuesdaySelected;
                        }
                }
                if ((dirtyFlags & 0x121L) != 0) {
                        if (currentModel != null) {
                            // read alarm.fridaySelected
                            alarmFridaySelected = currentModel.fridaySelected;
                        }
                }
                if ((dirtyFlags & 0x103L) != 0) {
                        if (currentModel != null) {
                            // read alarm.mondaySelected
                            alarmMondaySelected = currentModel.mondaySelected;
                        }
                }
                if ((dirtyFlags & 0x111L) != 0) {
                        if (currentModel != null) {
                            // read alarm.thursdaySelected
                            alarmThursdaySelected = currentModel.thursdaySelected;
                        }
                }
                if ((dirtyFlags & 0x141L) != 0) {
                        if (currentModel != null) {
                            // read alarm.saturdaySelected
                            alarmSaturdaySelected = currentModel.saturdaySelected;
                        }
                }
                if ((dirtyFlags & 0x181L) != 0) {
                        if (currentModel != null) {
                            // read alarm.enabled
                            alarmEnabled = currentModel.enabled;
                        }
                }
        }
        // CompoundButtonBindingAdapter.setChecked calls setChecked only when the box differs. Box
        // mapping: checkbox1 friday, checkbox2 saturday, checkbox3 enabled, checkbox4 thursday,
        // checkbox5 wednesday, checkbox6 monday, checkbox7 tuesday.
        if ((dirtyFlags & 0x121L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.checkbox1, alarmFridaySelected);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // Listeners are attached only on a full rebind. checkbox2 gets a plain checked-change
            // listener. The others get inverse listeners that copy the box's state into the model
            // flag that box displays.
            CompoundButtonBindingAdapter.setListeners(this.checkbox1, null, everyDayListener);
            CompoundButtonBindingAdapter.setListeners(this.checkbox2, clickHandler, null);
            CompoundButtonBindingAdapter.setListeners(this.checkbox3, null, modeListener);
            CompoundButtonBindingAdapter.setListeners(this.checkbox4, null, monListener);
            CompoundButtonBindingAdapter.setListeners(this.checkbox5, null, tueListener);
            CompoundButtonBindingAdapter.setListeners(this.checkbox6, null, wedListener);
            CompoundButtonBindingAdapter.setListeners(this.checkbox7, null, thuListener);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.checkbox2, alarmSaturdaySelected);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.checkbox3, alarmEnabled);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.checkbox4, alarmThursdaySelected);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.checkbox5, alarmWednesdaySelected);
        }
        if ((dirtyFlags & 0x103L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.checkbox6, alarmMondaySelected);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.checkbox7, alarmTuesdaySelected);
        }
    }
    @Override
    public final void onEveryDayChanged(boolean callbackArg_0) {
        ReminderSetupViewModel alarm = this.alarm;
        if (alarm != null && alarm.saturdaySelected != callbackArg_0) {
            alarm.saturdaySelected = callbackArg_0;
            if (callbackArg_0) {
                alarm.unscheduled = false;
                alarm.notifyChange(5);
                // in single-selection mode checking one day clears the others
                if (alarm.isWeeklyTypeSelected()) {
                    alarm.mondaySelected = false;
                    alarm.tuesdaySelected = false;
                    alarm.wednesdaySelected = false;
                    alarm.thursdaySelected = false;
                    alarm.fridaySelected = false;
                    alarm.enabled = false;
                    alarm.notifyChange(8);
                    alarm.notifyChange(12);
                    alarm.notifyChange(13);
                    alarm.notifyChange(11);
                    alarm.notifyChange(7);
                    alarm.notifyChange(10);
                }
            }
            alarm.notifyChange(9);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any dirty bit is set, including straight after construction.
            return dirtyFlags != 0;
        }
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, by setAlarm.
        switch (localFieldId) {
            case 0 :
                return onChangeAlarm((ReminderSetupViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id into its dirty bit and returns true so the framework schedules a rebind.
     * An unknown id returns false and marks nothing. Id 0 means every property.
     */
    private boolean onChangeAlarm(ReminderSetupViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
	/**
	 * Runs for checkbox1 and fridaySelected, and the differ test stops an echo from the model.
	 * Example: in weekly mode with mondaySelected true, checking checkbox1 sets fridaySelected
	 * true and mondaySelected false. Notifying id 8 sets bit 0x2, so the next pass matches mask
	 * 0x103 and unchecks checkbox6.
	 */
	public InverseBindingListener everyDayListener = new InverseBindingListener() {
		@Override
		public final void onChange() {
			boolean checked = checkbox1.isChecked();
			ReminderSetupViewModel alarm = RecurringSheetBinding.this.alarm;
			if (alarm != null && alarm.fridaySelected != checked) {
				alarm.fridaySelected = checked;
				if (checked) {
					alarm.unscheduled = false;
					alarm.notifyChange(5);
					if (alarm.isWeeklyTypeSelected()) {
						alarm.mondaySelected = false;
						alarm.tuesdaySelected = false;
						alarm.wednesdaySelected = false;
						alarm.thursdaySelected = false;
						alarm.saturdaySelected = false;
						alarm.enabled = false;
						alarm.notifyChange(8);
						alarm.notifyChange(12);
						alarm.notifyChange(13);
						alarm.notifyChange(11);
						alarm.notifyChange(9);
						alarm.notifyChange(10);
					}
				}
				alarm.notifyChange(7);
			}
		}
	};
	/**
	 * Hands checkbox3's state to setEnabled. Unlike the day listeners, it does not compare with
	 * the model before calling.
	 */
	public InverseBindingListener modeListener = new InverseBindingListener() {
		@Override
		public final void onChange() {
			boolean checked = checkbox3.isChecked();
			ReminderSetupViewModel alarm = RecurringSheetBinding.this.alarm;
			if (alarm != null) {
				alarm.setEnabled(checked);
			}
		}
	};
	/**
	 * Follows the same pattern for checkbox4 and thursdaySelected, notifying id 11 last so
	 * checkbox4 refreshes.
	 */
	public InverseBindingListener monListener = new InverseBindingListener() {
		@Override
		public final void onChange() {
			boolean checked = checkbox4.isChecked();
			ReminderSetupViewModel alarm = RecurringSheetBinding.this.alarm;
			if (alarm != null && alarm.thursdaySelected != checked) {
				alarm.thursdaySelected = checked;
				if (checked) {
					alarm.unscheduled = false;
					alarm.notifyChange(5);
					if (alarm.isWeeklyTypeSelected()) {
						alarm.mondaySelected = false;
						alarm.tuesdaySelected = false;
						alarm.wednesdaySelected = false;
						alarm.fridaySelected = false;
						alarm.saturdaySelected = false;
						alarm.enabled = false;
						alarm.notifyChange(8);
						alarm.notifyChange(12);
						alarm.notifyChange(13);
						alarm.notifyChange(7);
						alarm.notifyChange(9);
						alarm.notifyChange(10);
					}
				}
				alarm.notifyChange(11);
			}
		}
	};
	/**
	 * Follows the same pattern for checkbox5 and wednesdaySelected, notifying id 13 last.
	 */
	public InverseBindingListener tueListener = new InverseBindingListener() {
		@Override
		public final void onChange() {
			boolean checked = checkbox5.isChecked();
			ReminderSetupViewModel alarm = RecurringSheetBinding.this.alarm;
			if (alarm != null && alarm.wednesdaySelected != checked) {
				alarm.wednesdaySelected = checked;
				if (checked) {
					alarm.unscheduled = false;
					alarm.notifyChange(5);
					if (alarm.isWeeklyTypeSelected()) {
						alarm.mondaySelected = false;
						alarm.tuesdaySelected = false;
						alarm.thursdaySelected = false;
						alarm.fridaySelected = false;
						alarm.saturdaySelected = false;
						alarm.enabled = false;
						alarm.notifyChange(8);
						alarm.notifyChange(12);
						alarm.notifyChange(11);
						alarm.notifyChange(7);
						alarm.notifyChange(9);
						alarm.notifyChange(10);
					}
				}
				alarm.notifyChange(13);
			}
		}
	};
	/**
	 * Follows the same pattern for checkbox6 and mondaySelected, notifying id 8 last.
	 */
	public InverseBindingListener wedListener = new InverseBindingListener() {
		@Override
		public final void onChange() {
			boolean checked = checkbox6.isChecked();
			ReminderSetupViewModel alarm = RecurringSheetBinding.this.alarm;
			if (alarm != null && alarm.mondaySelected != checked) {
				alarm.mondaySelected = checked;
				if (checked) {
					alarm.unscheduled = false;
					alarm.notifyChange(5);
					if (alarm.isWeeklyTypeSelected()) {
						alarm.tuesdaySelected = false;
						alarm.wednesdaySelected = false;
						alarm.thursdaySelected = false;
						alarm.fridaySelected = false;
						alarm.saturdaySelected = false;
						alarm.enabled = false;
						alarm.notifyChange(12);
						alarm.notifyChange(13);
						alarm.notifyChange(11);
						alarm.notifyChange(7);
						alarm.notifyChange(9);
						alarm.notifyChange(10);
					}
				}
				alarm.notifyChange(8);
			}
		}
	};
	/**
	 * Follows the same pattern for checkbox7 and tuesdaySelected, notifying id 12 last.
	 */
	public InverseBindingListener thuListener = new InverseBindingListener() {
		@Override
		public final void onChange() {
			boolean checked = checkbox7.isChecked();
			ReminderSetupViewModel alarm = RecurringSheetBinding.this.alarm;
			if (alarm != null && alarm.tuesdaySelected != checked) {
				alarm.tuesdaySelected = checked;
				if (checked) {
					alarm.unscheduled = false;
					alarm.notifyChange(5);
					if (alarm.isWeeklyTypeSelected()) {
						alarm.mondaySelected = false;
						alarm.wednesdaySelected = false;
						alarm.thursdaySelected = false;
						alarm.fridaySelected = false;
						alarm.saturdaySelected = false;
						alarm.enabled = false;
						alarm.notifyChange(8);
						alarm.notifyChange(13);
						alarm.notifyChange(11);
						alarm.notifyChange(7);
						alarm.notifyChange(9);
						alarm.notifyChange(10);
					}
				}
				alarm.notifyChange(12);
			}
		}
	};
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs; 0x100 is in every mask, so every box refreshes anyway.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 70 is accepted. Other ids return false to show the layout does not use
        // them.
        if (variableId == 70) {
            setAlarm((ReminderSetupViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setAlarm(ReminderSetupViewModel alarm) {
        // Moves observation on local field 0 to the new model, so the old model's events no longer
        // reach onFieldChange.
        updateRegistration(0, alarm);
        this.alarm = alarm;
        synchronized(this) {
            // 0x1 is in every mask, so all boxes refresh. The listeners stay as they are because
            // 0x100 is not set.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
        requestRebind();
    }
}
