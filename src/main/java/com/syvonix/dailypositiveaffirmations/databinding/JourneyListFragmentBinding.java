/*
 * Holds the journal list screen's views, a RecyclerView of entries, an empty text and an add
 * button, under a ConstraintLayout root. Unlike the inflating bindings it has a public constructor
 * and no lookup of its own, so the caller must find each view and pass it in; getRoot returns the
 * stored root.
 */
package com.syvonix.dailypositiveaffirmations.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of journey_list_fragment (the journal list).
 */
public final class JourneyListFragmentBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final FloatingActionButton addEntryFab;
    public final MaterialTextView emptyView;
    public final RecyclerView journeyList;

    public JourneyListFragmentBinding(ConstraintLayout root, FloatingActionButton addEntryFab, MaterialTextView emptyView,
                                      RecyclerView journeyList) {
        this.root = root;
        this.addEntryFab = addEntryFab;
        this.emptyView = emptyView;
        this.journeyList = journeyList;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
