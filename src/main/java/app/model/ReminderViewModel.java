/*
 * Holds the editable state of a weekly reminder for data binding: one flag per weekday, enabled
 * and notification flags, a shown-today flag and a calendar. It implements Observable through a
 * PropertyChangeRegistry, but the setters only assign fields, so callers must call notifyChanged
 * or notifyPropertyChanged after changing them for bound views to refresh. resetState restores the
 * starting values and notifies every property at once. getSomedayReminder reads the stored
 * reminder from the shared database in ReminderUtils.database, creating it on first use.
 */
package app.model;

import android.content.Context;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Calendar;

import app.data.PositiveDatabaseHelper;
import app.reminders.ReminderUtils;
import app.someday.SomedayReminderData;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

import kotlin.jvm.internal.Intrinsics;

public final class ReminderViewModel extends ViewModel implements Observable {
   public boolean saturday;
   public boolean sunday;
   public boolean notificationsOn;
   public boolean wednesday;
   public boolean thursday;
   public boolean friday;
   public boolean hasShownToday;
   public boolean tuesday;
   public final PropertyChangeRegistry callbacks = new PropertyChangeRegistry();
   public Calendar calendar = Calendar.getInstance();
   /**
    * Monday and enabled start true, the same values resetState restores.
    */
   public boolean monday = true;
   public boolean reminderEnabled = true;

   public ReminderViewModel() {
      new MutableLiveData<>();
      new MutableLiveData<>();
   }

   @Override
   public final void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
      Intrinsics.checkNotNullParameter(callback, "callback");
      this.callbacks.add(callback);
   }

   @Override
   public final void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
      Intrinsics.checkNotNullParameter(callback, "callback");
      this.callbacks.remove(callback);
   }

   /**
    * propertyId is a data-binding property id; only the callbacks registered above are told.
    */
   public final void notifyPropertyChanged(int propertyId) {
      this.callbacks.notifyChange(this, propertyId);
   }

   /**
    * Back to the values of a new model (Monday and weekly on, everything else off), dated now.
    */
   public final void resetState(Context context) {
      monday = true;
      tuesday = false;
      wednesday = false;
      thursday = false;
      friday = false;
      saturday = false;
      sunday = false;
      notificationsOn = false;
      reminderEnabled = true;
      hasShownToday = false;
      // A new Calendar replaces the old one, so anyone holding the previous instance does not see
      // the new date.
      calendar = Calendar.getInstance();
      // Property id 0 tells data binding that all properties changed.
      this.callbacks.notifyChange(this, 0);
   }

   /**
    * The stored repeating someday reminder, or null when none is set.
    */
   public final SomedayReminderData getSomedayReminder(Context context) {
      // Creates the shared database helper on first use before reading from it.
      if (ReminderUtils.database == null) {
         ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getAppContext());
      }
      // Whatever the database returns is passed through unchanged, including null.
      return ReminderUtils.database.getSomedayReminder();
   }

   // Other names the someday screens use for the same members (aliases).

   public final boolean isMonday() {
      return monday;
   }

   /**
    * Setters like this one only assign the field; no change is sent to callbacks.
    */
   public final void setMonday(boolean value) {
      monday = value;
   }

   public final boolean isTuesday() {
      return tuesday;
   }

   public final void setTuesday(boolean value) {
      tuesday = value;
   }

   public final boolean isWednesday() {
      return wednesday;
   }

   public final void setWednesday(boolean value) {
      wednesday = value;
   }

   public final boolean isThursday() {
      return thursday;
   }

   public final void setThursday(boolean value) {
      thursday = value;
   }

   public final boolean isFriday() {
      return friday;
   }

   public final void setFriday(boolean value) {
      friday = value;
   }

   public final boolean isSaturday() {
      return saturday;
   }

   public final void setSaturday(boolean value) {
      saturday = value;
   }

   public final boolean isSunday() {
      return sunday;
   }

   public final void setSunday(boolean value) {
      sunday = value;
   }

   public final boolean isReminderEnabled() {
      return reminderEnabled;
   }

   public final void setReminderEnabled(boolean value) {
      reminderEnabled = value;
   }

   public final boolean isHasShownToday() {
      return hasShownToday;
   }

   public final void setHasShownToday(boolean value) {
      hasShownToday = value;
   }

   /**
    * Same as notifyPropertyChanged.
    */
   public final void notifyChanged(int propertyId) {
      notifyPropertyChanged(propertyId);
   }
}
