/*
 * Hosts a sequence of step fragments inside a non-cancelable bottom-sheet dialog and swaps them
 * into R.id.fragment_container through the child fragment manager. In onCreate, the arguments
 * choose the mode: an edit id or a reminder type. onCreateView then preloads two activity-scoped
 * view models from the database, registers SetupStepObserver on the setup view model's step, and
 * inflates the container. Back presses from the activity dispatcher or the dialog's key listener
 * call moveToPreviousStep instead of dismissing the sheet. BottomSheetLayoutListener expands the
 * sheet after the first layout.
 */
package app.challenges;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelLazy;

import app.data.PositiveDatabaseHelper;
import app.data.ReminderData;
import app.model.ReminderSetupViewModel;
import app.model.SelectionViewModel;
import app.reminders.ReminderUtils;
import app.transport.SetupStepObserver;
import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SheetContainerFragment extends BaseSheetContainerFragment {
    public static final Companion Companion = new Companion();
    /**
     * SelectionViewModel from the activity's store; in both modes it is reset and given the stored
     * reminder's type and feature when a matching reminder is found.
     */
    public final ViewModelLazy editViewModel;
    /**
     * 0 means not editing; set only when the arguments carry EXTRA_EDIT_REMINDER true, and then
     * used as the getItemByTime key and as startMillis.
     */
    public long editReminderId;
    public final ViewModelLazy sheetViewModel;
    /**
     * 0 means no type was passed; read only when the edit flag is false, and used in onCreateView
     * only while editReminderId is 0.
     */
    public int reminderType;

    public SheetContainerFragment() {
        this.editViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SelectionViewModel.class), new ActivityStoreSupplier(this), new ActivityFactorySupplier(this));
        // Uses the activity store with ReminderSetupViewModel, the same class and store as
        // SelectDaysFragment, so both fragments work on one instance.
        this.sheetViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ReminderSetupViewModel.class), new ActivityStoreSupplierAlt(this), new ActivityFactorySupplierAlt(this));
    }

    /**
     * Each open method builds a fresh step fragment and replaces whatever is in the container;
     * none adds to the back stack, so stepping back is left to moveToPreviousStep.
     */
    public final void openFirstFragment() {
        AffirmationSelectionSheet fragment = new AffirmationSelectionSheet();
        FragmentManager fm = this.getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The first pair animates this replacement; the second pair is the pop animation, used
        // only when a back stack entry is popped.
        transaction.setCustomAnimations(
                R.anim.to_left_in,
                R.anim.to_left_out,
                R.anim.to_right_in,
                R.anim.to_right_out);

        transaction.replace(R.id.fragment_container, fragment);
        // commit schedules the transaction rather than running it at once, and throws
        // IllegalStateException if the fragment manager has already saved its state.
        transaction.commit();
    }

    public final void openSecondFragment() {
        SelectOwnAffirmationsFragment fragment = new SelectOwnAffirmationsFragment();
        FragmentManager fm = this.getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setCustomAnimations(
                R.anim.to_left_in,
                R.anim.to_left_out,
                R.anim.to_right_in,
                R.anim.to_right_out);

        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
    }

    /**
     * secondTime reaches ChallengeSelectTimesFragment as the "second_time" argument.
     */
    public final void openQuestionsFragment(boolean secondTime) {
        Fragment fragment = new ChallengeSelectTimesFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("second_time", secondTime);
        fragment.setArguments(bundle);

        FragmentManager fm = this.getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setCustomAnimations(
                R.anim.to_left_in,
                R.anim.to_left_out,
                R.anim.to_right_in,
                R.anim.to_right_out);

        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
    }

    public final void openThirdFragment() {
        ChallengeWeekdayFragment fragment = new ChallengeWeekdayFragment();
        FragmentManager fm = this.getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setCustomAnimations(
                R.anim.to_left_in,
                R.anim.to_left_out,
                R.anim.to_right_in,
                R.anim.to_right_out);

        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both fields keep 0 and onCreateView skips both preload branches.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // For example, newInstance(true, 42) sets editReminderId to 42 and leaves reminderType
            // at 0, while newInstance(false, 42) reads "type", which newInstance never writes, so
            // reminderType stays 0.
            if (bundle.getBoolean("EXTRA_EDIT_REMINDER")) {
                this.editReminderId = bundle.getLong("EXTRA_EDIT_ID");
            } else {
                this.reminderType = bundle.getInt("type");
            }
        }

        final ComponentActivity activity = this.getActivity();
        if (activity != null) {
            final OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
            if (dispatcher != null) {
                // Registered with this fragment as the lifecycle owner, so the callback is active
                // only while the fragment is started and is removed when the fragment is
                // destroyed; it is enabled from the start.
                dispatcher.addCallback(this, new OnBackPressedCallback(true) {
                    @Override
                    public final void handleOnBackPressed() {
                        SheetContainerFragment fragment = SheetContainerFragment.this;
                        fragment.getSheetViewModel().moveToPreviousStep();
                    }
                });
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.editReminderId != 0L) {
            // Editing an existing reminder: preload its values into both view models
            if (ReminderUtils.database == null) {
                ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.Companion.getContext());
            }
            PositiveDatabaseHelper database = ReminderUtils.database;
            Intrinsics.checkNotNull(database);
            // The edit id serves as the time-stamp key; when no row matches, the view models are
            // not reset but are still marked dirty below.
            ReminderData reminder = database.getItemByTime(this.editReminderId);

            if (reminder != null) {
                this.getSheetViewModel().reset();
                this.getSheetViewModel().setReminderType(reminder.type);

                // A second reminder time means the reminder fires twice a day
                this.getSheetViewModel().selectedCount = reminder.secondaryHour != 0 || reminder.secondaryMinute != 0 ? 2 : 1;
                this.getEditViewModel().reset();
                this.getEditViewModel().setReminderType(reminder.type);
                this.getEditViewModel().feature = reminder.feature;

            }

            // Set even when no reminder was found; startMillis carries the edit id into the view
            // model.
            this.getSheetViewModel().dirty = true;
            this.getSheetViewModel().startMillis = this.editReminderId;

            // A valid type sets step to SELECT_ONCE_OR_TWICE for the step observer to act on;
            // otherwise the times page is shown directly with second_time false and, unlike the
            // open methods, without slide animations.
            if (this.getSheetViewModel().isReminderTypeValid()) {
                this.getSheetViewModel().step.setValue(ReminderSetupViewModel.SetupStep.SELECT_ONCE_OR_TWICE);
            } else {
                Fragment fragment = new ChallengeSelectTimesFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("second_time", false);
                fragment.setArguments(bundle);
                FragmentManager fm = this.getChildFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.replace(R.id.fragment_container, fragment);
                transaction.commit();
            }
        } else if (this.reminderType != 0) {
            // New-reminder mode resets the setup view model to the passed type even when no stored
            // reminder of that type exists; the edit view model is filled only from a match.
            this.getSheetViewModel().reset();
            this.getSheetViewModel().setReminderType(this.reminderType);

            if (ReminderUtils.database == null) {
                ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.Companion.getContext());
            }
            PositiveDatabaseHelper database = ReminderUtils.database;
            Intrinsics.checkNotNull(database);
            ReminderData reminder = database.getItemByType(this.reminderType);
            if (reminder != null) {
                this.getEditViewModel().reset();
                this.getEditViewModel().setReminderType(reminder.type);
                this.getEditViewModel().feature = reminder.feature;
            }
        }

        // Observed with the view's lifecycle owner, so the observer is dropped when the view is
        // destroyed, and a fresh one is added on each onCreateView.
        this.getSheetViewModel().step.observe(this.getViewLifecycleOwner(), new SetupStepObserver(this));
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.bottom_sheet_fragment_container, container, false);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Both the fragment and its dialog are made non-cancelable, so neither back nor an outside
        // touch dismisses the sheet; only the step handling reacts to back.
        this.setCancelable(false);

        Dialog dialog = this.getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
            // While the sheet is shown, back presses reach the dialog, not the activity, so the
            // dialog steps back itself.
            dialog.setOnKeyListener((d, keyCode, event) -> {
                // Back arrives as a down event and an up event; acting only on ACTION_UP moves one
                // step per press.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    this.getSheetViewModel().moveToPreviousStep();
                }
                // Returns true for both back events so the dialog does not also handle them; other
                // keys get false and keep their default handling.
                return keyCode == KeyEvent.KEYCODE_BACK;
            });
        }

        // Added once the view exists; the listener removes itself on its first layout and then
        // expands the sheet.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new BottomSheetLayoutListener(view, this));
    }

    /**
     * First access creates or fetches the shared instance and needs an attached activity.
     */
    public final ReminderSetupViewModel getSheetViewModel() {
        return (ReminderSetupViewModel) this.sheetViewModel.getValue();
    }

    public final SelectionViewModel getEditViewModel() {
        return (SelectionViewModel) this.editViewModel.getValue();
    }

    public static final class Companion {
    }

    /**
     * The setup sheet in edit mode for the stored challenge keyed by id (its time stamp).
     */
    public static SheetContainerFragment newInstance(boolean edit, long id) {
        SheetContainerFragment fragment = new SheetContainerFragment();
        Bundle bundle = new Bundle();
        // Only these two keys are written, so with edit false, onCreate reads an absent "type" and
        // the sheet gets neither preload.
        bundle.putBoolean("EXTRA_EDIT_REMINDER", edit);
        bundle.putLong("EXTRA_EDIT_ID", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns the activity's ViewModelStore, so editViewModel is shared with any fragment of the
     * activity that asks that store for SelectionViewModel.
     */
    public static final class ActivityStoreSupplier extends Lambda implements Function0 {
        public final Fragment fragment;

        @Override
        public final Object invoke() {
            return this.fragment.requireActivity().getViewModelStore();
        }

        public ActivityStoreSupplier(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }

    public static final class ActivityOwnerSupplier extends Lambda implements Function0 {
        public final Fragment fragment;

        public ActivityOwnerSupplier(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Object invoke() {
            return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
        }
    }

    /**
     * Factory used when the activity store has no SelectionViewModel yet.
     */
    public static final class ActivityFactorySupplier extends Lambda implements Function0 {
        public final Fragment fragment;

        @Override
        public final Object invoke() {
            return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }

        public ActivityFactorySupplier(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }

    /**
     * Same store as ActivityStoreSupplier; it backs sheetViewModel.
     */
    public static final class ActivityStoreSupplierAlt extends Lambda implements Function0 {
        public final Fragment fragment;

        @Override
        public final Object invoke() {
            return this.fragment.requireActivity().getViewModelStore();
        }

        public ActivityStoreSupplierAlt(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }

    public static final class ActivityOwnerSupplierAlt extends Lambda implements Function0 {
        public final Fragment fragment;

        public ActivityOwnerSupplierAlt(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Object invoke() {
            return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
        }
    }

    /**
     * The activity's default factory, used to create ReminderSetupViewModel when the store has
     * none yet.
     */
    public static final class ActivityFactorySupplierAlt extends Lambda implements Function0 {
        public final Fragment fragment;

        @Override
        public final Object invoke() {
            return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }

        public ActivityFactorySupplierAlt(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }
}
