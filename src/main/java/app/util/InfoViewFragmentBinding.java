/*
 * Gathers the views of either of two layouts in one binding, with mId recording which constructor
 * filled it. The first constructor stores the dialog views and the mId it is given, leaving
 * nextButton, sheetClose and selectItemsList null. The second stores the list layout's three views
 * with mId 0 and leaves every dialog field null. Code reading a field should check mId, or null,
 * first; only the list layout has an inflate method here.
 */
package app.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syvonix.dailypositiveaffirmations.R;

/**
 * View binding shared (merged) by two layouts; mId tells which one built it:
 * 2 = the info dialog (InfoDialogFragment: close button, icon, title and three texts),
 * 0 = challenges_select_own_affirmations_fragment (SelectOwnAffirmationsFragment: list, next, close).
 * The fields of the other layout stay null.
 */
public final class InfoViewFragmentBinding implements ViewBinding {
    public final int mId;
    public final LinearLayout rootView;
    public final View closeButton;
    public final View helpIcon;
    public final View infoText;
    public final View infoText2;
    public final View infoText3;
    public final View infoTitle;
    public final MaterialButton nextButton;
    public final ImageButton sheetClose;
    public final RecyclerView selectItemsList;

    public InfoViewFragmentBinding(LinearLayout rootView, View closeButton, View helpIcon, View infoText, View infoText2,
            View infoText3, View infoTitle, int mId) {
        this.mId = mId;
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.helpIcon = helpIcon;
        this.infoText = infoText;
        this.infoText2 = infoText2;
        this.infoText3 = infoText3;
        this.infoTitle = infoTitle;
        this.nextButton = null;
        this.sheetClose = null;
        this.selectItemsList = null;
    }

    /**
     * Sets mId to 0 itself, while callers of the first constructor supply their own value.
     */
    public InfoViewFragmentBinding(LinearLayout rootView, MaterialButton nextButton, ImageButton sheetClose, RecyclerView selectItemsList) {
        this.mId = 0;
        this.rootView = rootView;
        this.closeButton = null;
        this.helpIcon = null;
        this.infoText = null;
        this.infoText2 = null;
        this.infoText3 = null;
        this.infoTitle = null;
        this.nextButton = nextButton;
        this.sheetClose = sheetClose;
        this.selectItemsList = selectItemsList;
    }

    public static InfoViewFragmentBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and without attaching, so the caller adds getRoot() to its
        // container. The root is cast to LinearLayout, and each child is looked up by id beneath
        // it, with findChildViewById giving null for an id it does not find.
        View root = inflater.inflate(R.layout.challenges_select_own_affirmations_fragment, null, false);
        return new InfoViewFragmentBinding((LinearLayout) root,
                ViewBindings.findChildViewById(root, R.id.nextButton),
                ViewBindings.findChildViewById(root, R.id.sheetClose),
                ViewBindings.findChildViewById(root, R.id.selectItemsList));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
