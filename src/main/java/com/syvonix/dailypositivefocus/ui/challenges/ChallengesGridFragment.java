/*
 * Shows every challenge type from ReminderUtils.getChallengeTypes() as a two-column grid under a
 * collapsing toolbar. onCreateView checks the required views, builds the binding, wraps each type
 * in a grid item with a selection action and hands the list to an AffirmationListAdapter.
 * onDestroyView detaches and releases that adapter, then drops the binding. The SelectionViewModel
 * is fetched from the activity-scoped provider in onViewCreated, so it is shared with other
 * fragments of the same activity and unavailable before then.
 */
package com.syvonix.dailypositivefocus.ui.challenges;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.syvonix.dailypositiveaffirmations.R;

import adapters.AffirmationListAdapter;
import app.challenges.ChallengeSelectAction;
import app.challenges.ChallengesGridAdapter;
import kotlin.jvm.internal.Intrinsics;
import app.ui.binding.ToolbarLayoutBinding;
import app.listeners3.ActionClickListener;
import items.ListItem;
import logging.Logger;
import app.model.SelectionViewModel;
import app.reminders.ReminderUtils;
import app.theme.ThemeBackgrounds;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

public final class ChallengesGridFragment extends Fragment {

    public static final int DEFAULT_VALUE = 0;
    public ToolbarLayoutBinding binding;
    public SelectionViewModel model;
    /**
     * Set in onCreateView and read through getAdapter(), which throws if the view was never
     * created.
     */
    public AffirmationListAdapter<ListItem<?>> adapter;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = getLayoutInflater().inflate(R.layout.challenges_grid_fragment, null, false);
        // Each missingId assignment precedes its lookup, so the thrown message names the first
        // view absent from the layout.
        int missingId = R.id.appBarLayout;
        if ((AppBarLayout) ViewBindings.findChildViewById(inflate, R.id.appBarLayout) != null) {
            missingId = R.id.challengesList;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.challengesList);
            if (recyclerView != null) {
                missingId = R.id.collapsing_toolbar;
                if ((CollapsingToolbarLayout) ViewBindings.findChildViewById(inflate, R.id.collapsing_toolbar) != null) {
                    missingId = R.id.collapsing_toolbar_image;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.collapsing_toolbar_image);
                    if (imageView != null) {
                        missingId = R.id.toolbar;
                        MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                        if (materialToolbar != null) {
                            binding = new ToolbarLayoutBinding((CoordinatorLayout) inflate, recyclerView, imageView, materialToolbar);
                            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                            // This is the screen width in dp. For example, 1080
                            // px at density 3.0 gives 360 dp.
                            float widthDp = displayMetrics.widthPixels / displayMetrics.density;
                            // Only widthPixels fills the %d placeholder. widthDp is appended to
                            // the format text itself.
                            Logger.debug("ChallengesGridFragment displayMetrics.widthPixels: %d, " + widthDp, displayMetrics.widthPixels);
                            // The tablet flag is read, but the grid always uses two columns.
                            if (displayMetrics.widthPixels >= 640 && !(widthDp <= 360.0f)) {
                                getResources().getBoolean(R.bool.isTablet);
                            }
                            // The column count is fixed at 2, so, for example, six challenge types
                            // fill three rows.
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 2);
                            ArrayList items = new ArrayList<>();
                            // Creates one grid item per type, in the order returned. Each item
                            // gets its own ChallengeSelectAction bound to this fragment, and
                            // intValue() unboxes the type.
                            for (Number types : (ArrayList<Number>) ReminderUtils.getChallengeTypes()) {
                                items.add(new ChallengesGridAdapter(types.intValue(), new ChallengeSelectAction(this)));
                            }
                            // Sets the FlexibleAdapter log tag before the adapter is created.
                            eu.davidea.flexibleadapter.FlexibleAdapter.useTag("chalGridAdapter");
                            AffirmationListAdapter<ListItem<?>> affirmationListAdapter = new AffirmationListAdapter<>(items, this, true);
                            affirmationListAdapter.setAnimateItems(true);
                            affirmationListAdapter.initialize();
                            adapter = affirmationListAdapter;
                            ToolbarLayoutBinding toolbarLayoutBinding = binding;
                            Intrinsics.checkNotNull(toolbarLayoutBinding);
                            toolbarLayoutBinding.recyclerView.setNestedScrollingEnabled(false);
                            ToolbarLayoutBinding fixedSizeBinding = binding;
                            Intrinsics.checkNotNull(fixedSizeBinding);
                            // Nested scrolling is turned off above. A fixed size tells the
                            // RecyclerView that adapter content changes do not change its own
                            // dimensions.
                            fixedSizeBinding.recyclerView.setHasFixedSize(true);
                            ToolbarLayoutBinding layoutManagerBinding = binding;
                            Intrinsics.checkNotNull(layoutManagerBinding);
                            layoutManagerBinding.recyclerView.setLayoutManager(gridLayoutManager);
                            ToolbarLayoutBinding adapterBinding = binding;
                            Intrinsics.checkNotNull(adapterBinding);
                            // getAdapter() returns the adapter assigned just above, so it cannot
                            // throw here.
                            adapterBinding.recyclerView.setAdapter(getAdapter());
                            ToolbarLayoutBinding iconBinding = binding;
                            Intrinsics.checkNotNull(iconBinding);
                            iconBinding.toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24);
                            ToolbarLayoutBinding navigationBinding = binding;
                            Intrinsics.checkNotNull(navigationBinding);
                            navigationBinding.toolbar.setNavigationOnClickListener(new ActionClickListener(this, 3));
                            Context context = requireContext();
                            ToolbarLayoutBinding imageBinding = binding;
                            Intrinsics.checkNotNull(imageBinding);
                            ImageView collapsingImage = imageBinding.iconView;
                            ThemeBackgrounds.setAppBarImage(context, true, collapsingImage);
                            ToolbarLayoutBinding rootBinding = binding;
                            Intrinsics.checkNotNull(rootBinding);
                            CoordinatorLayout view = rootBinding.root;
                            return view;
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // Teardown order matters. The adapter is detached and released, then the layout manager
        // and adapter are cleared while binding is still set, and only then is binding nulled.
        // Nulling binding first would fail the null checks. Clearing both keeps the RecyclerView
        // from holding the adapter beyond the view's life.
        getAdapter().removeListener(this);
        getAdapter().release();
        ToolbarLayoutBinding toolbarLayoutBinding = binding;
        Intrinsics.checkNotNull(toolbarLayoutBinding);
        toolbarLayoutBinding.recyclerView.setLayoutManager(null);
        ToolbarLayoutBinding adapterBinding = binding;
        Intrinsics.checkNotNull(adapterBinding);
        adapterBinding.recyclerView.setAdapter(null);
        binding = null;
        super.onDestroyView();
    }

    public final SelectionViewModel getModel() {
        SelectionViewModel selectionViewModel = this.model;
        if (selectionViewModel != null) {
            return selectionViewModel;
        }
        // Throws until onViewCreated assigns the model. The throw null line is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("model");
        throw null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Scoped to the host activity, so every fragment asking the same activity receives the
        // same SelectionViewModel instance.
        SelectionViewModel selectionViewModel = new ViewModelProvider(requireActivity()).get(SelectionViewModel.class);
        model = selectionViewModel;
    }

    public final AffirmationListAdapter<ListItem<?>> getAdapter() {
        AffirmationListAdapter affirmationListAdapter = this.adapter;
        if (affirmationListAdapter != null) {
            return affirmationListAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }
}
