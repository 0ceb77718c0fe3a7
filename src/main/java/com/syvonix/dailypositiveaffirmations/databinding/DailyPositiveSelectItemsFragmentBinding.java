/*
 * Inflates the item selection screen and binds its info text and selection list under a
 * LinearLayout root. inflate checks infoView and then selectItemsList, and throws a
 * NullPointerException naming the first one missing. The constructor is private, so inflate is the
 * only way in.
 */
package com.syvonix.dailypositiveaffirmations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvonix.dailypositiveaffirmations.R;

/**
 * View binding of daily_positive_select_items_fragment (questions of one type to pick).
 */
public final class DailyPositiveSelectItemsFragmentBinding implements ViewBinding {
    private final LinearLayout root;
    public final TextView infoView;
    public final RecyclerView selectItemsList;

    private DailyPositiveSelectItemsFragmentBinding(LinearLayout root, TextView infoView, RecyclerView selectItemsList) {
        this.root = root;
        this.infoView = infoView;
        this.selectItemsList = selectItemsList;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DailyPositiveSelectItemsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root comes back unattached for the caller to place.
        View root = inflater.inflate(R.layout.daily_positive_select_items_fragment, null, false);
        // id is advanced before each lookup, so the exception below names the view that failed.
        int id = R.id.infoView;
        TextView infoView = ViewBindings.findChildViewById(root, id);
        if (infoView != null) {
            id = R.id.selectItemsList;
            RecyclerView selectItemsList = ViewBindings.findChildViewById(root, id);
            if (selectItemsList != null) {
                return new DailyPositiveSelectItemsFragmentBinding((LinearLayout) root, infoView, selectItemsList);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
