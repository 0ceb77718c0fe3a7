/*
 * Tracks which step of the review prompt is current and whether it was shown, starting at
 * DO_YOU_LIKE and false. usersChoice is assigned the same LiveData object as reviewState, so
 * observers of either see every change.
 */
package app.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ReviewPromptViewModel extends ViewModel {
   public MutableLiveData<ReviewState> reviewState;
   public MutableLiveData<Boolean> isReviewShown;
   /** The same LiveData as reviewState (the name some listeners use). */
   public MutableLiveData<ReviewState> usersChoice;

   public ReviewPromptViewModel() {
      this.reviewState = new MutableLiveData<>();
      this.reviewState.setValue(ReviewState.DO_YOU_LIKE);
      this.usersChoice = this.reviewState;
      this.isReviewShown = new MutableLiveData<>();
      this.isReviewShown.setValue(false);
   }

   /**
    * Compares the current value; a null value makes both checks return false.
    */
   public final boolean isDoYouLike() {
      return this.reviewState.getValue() == ReviewState.DO_YOU_LIKE;
   }

   public final boolean isWouldYouLikeToReview() {
      return this.reviewState.getValue() == ReviewState.WOULD_YOU_LIKE_TO_REVIEW;
   }

   /**
    * No transitions are defined here; other code sets these values through reviewState.
    */
   public static enum ReviewState {
      DO_YOU_LIKE,
      WOULD_YOU_LIKE_TO_REVIEW,
      WOULD_YOU_LIKE_TO_GIVE_FEEDBACK,
      NOT_NOW,
      NO_THANKS,
      GOOGLE_REVIEW,
      SHOW_EMAIL;
   }
}
