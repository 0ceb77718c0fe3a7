/*
 * Binds a ReminderViewModel to an alarm-creation layout, in both directions, through three check
 * boxes, two layouts and a label. onFieldChange turns each model property id into a dirty bit.
 * executeBindings later takes and clears those bits under a lock and refreshes only the views
 * whose mask overlaps them. User clicks go the other way: the three InverseBindingListeners write
 * one model flag each and notify the model, which feeds the same dirty-bit path. The three boxes
 * act as a mutually exclusive group, because checking one clears the other two flags in the model.
 */
package app.ui.binding;

import android.content.Context;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;
import app.model.ReminderViewModel;

public final class CreateAlarmBinding extends TimePickerBinding 	 {

    /**
     * Maps the ids of views that carry no binding expression to slots 7 through 18 of the array
     * that mapBindings fills. Slots 0 through 6 hold the tagged views this binding drives.
     */
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.infoViewLayout, 7);
        VIEW_IDS.put(R.id.infoView, 8);
        VIEW_IDS.put(R.id.fragment_createalarm_timePickerLayout, 9);
        VIEW_IDS.put(R.id.timePicker, 10);
        VIEW_IDS.put(R.id.fragment_createalarm_recurring_options, 11);
        VIEW_IDS.put(R.id.checkEveryDayLayout, 12);
        VIEW_IDS.put(R.id.checkMonLayout, 13);
        VIEW_IDS.put(R.id.checkTueLayout, 14);
        VIEW_IDS.put(R.id.repeatWeeklyLayout, 15);
        VIEW_IDS.put(R.id.imageView, 16);
        VIEW_IDS.put(R.id.repeatMonthlyLayout, 17);
        VIEW_IDS.put(R.id.dateView, 18);
    }

    /**
     * Dirty bits: 0x1 is the model itself (a new model or property id 0), 0x2 is id 22, 0x4 is id
     * 25, 0x8 is id 23, 0x10 is id 24, and 0x20 is a full rebind that also attaches the click
     * listeners. Each refresh block tests a mask of the bits its value depends on.
     */
    public long dirtyFlags = -1L;
    /**
     * Layout from slot 4, set VISIBLE while reminderEnabled is true and GONE otherwise.
     */
    public final LinearLayout weeklyLayout;
    /**
     * Layout from slot 6, set VISIBLE while hasShownToday is true and GONE otherwise.
     */
    public final LinearLayout monthlyLayout;

    public CreateAlarmBinding(DataBindingComponent bindingComponent, View rootView) {
        // Asks mapBindings for a 19-slot view array, filled from the layout's binding tags and
        // from VIEW_IDS, and hands it to the private constructor.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 19, null, VIEW_IDS));
    }

    private CreateAlarmBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // Passes the located views to the TimePickerBinding constructor in this order. The slot
        // numbers must stay in step with VIEW_IDS and with the layout's tags.
        super(bindingComponent, rootView, (MaterialCheckBox) bindings[1], (MaterialCheckBox) bindings[3], (MaterialCheckBox) bindings[2], (MaterialTextView) bindings[18], (MaterialCardView) bindings[17], (MaterialTextView) bindings[5], (MaterialCardView) bindings[15], (TimePicker) bindings[10]);
        LinearLayout layout = (LinearLayout) bindings[4];
        LinearLayout mLayout = (LinearLayout) bindings[6];
        // Clearing each tag removes the marker mapBindings used to find the view, so the tag is
        // free again.
        this.checkBox1.setTag(null);
        this.checkBox2.setTag(null);
        this.checkBox3.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        this.weeklyLayout = layout;
        this.weeklyLayout.setTag(null);
        this.monthlyLayout = mLayout;
        this.monthlyLayout.setTag(null);
        this.endLabel.setTag(null);
        // setRootTag ties the root view to this binding.
        setRootTag(rootView);
        synchronized(this) {
                // Starting with only the full-rebind bit makes the first pass refresh every view
                // and attach the listeners, since 0x20 is part of every mask below.
                this.dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Copies the bits and zeroes them while holding the lock. A change reported during this
        // pass then sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // With a null model every value keeps its default below, so the boxes end up unchecked,
        // both layouts GONE and the label text null.
        ReminderViewModel currentModel = this.weekdays;
        String textViewTextAndroidStringLabelEveryTextViewTextAndroidStringLabelMonShort = null;
        boolean weekdaysNotificationsOn = false;
        boolean currentModelHasShownToday = false;
        boolean currentModelReminderEnabled = false;
        int m_infoViewLayoutAndroidViewViewGONEM_infoViewLayoutAndroidViewViewVISIBLE = 0;
        int m_monthlyLayoutAndroidViewViewGONEMonthlyLayoutAndroidViewViewVISIBLE = 0;

        if ((dirtyFlags & 0x3fL) != 0) {


                // Mask 0x25 is the model bit 0x1, id 25 (0x4) or a full rebind (0x20). The result
                // drives checkBox3 and weeklyLayout.
                if ((dirtyFlags & 0x25L) != 0) {
                        if (currentModel != null) {
                            // read weekdays.reminderEnabled
                            currentModelReminderEnabled = currentModel.reminderEnabled;
                        }
                    if((dirtyFlags & 0x25L) != 0) {
                        if(currentModelReminderEnabled) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                        // read weekdays.reminderEnabled ? View.VISIBLE : View.GONE
                        m_infoViewLayoutAndroidViewViewGONEM_infoViewLayoutAndroidViewViewVISIBLE = ((currentModelReminderEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Mask 0x23 adds id 22 (0x2). notificationsOn drives checkBox1 only.
                if ((dirtyFlags & 0x23L) != 0) {

                        if (currentModel != null) {
                            // read weekdays.notificationsOn
                            weekdaysNotificationsOn = currentModel.notificationsOn;
                        }
                }
                // Mask 0x31 adds id 24 (0x10), which only the label depends on. Example: monday
                // false and tuesday true gives label_every followed by label_tue_short.
                if ((dirtyFlags & 0x31L) != 0) {
                        if (currentModel != null) {
                            // "every" followed by the short name of the first selected weekday
                            Context context = getRoot().getContext();
                            textViewTextAndroidStringLabelEveryTextViewTextAndroidStringLabelMonShort = context.getString(R.string.label_every);
                            // Only the first selected day, in Monday-to-Sunday order, is appended.
                            // With no day selected the text is label_every alone.
                            if (currentModel.monday) {
                                textViewTextAndroidStringLabelEveryTextViewTextAndroidStringLabelMonShort = textViewTextAndroidStringLabelEveryTextViewTextAndroidStringLabelMonShort + context.getString(R.string.label_mon_short);
                            } else if (currentModel.tuesday) {
                                textViewTextAndroidStringLabelEveryTextViewTextAndroidStringLabelMonShort = textViewTextAndroidStringLabelEveryTextViewTextAndroidStringLabelMonShort + context.getString(R.string.label_tue_short);
                            } else if (currentModel.wednesday) {
                                textViewTextAndroidStringLabelEveryTextViewTextAndroidStringLabelMonShort = textViewTextAndroidStringLabelEveryTextViewTextAndroidStringLabelMonShort + context.getString(R.string.label_wed_short);
                            } else if (currentModel.thursday) {
                                textViewTextAndroidStringLabelEveryTextViewTextAndroidStringLabelMonShort = textViewTextAndroidStringLabelEveryTextViewTextAndroidStringLabelMonShort + context.getString(R.string.label_thu_short);
                            } else if (currentModel.friday) {
                                textViewTextAndroidStringLabelEveryTextViewTextAndroidStringLabelMonShort = textViewTextAndroidStringLabelEveryTextViewTextAndroidStringLabelMonShort + context.getString(R.string.label_fri_short);
                            } else if (currentModel.saturday) {
                                textViewTextAndroidStringLabelEveryTextViewTextAndroidStringLabelMonShort = textViewTextAndroidStringLabelEveryTextViewTextAndroidStringLabelMonShort + context.getString(R.string.label_sat_short);
                            } else if (currentModel.sunday) {
                                textViewTextAndroidStringLabelEveryTextViewTextAndroidStringLabelMonShort = textViewTextAndroidStringLabelEveryTextViewTextAndroidStringLabelMonShort + context.getString(R.string.label_sun_short);
                            }
                        }
                }
                // Mask 0x29 adds id 23 (0x8). hasShownToday drives checkBox2 and monthlyLayout.
                if ((dirtyFlags & 0x29L) != 0) {
                        if (currentModel != null) {
                            // read weekdays.hasShownToday
                            currentModelHasShownToday = currentModel.hasShownToday;
                        }
                    if((dirtyFlags & 0x29L) != 0) {
                        if(currentModelHasShownToday) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                        // read weekdays.hasShownToday ? View.VISIBLE : View.GONE
                        m_monthlyLayoutAndroidViewViewGONEMonthlyLayoutAndroidViewViewVISIBLE = ((currentModelHasShownToday) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // Setting the box only when it differs avoids a needless setChecked. The listeners also
        // compare with the model, so a value written back from the model ends there instead of
        // looping.
        if ((dirtyFlags & 0x23L) != 0) {

            if (this.checkBox1.isChecked() != weekdaysNotificationsOn) this.checkBox1.setChecked(weekdaysNotificationsOn);
        }
        // Listeners are attached only on a full rebind, from the constructor or invalidateAll.
        // Each one reads its box and writes into whatever model is current at click time.
        if ((dirtyFlags & 0x20L) != 0) {

            this.checkBox1.setOnCheckedChangeListener((button, isChecked) -> everyDayListener.onChange());
            this.checkBox2.setOnCheckedChangeListener((button, isChecked) -> monListener.onChange());
            this.checkBox3.setOnCheckedChangeListener((button, isChecked) -> tueListener.onChange());
        }
        // Example: tueListener notifying id 23 sets bit 0x8, which matches this mask. checkBox2
        // and monthlyLayout refresh, while checkBox1's block (mask 0x23) is skipped.
        if ((dirtyFlags & 0x29L) != 0) {

            if (this.checkBox2.isChecked() != currentModelHasShownToday) this.checkBox2.setChecked(currentModelHasShownToday);
            this.monthlyLayout.setVisibility(m_monthlyLayoutAndroidViewViewGONEMonthlyLayoutAndroidViewViewVISIBLE);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            if (this.checkBox3.isChecked() != currentModelReminderEnabled) this.checkBox3.setChecked(currentModelReminderEnabled);
            this.weeklyLayout.setVisibility(m_infoViewLayoutAndroidViewViewGONEM_infoViewLayoutAndroidViewViewVISIBLE);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // only touch the label when its contents actually change
            MaterialTextView label = this.endLabel;
            CharSequence oldText = label.getText();
            // Goes on only when the references differ, and not when the new value is null and the
            // old text is empty.
            if (textViewTextAndroidStringLabelEveryTextViewTextAndroidStringLabelMonShort != oldText && (textViewTextAndroidStringLabelEveryTextViewTextAndroidStringLabelMonShort != null || oldText.length() != 0)) {
                if ((Object) textViewTextAndroidStringLabelEveryTextViewTextAndroidStringLabelMonShort instanceof Spanned) {
                    if (textViewTextAndroidStringLabelEveryTextViewTextAndroidStringLabelMonShort.equals(oldText)) {
                        return;
                    }
                } else {
                    // Compares character by character: null against non-null counts as a change,
                    // then a length mismatch, then the first differing char. Example: an old and
                    // new text of equal length and equal chars finds no change, so setText is
                    // skipped.
                    boolean contentsChanged = false;
                    if ((textViewTextAndroidStringLabelEveryTextViewTextAndroidStringLabelMonShort == null) != (oldText == null)) {
                        contentsChanged = true;
                    } else if (textViewTextAndroidStringLabelEveryTextViewTextAndroidStringLabelMonShort != null) {
                        int length = textViewTextAndroidStringLabelEveryTextViewTextAndroidStringLabelMonShort.length();
                        if (length != oldText.length()) {
                            contentsChanged = true;
                        } else {
                            for (int index = 0; index < length; index++) {
                                if (textViewTextAndroidStringLabelEveryTextViewTextAndroidStringLabelMonShort.charAt(index) != oldText.charAt(index)) {
                                    contentsChanged = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (!contentsChanged) {
                        // This return ends executeBindings. It skips nothing only because the
                        // label is the last step, so a step added below would be skipped whenever
                        // the label text is unchanged.
                        return;
                    }
                }
                label.setText(textViewTextAndroidStringLabelEveryTextViewTextAndroidStringLabelMonShort);
            }
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, which loses no work because 0x20 is in every mask and so
            // refreshes everything.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 70 is the only variable id handled. Any other id returns false, telling the caller this
        // layout does not use it.
        if (70 == variableId) {
            setWeekdays((ReminderViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any dirty bit is set, including right after construction.
            return dirtyFlags != 0;
        }
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the slot setWeekdays registers the model under, and no other slot is
        // registered.
        switch (localFieldId) {
            case 0 :
                return onChangeWeekdays((ReminderViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a model property id into its dirty bit and returns true so the framework schedules a
     * rebind. An unknown id returns false and marks nothing. Id 0 is treated as every property
     * changed.
     */
    private boolean onChangeWeekdays(ReminderViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
	/**
	 * Runs for checkBox1 and copies its state into notificationsOn only when it differs from the
	 * model, which stops a view-to-model-to-view loop. Checking it resets the calendar to the
	 * current time and clears the other two flags, notifying ids 25 and 23 so checkBox3 and
	 * checkBox2 uncheck. Id 5 matches no branch in onChangeWeekdays, so it sets no bit here.
	 */
	public InverseBindingListener everyDayListener = new InverseBindingListener() {
		@Override
		public final void onChange() {
			boolean checked = checkBox1.isChecked();
			ReminderViewModel model = CreateAlarmBinding.this.weekdays;
			if (model != null && model.notificationsOn != checked) {
				model.notificationsOn = checked;
				if (checked) {
					model.calendar.setTimeInMillis(System.currentTimeMillis());
					model.reminderEnabled = false;
					model.hasShownToday = false;
					model.notifyChanged(25);
					model.notifyChanged(23);
				}
				model.notifyChanged(5);
			}
		}
	};
	/**
	 * Follows the same pattern for checkBox2 and hasShownToday. Checking it clears notificationsOn
	 * and reminderEnabled and notifies ids 22 and 25. Id 23 then refreshes checkBox2 and
	 * monthlyLayout. Unlike the other two listeners, it leaves the calendar alone.
	 */
	public InverseBindingListener monListener = new InverseBindingListener() {
		@Override
		public final void onChange() {
			boolean checked = checkBox2.isChecked();
			ReminderViewModel model = CreateAlarmBinding.this.weekdays;
			if (model != null && model.hasShownToday != checked) {
				model.hasShownToday = checked;
				if (checked) {
					model.notificationsOn = false;
					model.reminderEnabled = false;
					model.notifyChanged(22);
					model.notifyChanged(25);
				}
				model.notifyChanged(23);
			}
		}
	};
	/**
	 * Follows the same pattern for checkBox3 and reminderEnabled. Example: with checkBox1 checked,
	 * checking checkBox3 sets notificationsOn false and notifies 22. That sets bit 0x2, and the
	 * next pass unchecks checkBox1.
	 */
	public InverseBindingListener tueListener = new InverseBindingListener() {
		@Override
		public final void onChange() {
			boolean checked = checkBox3.isChecked();
			ReminderViewModel model = CreateAlarmBinding.this.weekdays;
			if (model != null && model.reminderEnabled != checked) {
				model.reminderEnabled = checked;
				if (checked) {
					model.calendar.setTimeInMillis(System.currentTimeMillis());
					model.notificationsOn = false;
					model.hasShownToday = false;
					model.notifyChanged(22);
					model.notifyChanged(23);
				}
				model.notifyChanged(25);
			}
		}
	};
    @Override
    public final void setWeekdays(ReminderViewModel weekdays) {
        // The registration moves observation on local field 0 to the new model, so events from the
        // previous model stop reaching onFieldChange.
        updateRegistration(0, weekdays);
        this.weekdays = weekdays;
        synchronized(this) {
            // Bit 0x1 is in every model mask, so all model-driven views refresh. The listeners are
            // not reattached because 0x20 is not set.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
        requestRebind();
    }
}
