/*
 * Mirrors the text-shadow preference for data binding. setTextShadow writes the preference only
 * when the new value differs from the stored one, then notifies bound views under property id 18
 * and tells the optional listener. The constructor calls it with the stored value, so creating the
 * model writes nothing and notifies no one.
 */
package app.model;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.ViewModel;

import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

import kotlin.jvm.internal.Intrinsics;
import app.util2.ApplicationSettingsKt;

public final class TextShadowViewModel extends ViewModel implements Observable {
   /**
    * Optional; it is called only when the stored value actually changes.
    */
   public ShadowListener listener;
   public final PropertyChangeRegistry callbacks = new PropertyChangeRegistry();

   public final void setTextShadow(boolean enabled) {
      // The equality guard means repeating the current value sends no notification.
      if (ApplicationSettingsKt.isUsingTextShadow(DailyPositiveFocusApplication.contextHelper.getAppContext()) != enabled) {
         ApplicationSettingsKt.saveBoolean(DailyPositiveFocusApplication.contextHelper.getAppContext(), "PREFERENCES_USE_TEXT_SHADOW", enabled);
         this.callbacks.notifyChange(this, 18);
         ShadowListener listener = this.listener;
         if (listener != null) {
            listener.onShadowChanged();
         }
      }
   }

   public TextShadowViewModel() {
      // Passes the value just read, so the guard in setTextShadow stops it from writing or
      // notifying.
      this.setTextShadow(ApplicationSettingsKt.isUsingTextShadow(DailyPositiveFocusApplication.contextHelper.getAppContext()));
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

   public interface ShadowListener {
      void onShadowChanged();
   }
}
