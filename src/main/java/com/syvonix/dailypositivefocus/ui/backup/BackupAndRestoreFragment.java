/*
 * Inflates the backup and restore screen, binds its two required cards, and attaches a
 * WatchAdClickListener to the binding's first card. The binding is held only between onCreateView
 * and onDestroyView. If either card is missing, inflation fails with an exception naming that
 * card's resource.
 */
package com.syvonix.dailypositivefocus.ui.backup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.advertiser.WatchAdClickListener;
import app.util.LayoutBinding;

import com.google.android.material.card.MaterialCardView;
import com.syvonix.dailypositiveaffirmations.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

public final class BackupAndRestoreFragment extends Fragment {
    public static final int $stable = 0;

    /**
     * The binding is non-null only while the view exists, and onDestroyView clears it.
     */
    public LayoutBinding binding;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");

        // The container is passed only for layout parameters and the view is not attached here;
        // the fragment manager attaches the returned root.
        View inflate = layoutInflater.inflate(R.layout.backup_and_restore_fragment, viewGroup, false);

        // missingId always holds the id being looked up, so the exception below names the first
        // missing card.
        int missingId = R.id.backupLayout;

        MaterialCardView backupLayout = (MaterialCardView) ViewBindings.findChildViewById(inflate, R.id.backupLayout);

        if (backupLayout != null) {

            missingId = R.id.infoViewLayout;

            MaterialCardView infoViewLayout = (MaterialCardView) ViewBindings.findChildViewById(inflate, R.id.infoViewLayout);

            if (infoViewLayout != null) {

                // The root is cast to LinearLayout, so the layout's root element must be a
                // LinearLayout.
                LayoutBinding backupAndRestoreBinding = new LayoutBinding((LinearLayout) inflate, backupLayout, infoViewLayout, 6);

                this.binding = backupAndRestoreBinding;

                LinearLayout root = backupAndRestoreBinding.getRoot();

                Intrinsics.checkNotNullExpressionValue(root, "binding.root");

                // The binding is read back from the field, and its firstChild card receives the
                // click listener, which holds a reference to this fragment.
                LayoutBinding backupAndRestoreBinding2 = this.binding;

                Intrinsics.checkNotNull(backupAndRestoreBinding2);

                ((MaterialCardView) backupAndRestoreBinding2.firstChild).setOnClickListener(new WatchAdClickListener(this, 1));

                return root;
            }

        }

        // This is reached only when a card is missing; missingId names the first one not found.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Clearing the field releases the destroyed view tree, and a later onCreateView builds a
        // fresh binding.
        this.binding = null;

    }

}
