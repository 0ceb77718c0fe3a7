/*
 * Lets the user pick and edit custom affirmations for a challenge and saves the result. List items
 * come from SelectionViewModel and are shown through AffirmationListAdapter; a tap either toggles
 * a selection or opens AddOwnQuestionDialogFragment to add or edit an entry, and onDismiss
 * rebuilds the list. Saving reads the selection and the time window from both view models,
 * rewrites the stored reminder and reschedules its alarm, then resets both models and sets the
 * setup step to QUIT. Adapter and binding exist only between onCreateView/onViewCreated and
 * onDestroyView.
 */
package app.challenges;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.dailypositiveaffirmations.R;

import adapters.AffirmationListAdapter;
import app.affirmations.items.WorkUtils;
import app.data.ReminderData;
import app.function.NullaryFunction;
import items.ListItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import app.listeners.NavigationClickListener;
import app.listeners3.SwitchClickListener;
import app.logging.Logger2;
import app.model.ReminderSetupViewModel;
import app.model.SelectionViewModel;
import app.question.AddOwnQuestionAdapter;
import app.question.AddOwnQuestionDialogFragment;
import app.question.SelectableItem;
import app.reminders.ReminderUtils;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import reminder.ReminderScheduler;
import app.util.InfoViewFragmentBinding;
import app.util2.ApplicationSettingsKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/***
 * A fragment to select affirmations that the user creates him/her self
 */
public final class SelectOwnAffirmationsFragment extends HiltFragmentBase3 implements AffirmationListAdapter.ItemClickListener,
        SelectableItem.SelectionListener, DialogInterface.OnDismissListener, UpdatableFragment {

    /**
     * Created in onCreateView; reading it before then returns null.
     */
    public InfoViewFragmentBinding binding;

    /**
     * Built in onViewCreated and emptied in onDestroyView.
     */
    public AffirmationListAdapter<ListItem<?>> adapter;
    /**
     * Both view models resolve lazily on first access through the nested providers: the store
     * comes from WorkUtils.getViewModelStore and the factory from the host activity.
     */
    public final ViewModelLazy questionViewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(SelectionViewModel.class),
            new OwnAffirmationsStoreProvider(this), new OwnAffirmationsFactoryProvider(this));

    /**
     * Holds the setup state (dirty flag, time window, start millis, step) that this fragment reads
     * and finally resets.
     */
    public final ViewModelLazy challengeViewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(ReminderSetupViewModel.class),
            new ChallengeStoreProvider(this), new ChallengeFactoryProvider(this));

    /**
     * Builds the item list anew from SelectionViewModel on each call instead of reading the
     * adapter, and collects the questionId of every selected SelectableItem in list order; other
     * item types are skipped. Without an attached context it returns an empty list.
     */
    public final List<Integer> getSelectedQuestionIds() {
        ArrayList<Integer> questionIds = new ArrayList<>();
        if (getContext() != null){
            List<ListItem<?>> items = getQuestionViewModel().getItems(requireContext(), null, this);
            for(ListItem<?> item : items){
                if(item instanceof SelectableItem){
                    SelectableItem q = (SelectableItem)item;
                    if(q.selected){
                        questionIds.add(q.questionId);
                    }
                }
            }
        }

        return questionIds;
    }

    /**
     * The lookup key is the challenge's startMillis; when no stored reminder matches, only the
     * affirmation selection is saved, yet the toast, the resets and the QUIT step still run.
     */
    public final void saveChallengeUpdate(){
        // save question changes
        ReminderData reminderData = ReminderUtils.getDatabase()
                .getItemByTime(getChallengeViewModel().startMillis);

        // Selected affirmations are written only when at least one question id exists, so an empty
        // selection leaves previously saved affirmations in place.
        if (!getQuestionViewModel().getQuestionIds().isEmpty()) {
            ReminderUtils.getDatabase()
                    .saveSelectedAffirmations(getQuestionViewModel().selectedAffirmations);
        }
        // Only hour and minute are taken from the earliest and latest times; the date fields of
        // both calendars are ignored.
        Calendar c1 = getChallengeViewModel().getEarliestTime();
        int startHour = c1.get(Calendar.HOUR_OF_DAY);
        int startMinute = c1.get(Calendar.MINUTE);

        Calendar c2 = getChallengeViewModel().getLatestTime();
        int endHour = c2.get(Calendar.HOUR_OF_DAY);
        int endMinute = c2.get(Calendar.MINUTE);

        if(reminderData != null){
            long challengeStart;
            // Example: with 0 or 1 ongoing days the new window is copied into the view model and
            // the start day is recomputed from it; with 2 or more the stored challengeStart is
            // kept.
            if(ReminderUtils.getOngoingDays(reminderData) <= 1){
                // only update start date of challenge if this is the day 1 for the challenge
                getChallengeViewModel().hourOfDay = startHour;
                getChallengeViewModel().minuteOfHour = startMinute;
                getChallengeViewModel().endHour = endHour;
                getChallengeViewModel().endMinute = endMinute;
                challengeStart = getChallengeViewModel().getStartDayMillis();
            }
            else {
                challengeStart = reminderData.challengeStart;
            }
            // Keeps the stored type, id, challenge length and timestamp, and takes question ids,
            // selection and both times from the current edits.
            ReminderData data = new ReminderData(reminderData.type, 10004, reminderData.id,
                    getQuestionViewModel().getQuestionIds(),
                    getQuestionViewModel().getSelection(),
                    startHour, startMinute, "TODO", reminderData.challengeLength, reminderData.timeStamp, 1,
                    endHour, endMinute, challengeStart);

            ReminderUtils.getDatabase().saveItem(data);
            // The alarm branch tests ongoing days > 0 while the start update above tests <= 1, so
            // on day 1 the start is updated and the alarm gets -1, -1; only on day 0 does it
            // receive the new start hour and minute. The returned time is logged.
            Logger2.log("new reminder time: %s",
                    ReminderUtils.formatDateTime(ReminderUtils.getOngoingDays(reminderData) > 0
                            ? ReminderScheduler.setRescheduleAlarm(requireContext(), reminderData.id, false, -1, -1)
                            : ReminderScheduler.setRescheduleAlarm(requireContext(), reminderData.id, false, startHour, startMinute)));

        }

        // Shown through the application context; the notifications warning follows only when
        // reminders are disabled in the app settings.
        Toast.makeText(this.requireActivity().getApplicationContext(), R.string.challenge_updated, Toast.LENGTH_LONG).show();

        if(!ApplicationSettingsKt.isRemindersEnabled(requireActivity())){
            Toast.makeText(this.requireActivity().getApplicationContext(),
                    R.string.hox_notifications_are_disabled, Toast.LENGTH_LONG).show();
        }
        // reset saved questions
        getQuestionViewModel().reset();

        // reset the challenge view model and quit the setup
        getChallengeViewModel().reset();
        // Set last, after both resets, so observers reacting to QUIT read the already reset view
        // models.
        getChallengeViewModel().step.setValue(ReminderSetupViewModel.SetupStep.QUIT);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        InfoViewFragmentBinding _binding = InfoViewFragmentBinding.inflate(getLayoutInflater());
        binding = _binding;
        // When the setup is dirty the next button is relabelled as save; the listener below is the
        // same in both cases.
        if(getChallengeViewModel().dirty){
            this.getBinding().nextButton.setText(getString(R.string.label_save));
        }
        // Next and close buttons get listener objects tagged with distinct integers; what each
        // does is defined in those listener classes.
        this.getBinding().nextButton.setOnClickListener(new SwitchClickListener(this, 6));

        this.getBinding().sheetClose.setOnClickListener(new NavigationClickListener(this, 7));

        LinearLayout root = this.getBinding().getRoot();
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Sets FlexibleAdapter's static log tag, which applies to every FlexibleAdapter instance,
        // not just this one.
        eu.davidea.flexibleadapter.FlexibleAdapter.useTag("questionsAdapter");
        var itemsList = getQuestionViewModel().getItems(requireContext(), null, this);
        // This fragment is passed as the item click listener; the list comes from the same
        // getItems call that getSelectedQuestionIds uses.
        adapter = new AffirmationListAdapter<ListItem<?>>(itemsList, this, true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());

        // 1 is LinearLayoutManager.VERTICAL.
        layoutManager.setOrientation(1);

        this.getBinding().selectItemsList.setLayoutManager(layoutManager);
        this.getBinding().selectItemsList.setAdapter(getAdapter2());
    }

    /**
     * Returns true when the tapped item was a selectable affirmation or the add entry and was
     * handled here, false for any other item or adapter.
     */
    @Override
    public final boolean onItemClick(int position) {
        // The adapter is read back from the RecyclerView, so a click arriving after onDestroyView
        // has detached it falls through to false.
        RecyclerView.Adapter<?> adapter = getBinding().selectItemsList.getAdapter();
        if (adapter instanceof AffirmationListAdapter){
            AffirmationListAdapter<?> typedAdapter = (AffirmationListAdapter<?>)adapter;
            IFlexible clickedItem = typedAdapter.getItem(position);
            if(clickedItem instanceof SelectableItem) {
                SelectableItem q = (SelectableItem)clickedItem;

                // Items with a questionId of 10000 or more open the edit dialog with their title
                // and the selection type instead of toggling; for example 10003 edits, 42 toggles.
                if (q.questionId >= 10000) {
                    getQuestionViewModel().clearEditing();
                    int type = getQuestionViewModel().getType();
                    String text = q.title;
                    AddOwnQuestionDialogFragment dialog = new AddOwnQuestionDialogFragment();
                    Bundle bundle = new Bundle();
                    if (text != null) {
                        bundle.putString("question", text);
                    }
                    bundle.putInt("type", type);
                    dialog.setArguments(bundle);
                    dialog.show(getChildFragmentManager(), "editQuestion");
                } else {
                    // Flips the selection, redraws only that row, then enables next only while at
                    // least one item remains selected.
                    q.selected = !q.selected;
                    RecyclerView.Adapter<?> listAdapter = getBinding().selectItemsList.getAdapter();
                    if (listAdapter != null) {
                        listAdapter.notifyItemChanged(position);
                    }
                    getBinding().nextButton.setEnabled(!getSelectedQuestionIds().isEmpty());
                }
                return true;
            }
            else if (clickedItem instanceof AddOwnQuestionAdapter){
                // Clears editing state first, as in the edit case, and passes only the type, with
                // no question text.
                getQuestionViewModel().clearEditing();
                int type = getQuestionViewModel().getType();
                AddOwnQuestionDialogFragment dialog = new AddOwnQuestionDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                dialog.setArguments(bundle);
                dialog.show(getChildFragmentManager(), "addOwnAffirmation");
                return true;
            }
        }

        return false;
    }

    public final AffirmationListAdapter<ListItem<?>> getAdapter2() {
        return adapter;
    }

    public final InfoViewFragmentBinding getBinding() {
        return binding;
    }

    public final ReminderSetupViewModel getChallengeViewModel() {
        return (ReminderSetupViewModel) this.challengeViewModel.getValue();
    }

    public final SelectionViewModel getQuestionViewModel() {
        return (SelectionViewModel) this.questionViewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the fragment as contributing options menu items.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onDestroyView() {
        // Forces the lazy SelectionViewModel to resolve before teardown, throwing if it is null.
        Objects.requireNonNull(getQuestionViewModel());
        // The adapter is emptied and unhooked from this listener, and the RecyclerView drops its
        // layout manager and adapter, before super.onDestroyView, so the list no longer holds this
        // fragment's destroyed view.
        getAdapter2().clear();
        getAdapter2().removeListener(this);
        getBinding().selectItemsList.setLayoutManager(null);
        getBinding().selectItemsList.setAdapter(null);
        super.onDestroyView();
    }

    /**
     * Uses requireContext, so it must run only while the fragment is attached; otherwise
     * IllegalStateException is thrown.
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        // refresh list in case an add or remove happened
        getAdapter2().updateDataSet(getQuestionViewModel().getItems(requireContext(), null, this));

        // enable next button if any item is selected
        getBinding().nextButton.setEnabled(!getSelectedQuestionIds().isEmpty());
    }

    /**
     * Store supplier for the SelectionViewModel lazy; delegates to WorkUtils.getViewModelStore
     * with this fragment.
     */
    public static final class OwnAffirmationsStoreProvider extends Lambda implements NullaryFunction {
        public final Fragment fragment;

        @Override
        public final Object compute() {
            return WorkUtils.getViewModelStore(fragment, "requireActivity().viewModelStore");
        }

        public OwnAffirmationsStoreProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }

    /**
     * Returns the host activity's default creation extras; calling it while detached throws
     * IllegalStateException.
     */
    public static final class OwnAffirmationsStoreFetcher extends Lambda implements NullaryFunction {
        public final Fragment fragment;

        public OwnAffirmationsStoreFetcher(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Object compute() {
            return fragment.requireActivity().getDefaultViewModelCreationExtras();
        }
    }

    /**
     * Factory supplier for the SelectionViewModel lazy, taken from the host activity.
     */
    public static final class OwnAffirmationsFactoryProvider extends Lambda implements NullaryFunction {
        public final Fragment fragment;

        @Override
        public final Object compute() {
            return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }

        public OwnAffirmationsFactoryProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }

    /**
     * Store supplier for the ReminderSetupViewModel lazy, using the same lookup as
     * OwnAffirmationsStoreProvider.
     */
    public static final class ChallengeStoreProvider extends Lambda implements NullaryFunction {
        public final Fragment fragment;

        @Override
        public final Object compute() {
            return WorkUtils.getViewModelStore(fragment, "requireActivity().viewModelStore");
        }

        public ChallengeStoreProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }

    /**
     * Same creation extras lookup as OwnAffirmationsStoreFetcher.
     */
    public static final class ChallengeStoreFetcher extends Lambda implements NullaryFunction {
        public final Fragment fragment;

        public ChallengeStoreFetcher(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Object compute() {
            return fragment.requireActivity().getDefaultViewModelCreationExtras();
        }
    }

    /**
     * Factory supplier for the ReminderSetupViewModel lazy, taken from the host activity.
     */
    public static final class ChallengeFactoryProvider extends Lambda implements NullaryFunction {
        public final Fragment fragment;

        @Override
        public final Object compute() {
            return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }

        public ChallengeFactoryProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }

}
