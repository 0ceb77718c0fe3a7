/*
 * Lists the affirmation challenge entries of one challenge group, newest first, with each entry
 * under a header for its date. onCreateView binds the list and the empty text, and reads the group
 * id from ChallengeReminderViewModel. It then queries affirmationChallenges, turns each row into
 * AffirmationChallengeData, and wraps each one in an AffirmationChallengeItem that shares a header
 * with the other rows of the same date label. The adapter is created on the first view and reused
 * after that, getting a fresh data set each time the view is rebuilt. Tapping an entry opens
 * NotificationActivity with that entry's date, and onDestroyView detaches listeners and the
 * adapter before dropping the binding.
 */
package com.syvonix.dailypositivefocus.ui.challenges;

import adapters.AffirmationListAdapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.AffirmationsChallengeBinding;
import app.challenges.AffirmationChallengeItem;
import app.challenges.HiltChallengeFragment;
import app.data.AffirmationChallengeData;
import app.data.PositiveDatabaseHelper;
import app.model.ChallengeReminderViewModel;
import app.reminders.ReminderUtils;
import app.someday.SomedayTaskHeaderItem;
import app.ui.actions.ActionRunnable;

import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;
import com.syvonix.dailypositivefocus.MainActivity;
import com.syvonix.dailypositivefocus.notifications.NotificationActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import items.ListItem;

import logging.Logger;

import androidx.viewbinding.ViewBindings;

public final class AffirmationChallengeFragment extends HiltChallengeFragment implements AffirmationListAdapter.ItemClickListener {
    public static final int $stable = 0;
    /**
     * ViewModelLazy resolves the view model on the first getValue, using the store and factory
     * returned by the two supplier lambdas, and returns the same instance after that.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ChallengeReminderViewModel.class), new ViewModelStoreSupplier(this), new ViewModelFactorySupplier(this));
    public AffirmationsChallengeBinding binding;
    /**
     * The adapter is created on the first onCreateView and kept when the view is recreated; later
     * calls only swap its data, and getAdapter throws if it is read before creation.
     */
    public AffirmationListAdapter<ListItem<?>> adapter;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");

        LayoutInflater layoutInflater2 = getLayoutInflater();

        // The fragment's own inflater is used, not the parameter, with no parent, and the returned
        // root is attached by the fragment manager.
        View inflate = layoutInflater2.inflate(R.layout.affirmations_challenge_fragment, null, false);

        // missingId always holds the id being looked up, so the exception below names the first
        // missing view.
        int missingId = R.id.affirmationsList;

        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.affirmationsList);

        if (recyclerView != null) {

            missingId = R.id.empty_view;

            MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.empty_view);

            if (materialTextView != null) {

                ConstraintLayout root = (ConstraintLayout) inflate;

                // The root is cast to ConstraintLayout, so the layout's root element must be a
                // ConstraintLayout.
                this.binding = new AffirmationsChallengeBinding(root, recyclerView, materialTextView, 7);

                // items receives one list item per row in query order, and hashMap maps each
                // formatted date label to the single header shared by that label's rows.
                ArrayList items = new ArrayList();

                HashMap hashMap = new HashMap();

                if (ReminderUtils.database == null) {

                    Context appContext = DailyPositiveFocusApplication.contextHelper.getAppContext();

                    ReminderUtils.database = new PositiveDatabaseHelper(appContext);

                }

                PositiveDatabaseHelper positiveDatabaseHelper = ReminderUtils.database;

                Intrinsics.checkNotNull(positiveDatabaseHelper);

                // The group id from the view model decides which challenge rows are loaded.
                long reminderId = ((ChallengeReminderViewModel) viewModel.getValue()).reminderId;

                SQLiteDatabase sQLiteDatabase = positiveDatabaseHelper.getReadableDatabase();

                ArrayList arrayList2 = new ArrayList();

                // Rows come back ordered by challengeDate with the largest value first, and the
                // group id is placed into the SQL text as a number.
                Cursor cursor = sQLiteDatabase.rawQuery("select * from affirmationChallenges where challengeGroup=" + reminderId + "  ORDER BY challengeDate DESC", null);

                if (cursor != null) {

                    Logger.log("getActiveAlarms count: %d", Integer.valueOf(cursor.getCount()));

                    // For an empty result, moveToNext returns false at once, so arrayList2 stays
                    // empty and the empty text is shown.
                    while (cursor.moveToNext()) {

                        String challengeStrings = cursor.getString(cursor.getColumnIndex("challengeStrings"));

                        String dateStamp = cursor.getString(cursor.getColumnIndex("challengeDateStamp"));

                        int type = cursor.getInt(cursor.getColumnIndex("type"));

                        long date = cursor.getLong(cursor.getColumnIndex("challengeDate"));

                        long challengeGroup = cursor.getLong(cursor.getColumnIndex("challengeGroup"));

                        int background = cursor.getInt(cursor.getColumnIndex("background"));

                        // A null dateStamp or challengeStrings value makes these checks throw, so
                        // both columns must be non-null in every row of the group.
                        Intrinsics.checkNotNullExpressionValue(dateStamp, "dateStamp");

                        Intrinsics.checkNotNullExpressionValue(challengeStrings, "strings");

                        // Each row stores its affirmation texts as one string, which is parsed
                        // here into a list.
                        List ins = ReminderUtils.parseStringList(challengeStrings);

                        arrayList2.add(new AffirmationChallengeData(challengeGroup, date, type, background, dateStamp, ins));

                    }

                }

                // The cursor is closed before items are built, because every row has already been
                // copied into arrayList2.
                if (cursor != null) {

                    cursor.close();

                }

                for (AffirmationChallengeData affirmationChallengeData : (ArrayList<AffirmationChallengeData>) arrayList2) {

                    // Entries whose dates format to the same label share one header; for example,
                    // rows dated A, A and B produce header HA for the first two items and header
                    // HB for the third.
                    String dateLabel = ReminderUtils.formatDate(affirmationChallengeData.date);

                    SomedayTaskHeaderItem someTasks;

                    // A new header is made when the label is unseen or maps to null; otherwise the
                    // existing header is reused.
                    if (!hashMap.containsKey(dateLabel) || hashMap.get(dateLabel) == null) {

                        someTasks = new SomedayTaskHeaderItem(dateLabel);
                    } else {

                        someTasks = (SomedayTaskHeaderItem) hashMap.get(dateLabel);

                    }

                    Intrinsics.checkNotNull(someTasks);

                    // Putting an existing label again only re-stores the same header object.
                    hashMap.put(dateLabel, someTasks);

                    items.add(new AffirmationChallengeItem(someTasks, affirmationChallengeData));

                }

                if (adapter == null) {

                    // This sets the tag the library uses in its log output, before the adapter is
                    // constructed.
                    eu.davidea.flexibleadapter.FlexibleAdapter.useTag("affisAdapter");

                    // This fragment is passed as the click listener, which routes taps to
                    // onItemClick.
                    AffirmationListAdapter<ListItem<?>> adapter = new AffirmationListAdapter<>(items, this, false);

                    adapter.setAnimateChanges(true);

                    // Header items are made visible, so every date label appears above its
                    // entries.
                    adapter.showAllHeaders();

                    this.adapter = adapter;

                    // The field was just assigned, so getAdapter returns the new adapter here and
                    // does not throw.
                    getAdapter().refresh();

                } else {

                    // On a recreated view, the fragment registers itself as listener again, and
                    // the rows just queried replace the adapter's previous items.
                    getAdapter().addListener(this);

                    getAdapter().updateDataSet(items);

                }

                // requireContext throws if the fragment is not attached, so both this call and the
                // one below fail before any layout work.
                requireContext();

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());

                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

                // The list in firstChild gets a vertical layout manager and then the adapter.
                AffirmationsChallengeBinding affirmationsChallengeBinding = this.binding;

                Intrinsics.checkNotNull(affirmationsChallengeBinding);

                ((RecyclerView) affirmationsChallengeBinding.firstChild).setLayoutManager(linearLayoutManager);

                AffirmationsChallengeBinding affirmationsChallengeBinding2 = this.binding;

                Intrinsics.checkNotNull(affirmationsChallengeBinding2);

                ((RecyclerView) affirmationsChallengeBinding2.firstChild).setAdapter(getAdapter());

                // The empty text is VISIBLE only when getMainItemCount() returns 0, and GONE otherwise.
                AffirmationsChallengeBinding affirmationsChallengeBinding3 = this.binding;

                Intrinsics.checkNotNull(affirmationsChallengeBinding3);

                ((MaterialTextView) affirmationsChallengeBinding3.secondChild).setVisibility(getAdapter().getMainItemCount() != 0 ? View.GONE : View.VISIBLE);

                // A journey challenge swaps the empty text for a journey-specific message; other
                // challenges keep the text from the layout.
                ChallengeReminderViewModel reminderViewModel = (ChallengeReminderViewModel) viewModel.getValue();

                if (reminderViewModel.isJourneyChallenge()) {

                    AffirmationsChallengeBinding affirmationsChallengeBinding4 = this.binding;

                    Intrinsics.checkNotNull(affirmationsChallengeBinding4);

                    ((MaterialTextView) affirmationsChallengeBinding4.secondChild).setText(getString(R.string.label_no_journey_entries_in_challenge));

                }

                // A parcel saved under adapterPosition is handed to an ActionRunnable posted to
                // the list, so it runs after onCreateView has finished setting the list up.
                if (bundle != null) {

                    Parcelable parcelable = bundle.getParcelable("adapterPosition");

                    if (parcelable != null) {

                        AffirmationsChallengeBinding affirmationsChallengeBinding5 = this.binding;

                        Intrinsics.checkNotNull(affirmationsChallengeBinding5);

                        ((RecyclerView) affirmationsChallengeBinding5.firstChild).post(new ActionRunnable(this, parcelable, 3));
                    }

                }

                AffirmationsChallengeBinding affirmationsChallengeBinding6 = this.binding;

                Intrinsics.checkNotNull(affirmationsChallengeBinding6);

                ConstraintLayout root1 = affirmationsChallengeBinding6.root;

                Intrinsics.checkNotNullExpressionValue(root1, "binding.root");

                return root1;
            }

        }

        // This is reached only when the list or the empty text view is missing; missingId names
        // the first one not found.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));

    }

    @Override
    public final void onDestroyView() {

        // The binding must still be set here; the listeners are cleared and the adapter is
        // released and detached before the binding is dropped.
        AffirmationsChallengeBinding affirmationsChallengeBinding = this.binding;

        Intrinsics.checkNotNull(affirmationsChallengeBinding);

        ((MaterialTextView) affirmationsChallengeBinding.secondChild).setOnClickListener(null);

        FragmentActivity activity = requireActivity();

        // The add button belongs to MainActivity, so its listener is cleared only when this
        // fragment is hosted there.
        if (activity instanceof MainActivity) {

            ((MainActivity) activity).getAddFab().setOnClickListener(null);

        }

        getAdapter().release();

        AffirmationsChallengeBinding affirmationsChallengeBinding2 = this.binding;

        Intrinsics.checkNotNull(affirmationsChallengeBinding2);

        ((RecyclerView) affirmationsChallengeBinding2.firstChild).setAdapter(null);

        this.binding = null;

        // The superclass runs last, after this fragment has let go of its views.
        super.onDestroyView();

    }

    @Override
    public final boolean onItemClick(int n) {

        // The item at position n is read; a null or header item fails the instanceof test below,
        // and the method returns false.
        ListItem item = getAdapter().getItem(n);

        // Any exception from building the intent or starting the activity is caught, and the tap
        // is reported as not handled.
        try {

            if (item instanceof AffirmationChallengeItem) {

                Intent intent = new Intent(getContext(), NotificationActivity.class);

                // The extra carries the long challenge date of the tapped entry.
                intent.putExtra("INTENT_EXTRA_AFFIRMATION_CHALLENGE", ((AffirmationChallengeItem) item).challenge.date);

                startActivity(intent);

                return true;

            }

            return false;

        } catch (Exception e) {

            return false;

        }

    }

    /**
     * This returns the adapter, and throws the uninitialized-property exception if onCreateView
     * has not created it yet.
     */
    public final AffirmationListAdapter<ListItem<?>> getAdapter() {
        AffirmationListAdapter<ListItem<?>> affirmationListAdapter = this.adapter;

        if (affirmationListAdapter != null) {

            return affirmationListAdapter;

        }

        Intrinsics.throwUninitializedPropertyAccessException("adapter");

        throw null;

    }

}
