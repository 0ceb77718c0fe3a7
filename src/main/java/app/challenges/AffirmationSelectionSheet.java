/*
 * Shows a list of affirmation-selection options and turns a click on one of them into the next
 * step of the reminder setup flow. Both view models come from the activity's ViewModelStore, so
 * their selection and setup state is shared with everything else scoped to the hosting activity.
 * onCreateView builds the binding and the adapter. onItemClick either records a random-count
 * choice or jumps to choosing own affirmations. saveReminderTime writes the edited challenge back
 * to the database, reschedules its alarm, resets both view models and ends the flow with QUIT.
 * onDestroyView tears down the adapter and binding, after which getBinding throws.
 */
package app.challenges;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.dailypositiveaffirmations.R;

import adapters.AffirmationListAdapter;
import app.ui.binding.RecyclerLayoutBinding;
import app.data.ReminderData;
import items.ListItem;
import app.affirmations.items.HeaderItem;
import app.affirmations.items.SelectionItem;
import app.listeners.NavigationClickListener;
import logging.Logger2;
import app.model.ReminderSetupViewModel;
import app.model.SelectionViewModel;
import kotlin.jvm.internal.Reflection;
import app.reminders.ReminderUtils;
import kotlin.jvm.internal.Intrinsics;
import reminder.ReminderScheduler;
import app.util2.ApplicationSettingsKt;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.Calendar;

public final class AffirmationSelectionSheet extends HiltFragmentBase implements AffirmationListAdapter.ItemClickListener {
    public static final int INIT_TRIGGER;
    /**
     * Resolved lazily on the first getValue. requireActivity throws until the fragment is
     * attached, so it must not be read earlier. Because the store belongs to the activity, the
     * instance keeps its state across recreations of this sheet's views.
     */
    public final ViewModelLazy selectionViewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(SelectionViewModel.class),
            () -> this.requireActivity().getViewModelStore(),
            () -> this.requireActivity().getDefaultViewModelProviderFactory());
    /**
     * Uses the same activity scope as selectionViewModel. Its step value drives which screen of
     * the setup flow is shown.
     */
    public final ViewModelLazy reminderViewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(ReminderSetupViewModel.class),
            () -> this.requireActivity().getViewModelStore(),
            () -> this.requireActivity().getDefaultViewModelProviderFactory());
    /**
     * Non-null only between onCreateView and onDestroyView; other code reads it through
     * getBinding.
     */
    public RecyclerLayoutBinding _binding;
    /**
     * Created in onCreateView, then released and set to null in onDestroyView, so onItemClick
     * treats a null adapter as a click on no item.
     */
    public AffirmationListAdapter<ListItem<?>> optionsAdapter;

    static {
        INIT_TRIGGER = 0;
    }

    public AffirmationSelectionSheet() {
    }

    public final ReminderSetupViewModel getReminderViewModel() {
        return (ReminderSetupViewModel) this.reminderViewModel.getValue();
    }

    public final SelectionViewModel getSelectionViewModel() {
        return (SelectionViewModel) this.selectionViewModel.getValue();
    }

    /**
     * Throws UninitializedPropertyAccessException when called before onCreateView or after
     * onDestroyView. The following throw null is never reached because that Kotlin helper always
     * throws.
     */
    public final RecyclerLayoutBinding getBinding() {
        RecyclerLayoutBinding binding = this._binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return binding;
    }

    /**
     * Looks up the stored reminder by the view model's startMillis and saves the selected
     * affirmations when any ids are selected. If a reminder was found, it rewrites the reminder
     * with the new time window and selection and reschedules its alarm. When no reminder is found,
     * it still shows the updated toast and finishes the flow.
     */
    public final void saveReminderTime() {
        ReminderData reminderTime = ReminderUtils.getDatabase().getItemByTime(getReminderViewModel().startMillis);
        // With an empty selection nothing is written here.
        if (!getSelectionViewModel().getIds().isEmpty()) {
            ReminderUtils.getDatabase().saveSelectedAffirmations(getSelectionViewModel().getSelectedAffirmations());
        }
        // The window bounds are split into hour and minute; for example, an earliest time of 07:30
        // gives earliestHour 7 and earliestMinute 30.
        Calendar earliestTime = getReminderViewModel().getEarliestTime();
        int earliestHour = earliestTime.get(Calendar.HOUR_OF_DAY);
        int earliestMinute = earliestTime.get(Calendar.MINUTE);
        Calendar latestTime = getReminderViewModel().getLatestTime();
        int latestHour = latestTime.get(Calendar.HOUR_OF_DAY);
        int latestMinute = latestTime.get(Calendar.MINUTE);
        if (reminderTime != null) {
            long startTime = reminderTime.challengeStart;
            // When getOngoingDays is at most 1, the chosen bounds are copied into the view model's
            // time fields and the start moves to getStartDayMillis. Longer-running challenges keep
            // their stored challengeStart.
            if (ReminderUtils.getOngoingDays(reminderTime) <= 1) {
                getReminderViewModel().hourOfDay = earliestHour;
                getReminderViewModel().minuteOfHour = earliestMinute;
                getReminderViewModel().endHour = latestHour;
                getReminderViewModel().endMinute = latestMinute;
                startTime = getReminderViewModel().getStartDayMillis();
            }
            // The replacement record reuses the stored type, id, length and timestamp. It takes
            // the current selection ids and repeat ids, the earliest time as its start and the
            // latest time as its end.
            ReminderData reminderData = new ReminderData(reminderTime.type, 10004, reminderTime.id, getSelectionViewModel().getIds(), getSelectionViewModel().getRepeatIds(), earliestHour, earliestMinute, "TODO", reminderTime.challengeLength, reminderTime.timeStamp, 1, getReminderViewModel().getLatestTime().get(Calendar.HOUR_OF_DAY), getReminderViewModel().getLatestTime().get(Calendar.MINUTE), startTime);
            ReminderUtils.getDatabase().saveItem(reminderData);
            // getOngoingDays is evaluated on the record loaded before the save. Above 0 days, the
            // alarm is rescheduled with -1 for hour and minute; otherwise it uses the new earliest
            // hour and minute. The returned value is formatted and logged.
            Logger2.log("new reminder time: %s", ReminderUtils.formatDateTime(ReminderUtils.getOngoingDays(reminderTime) > 0 ? ReminderScheduler.setRescheduleAlarm(requireContext(), reminderTime.id, false, -1, -1) : ReminderScheduler.setRescheduleAlarm(requireContext(), reminderTime.id, false, earliestHour, earliestMinute)));
        }
        Toast.makeText(requireActivity().getApplicationContext(), R.string.challenge_updated, Toast.LENGTH_LONG).show();
        if (!ApplicationSettingsKt.isRemindersEnabled(requireActivity())) {
            Toast.makeText(requireActivity().getApplicationContext(), R.string.hox_notifications_are_disabled, Toast.LENGTH_LONG).show();
        }
        // Both view models are reset before QUIT is set, so anything reacting to QUIT already
        // finds them cleared.
        getSelectionViewModel().reset();
        getReminderViewModel().reset();
        getReminderViewModel().step.setValue(ReminderSetupViewModel.SetupStep.QUIT);
    }

    /**
     * Inflates the layout without a parent and binds each required child by id. It then fills the
     * list with one entry that leads to choosing own affirmations, followed by five random-count
     * entries for 1 to 5. A missing child aborts with a NullPointerException that names the first
     * id not found.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = getLayoutInflater().inflate(R.layout.challenges_affirmation_selection_fragment, null, false);
        // missingId is advanced before each lookup, so a null result falls through to the throw
        // with the id that failed; for example, a missing sheetClose leaves missingId at
        // R.id.sheetClose.
        int missingId = R.id.divider;
        View divider = ViewBindings.findChildViewById(inflate, R.id.divider);
        if (divider != null) {
            missingId = R.id.moodTitle;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.moodTitle);
            if (textView != null) {
                missingId = R.id.selectionList;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.selectionList);
                if (recyclerView != null) {
                    missingId = R.id.sheetClose;
                    ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(inflate, R.id.sheetClose);
                    if (imageButton != null) {
                        missingId = R.id.titleBackground;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.titleBackground);
                        if (constraintLayout != null) {
                            // All required children exist at this point. The root is cast to
                            // LinearLayout, which throws ClassCastException for any other root
                            // type.
                            LinearLayout root = (LinearLayout) inflate;
                            RecyclerLayoutBinding recyclerLayoutBinding = new RecyclerLayoutBinding(root, divider, textView, recyclerView, imageButton, constraintLayout);
                            this._binding = recyclerLayoutBinding;
                            Context applicationContext = requireContext();
                            ArrayList arrayList = new ArrayList();
                            String string = getString(R.string.select_affirmations_challenge_info);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.selec…irmations_challenge_info)");
                            // The same HeaderItem instance is passed to all six entries.
                            HeaderItem headerItem = new HeaderItem(string, true);
                            String string2 = applicationContext.getString(R.string.select_and_add_affirmations);
                            Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.stri…ect_and_add_affirmations)");
                            // This entry passes false where the random-count entries pass true.
                            // For those entries, the last argument matches the count in their
                            // label, from 1 to 5.
                            arrayList.add(new SelectionItem(headerItem, string2, getSelectionViewModel().getLevel(), false, 3));
                            String string3 = applicationContext.getString(R.string.show_1_random_affirmation);
                            Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.stri…how_1_random_affirmation)");
                            arrayList.add(new SelectionItem(headerItem, string3, getSelectionViewModel().getLevel(), true, 1));
                            String string4 = applicationContext.getString(R.string.show_2_random_affirmations);
                            Intrinsics.checkNotNullExpressionValue(string4, "context.getString(R.stri…ow_2_random_affirmations)");
                            arrayList.add(new SelectionItem(headerItem, string4, getSelectionViewModel().getLevel(), true, 2));
                            String string5 = applicationContext.getString(R.string.show_3_random_affirmations);
                            Intrinsics.checkNotNullExpressionValue(string5, "context.getString(R.stri…ow_3_random_affirmations)");
                            arrayList.add(new SelectionItem(headerItem, string5, getSelectionViewModel().getLevel(), true, 3));
                            String string6 = applicationContext.getString(R.string.show_4_random_affirmations);
                            Intrinsics.checkNotNullExpressionValue(string6, "context.getString(R.stri…ow_4_random_affirmations)");
                            arrayList.add(new SelectionItem(headerItem, string6, getSelectionViewModel().getLevel(), true, 4));
                            String string7 = applicationContext.getString(R.string.show_5_random_affirmations);
                            Intrinsics.checkNotNullExpressionValue(string7, "context.getString(R.stri…ow_5_random_affirmations)");
                            arrayList.add(new SelectionItem(headerItem, string7, getSelectionViewModel().getLevel(), true, 5));
                            eu.davidea.flexibleadapter.FlexibleAdapter.useTag("selectionAdapter");
                            AffirmationListAdapter<ListItem<?>> affirmationListAdapter = new AffirmationListAdapter<>(arrayList, this, true);
                            affirmationListAdapter.setDisplayHeadersAtStartUp(true);
                            affirmationListAdapter.refresh();
                            this.optionsAdapter = affirmationListAdapter;
                            // Fails early when the fragment is no longer attached.
                            requireContext();
                            LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
                            // 1 is LinearLayoutManager's vertical orientation.
                            layoutManager.setOrientation(1);
                            ((RecyclerView) getBinding().listView).setLayoutManager(layoutManager);
                            ((RecyclerView) getBinding().listView).setAdapter(this.optionsAdapter);
                            // Set here and cleared in onDestroyView, so the button holds no
                            // reference to this fragment after its view is gone.
                            getBinding().addButton.setOnClickListener(new NavigationClickListener(this, 4));
                            RecyclerLayoutBinding binding = getBinding();
                            LinearLayout rootView;
                            // Every binding variant keeps its root in the same field.
                            switch (binding.mId) {
                                case 0:
                                    rootView = binding.rootView;
                                    break;
                                default:
                                    rootView = binding.rootView;
                                    break;
                            }
                            Intrinsics.checkNotNullExpressionValue(rootView, "binding.root");
                            return rootView;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The id is resolved to its resource name for
        // the message.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Undoes onCreateView before the binding is dropped: the fragment stops listening and the
     * adapter is released and forgotten. The RecyclerView then loses its layout manager and
     * adapter, and the button listener is cleared. All of this must happen before _binding is set
     * to null, because getBinding throws after that.
     */
    @Override
    public final void onDestroyView() {
        AffirmationListAdapter<ListItem<?>> affirmationListAdapter = this.optionsAdapter;
        if (affirmationListAdapter != null) {
            affirmationListAdapter.removeListener(this);
        }
        AffirmationListAdapter<ListItem<?>> affirmationListAdapter2 = this.optionsAdapter;
        if (affirmationListAdapter2 != null) {
            affirmationListAdapter2.release();
        }
        this.optionsAdapter = null;
        ((RecyclerView) getBinding().listView).setLayoutManager(null);
        ((RecyclerView) getBinding().listView).setAdapter(null);
        getBinding().addButton.setOnClickListener(null);
        this._binding = null;
        // Marks the superclass callback as called.
        super.onDestroyView();
    }

    /**
     * Returns false when the adapter is gone or the clicked item is not a SelectionItem; otherwise
     * it returns true, even if applying the choice throws. A selected item stores its index and
     * level in settings, then saves the edited challenge if the reminder view model is dirty or
     * otherwise advances the step. An unselected item switches the step to choosing own
     * affirmations.
     */
    @Override
    public final boolean onItemClick(int position) {
        ListItem<?> item;
        AffirmationListAdapter<ListItem<?>> affirmationListAdapter = this.optionsAdapter;
        if (affirmationListAdapter != null) {
            item = affirmationListAdapter.getItem(position);
        } else {
            item = null;
        }
        if (!(item instanceof SelectionItem)) {
            return false;
        }
        SelectionItem selectionItem = (SelectionItem) item;
        try {
            if (selectionItem.selected) {
                ApplicationSettingsKt.setRandomQuestionsCount(requireActivity(), selectionItem.index, selectionItem.level);
                if (getReminderViewModel().dirty) {
                    saveReminderTime();
                } else {
                    getReminderViewModel().moveToNextStep();
                }
            } else {
                getReminderViewModel().step.setValue(ReminderSetupViewModel.SetupStep.SELECT_OWN_AFFIRMATIONS);
            }
        } catch (Exception ignored) {
            // Failures while applying the selection are ignored.
        }
        return true;
    }
}
