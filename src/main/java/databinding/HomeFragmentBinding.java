/*
 * Holds the home screen's views, which the caller creates and passes in one by one. There is no
 * inflate or bind here, so the caller alone decides which view fills each field and whether any is
 * null. All fields are public, and the root is exposed both as rootView and through getRoot.
 */
package databinding;

import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding of home_fragment (built by hand in HomeFragment.onCreateView).
 */
public final class HomeFragmentBinding implements ViewBinding {
    /**
     * The ScrollView is the whole screen, and getRoot returns this same object.
     */
    public final ScrollView rootView;
    public final MaterialButton actionAddNew1;
    public final MaterialButton actionAddNew2;
    public final MaterialButton actionAddNew3;
    public final MaterialButton actionAddNew4;
    public final TextView affirmationsTitle;
    public final MaterialCardView cardAffirmations;
    public final MaterialCardView cardJournal;
    public final MaterialCardView cardNewerStopDreaming;
    public final MaterialCardView cardPositiveQuestions;
    public final MaterialCardView challengeListLayout2;
    public final ShapeableImageView chooseHappiness;
    public final ImageButton closeButton;
    public final ShapeableImageView journalImage;
    public final ShapeableImageView neverStopDreaming;
    public final TextView positiveJourneyTitle;
    public final TextView positiveQuestionsTitle;
    public final TextView somedayTasksTitle;
    public final ShapeableImageView stayPositive;

    /**
     * Stores each argument without checking it, so a null argument stays a null field until first
     * use. The argument order must match the parameter list exactly. Several arguments share a
     * type, so swapping two MaterialButtons or two MaterialCardViews still compiles but wires the
     * wrong view.
     */
    public HomeFragmentBinding(ScrollView rootView, MaterialButton actionAddNew1, MaterialButton actionAddNew2, MaterialButton actionAddNew3, MaterialButton actionAddNew4, TextView affirmationsTitle, MaterialCardView cardAffirmations, MaterialCardView cardJournal, MaterialCardView cardNewerStopDreaming, MaterialCardView cardPositiveQuestions, MaterialCardView challengeListLayout2, ShapeableImageView chooseHappiness, ImageButton closeButton, ShapeableImageView journalImage, ShapeableImageView neverStopDreaming, TextView positiveJourneyTitle, TextView positiveQuestionsTitle, TextView somedayTasksTitle, ShapeableImageView stayPositive) {
        this.rootView = rootView;
        this.actionAddNew1 = actionAddNew1;
        this.actionAddNew2 = actionAddNew2;
        this.actionAddNew3 = actionAddNew3;
        this.actionAddNew4 = actionAddNew4;
        this.affirmationsTitle = affirmationsTitle;
        this.cardAffirmations = cardAffirmations;
        this.cardJournal = cardJournal;
        this.cardNewerStopDreaming = cardNewerStopDreaming;
        this.cardPositiveQuestions = cardPositiveQuestions;
        this.challengeListLayout2 = challengeListLayout2;
        this.chooseHappiness = chooseHappiness;
        this.closeButton = closeButton;
        this.journalImage = journalImage;
        this.neverStopDreaming = neverStopDreaming;
        this.positiveJourneyTitle = positiveJourneyTitle;
        this.positiveQuestionsTitle = positiveQuestionsTitle;
        this.somedayTasksTitle = somedayTasksTitle;
        this.stayPositive = stayPositive;
    }

    /**
     * Gives the fragment the ScrollView to return from onCreateView.
     */
    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}
