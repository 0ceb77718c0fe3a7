/*
 * Holds the selected someday task and its image list as LiveData for the task screens.
 * selectChallenge stores the id and, when the task exists, loads its images from the shared
 * database; reset clears the saving flag and image list and then selects id 0. visibleImageUris,
 * savingState and uploadingState are the same LiveData objects as imageUris, isSaving and
 * isUploading, so a write to one shows through the other. addImage and removeImage change the list
 * in place without setValue, so observers are not told about those edits.
 */
package app.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

import app.data.PositiveDatabaseHelper;
import app.data.SomedayTaskData;
import app.reminders.ReminderUtils;
import kotlin.jvm.internal.Intrinsics;
import app.theme.Affirmation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ChallengeImageViewModel extends ViewModel {
   public final MutableLiveData<Long> selectedChallengeId;
   public final MutableLiveData<List<Affirmation>> imageUris;
   public final MutableLiveData visibleImageUris;
   public final MutableLiveData<Boolean> isSaving;
   public final MutableLiveData savingState;
   public final MutableLiveData<Boolean> isUploading;
   public final MutableLiveData uploadingState;
   /** Set once the task's stored images are in imageUris (SomedayTaskInfoFragment). */
   public final MutableLiveData<Boolean> isLoaded = new MutableLiveData<>();

   /**
    * A null id is read as 0, and the result is whatever getSomedayTask returns for it, possibly
    * null.
    */
   public final SomedayTaskData getSelectedChallenge() {
      if (ReminderUtils.database == null) {
         ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getAppContext());
      }
      PositiveDatabaseHelper database = ReminderUtils.database;
      Long challengeId = this.selectedChallengeId.getValue();
      if (challengeId == null) {
         challengeId = 0L;
      }

      return database.getSomedayTask(challengeId);
   }

   public final void reset() {
      this.isSaving.setValue(Boolean.FALSE);
      // The list is nulled first, so after selectChallenge(0L) it stays null unless a task is
      // found for id 0.
      this.imageUris.setValue(null);
      this.selectChallenge(0L);
   }

   public final void selectChallenge(long challengeId) {
      this.selectedChallengeId.setValue(challengeId);
      if (ReminderUtils.database == null) {
         ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getAppContext());
      }
      PositiveDatabaseHelper database = ReminderUtils.database;
      SomedayTaskData task = database.getSomedayTask(challengeId);
      // When no task is found, imageUris keeps its previous value, so the old images remain
      // listed.
      if (task != null) {
         MutableLiveData<List<Affirmation>> imageUris = this.imageUris;
         if (ReminderUtils.database == null) {
            ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getAppContext());
         }
         PositiveDatabaseHelper imageDatabase = ReminderUtils.database;
         // Images are looked up by the task's created value, not by its id.
         imageUris.setValue(imageDatabase.getImageFiles(2, task.created));
      }
   }

   /**
    * Starts with id 0 and null image, saving and uploading values; the aliases are assigned right
    * after each LiveData so they share the same object.
    */
   public ChallengeImageViewModel() {
      MutableLiveData<Long> challengeIdData = new MutableLiveData<>();
      challengeIdData.setValue(0L);
      this.selectedChallengeId = challengeIdData;
      MutableLiveData<List<Affirmation>> imageUriData = new MutableLiveData<>();
      imageUriData.setValue(null);
      this.imageUris = imageUriData;
      this.visibleImageUris = this.imageUris;
      MutableLiveData<Boolean> savingData = new MutableLiveData<>();
      savingData.setValue(null);
      this.isSaving = savingData;
      this.savingState = this.isSaving;
      MutableLiveData<Boolean> uploadingData = new MutableLiveData<>();
      uploadingData.setValue(null);
      this.isUploading = uploadingData;
      this.uploadingState = this.isUploading;
   }

   /**
    * Returns null for a null or empty list, else element 0, which is the most recently added image
    * because addImage inserts at the front.
    */
   public final Affirmation getFirstImage() {
      Collection images = (Collection)this.visibleImageUris.getValue();
      boolean isEmpty;
      if (images != null && !images.isEmpty()) {
         isEmpty = false;
      } else {
         isEmpty = true;
      }

      if (isEmpty) {
         return null;
      } else {
         List list = (List)this.visibleImageUris.getValue();
         return list != null ? (Affirmation)list.get(0) : null;
      }
   }

   public final Boolean getSavingState() {
      return (Boolean)this.savingState.getValue();
   }

   public final List<Affirmation> getImages() {
      return (List)this.visibleImageUris.getValue();
   }

   /**
    * Removes by equals directly from the stored list; no setValue follows, so observers are not
    * notified.
    */
   public final void removeImage(Affirmation imageUri) {
      Intrinsics.checkNotNullParameter(imageUri, "imageUri");
      if (this.imageUris.getValue() == null) {
         return;
      }

      List<Affirmation> list = this.imageUris.getValue();
      if (list != null) {
         list.remove(imageUri);
      }
   }

   /**
    * The first add creates the list through setValue, which notifies observers; later adds insert
    * at index 0 in place without notifying.
    */
   public final void addImage(Affirmation imageUri) {
      if (this.imageUris.getValue() == null) {
         ArrayList newList = new ArrayList();
         this.imageUris.setValue(newList);
      }

      List<Affirmation> list = this.imageUris.getValue();
      if (list != null) {
         list.add(0, imageUri);
      }
   }

   /** Same as getSavingState (the task editor's name for it). */
   public final Boolean getReminderSaved() {
      return getSavingState();
   }

   /** Same as getImages. */
   public final List<Affirmation> getVisibleImageUris() {
      return getImages();
   }
}
