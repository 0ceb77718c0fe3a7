/*
 * Inflates or binds the frequency choice sheet: once per day, twice per day, and a close button.
 * The one-argument inflate delegates with no parent and no attaching. bind casts the root to
 * LinearLayout and finds the three children by ID without checking them, so any of those fields is
 * null when the layout lacks that ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.syvonix.dailypositiveaffirmations.R;

/**
 * View binding of challenges_select_frequency_fragment (once or twice a day).
 */
public final class SelectFrequencyBinding implements ViewBinding {
    public final LinearLayout root;
    public final MaterialCardView oncePerDay;
    public final MaterialCardView twoTimesPerDay;
    public final ImageButton sheetClose;

    public SelectFrequencyBinding(LinearLayout root, MaterialCardView oncePerDay, MaterialCardView twoTimesPerDay, ImageButton sheetClose) {
        this.root = root;
        this.oncePerDay = oncePerDay;
        this.twoTimesPerDay = twoTimesPerDay;
        this.sheetClose = sheetClose;
    }

    public static SelectFrequencyBinding inflate(LayoutInflater inflater) {
        // A null parent is allowed only because attachToParent is false, which keeps addView from
        // being called.
        return inflate(inflater, null, false);
    }

    public static SelectFrequencyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the parent supply layout params; the
        // root is added separately when attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.challenges_select_frequency_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SelectFrequencyBinding bind(View root) {
        // Unlike the other bindings with bind, this one has no missing-view check; a
        // non-LinearLayout root throws ClassCastException.
        return new SelectFrequencyBinding((LinearLayout) root,
                ViewBindings.findChildViewById(root, R.id.oncePerDay),
                ViewBindings.findChildViewById(root, R.id.twoTimesPerDay),
                ViewBindings.findChildViewById(root, R.id.sheetClose));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
