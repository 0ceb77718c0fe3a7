package app.util;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * View binding of backup_and_restore_fragment (kind 6): the backup card and the info card.
 */
public final class LayoutBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View firstChild;
    public final View second;
    public final int kind;

    public LayoutBinding(LinearLayout rootView, MaterialCardView firstChild, MaterialCardView second, int kind) {
        this.rootView = rootView;
        this.firstChild = firstChild;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
