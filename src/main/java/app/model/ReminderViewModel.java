package app.model;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Calendar;

import runtime.Intrinsics;

/**
 * Fields are plain, so binding observers learn of changes only when notifyChange is called.
 */
public final class ReminderViewModel extends ViewModel implements Observable {
   public boolean isSubscribed;
   public boolean hasSeenIntro;
   public boolean notificationsOn;
   public boolean hasRated;
   public boolean hasNotified;
   public boolean isAnimating;
   public boolean hasShownToday;
   public boolean isFirstLaunch;
   public final PropertyChangeRegistry callbacks = new PropertyChangeRegistry();
   public Calendar calendar = Calendar.getInstance();
   public boolean showFooter = true;
   public boolean reminderEnabled = true;

   public ReminderViewModel() {
      new MutableLiveData<>();
      new MutableLiveData<>();
   }

   @Override
   public final void a(Observable.OnPropertyChangedCallback callback) {
      Intrinsics.checkNotNullParameter(callback, "callback");
      this.callbacks.a(callback);
   }

   @Override
   public final void c(Observable.OnPropertyChangedCallback callback) {
      Intrinsics.checkNotNullParameter(callback, "callback");
      this.callbacks.g(callback);
   }

   /**
    * Call after changing a field, passing the binding property id of the field that changed.
    */
   public final void notifyChange(int propertyId) {
      this.callbacks.notifyChange(this, propertyId);
   }
}
