/*
 * Builds a screen of two switches and eight buttons and runs test routines over reminder content.
 * onCreateView looks up every required view, keeps them in a binding until onDestroyView and wires
 * each control to a listener that receives this fragment. runChallengeTest saves a reminder for
 * one type in the shared database helper. It then walks day by day, collecting each day's strings,
 * and only logs whether they repeat or miss the expected count. printStringArray logs the question
 * strings for a type and shows a toast for each repeat.
 */
package com.syvonix.dailypositivefocus.ui.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import app.reminders.ReminderUtils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

import app.listeners.ClickActionListener;

import util.FragmentGalleryBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import java.util.Collections;

import app.hilt.component.DialogClickListener;

import app.data.PositiveDatabaseHelper;
import app.data.ReminderData;

import app.listeners3.SwitchClickListener;

import app.helpers.CommonUtils;
import app.util2.ApplicationSettingsKt;
import app.advertiser.WatchAdClickListener;
import app.listeners.MultiActionClickListener;
import app.listeners3.ActionClickListener;
import utils.ViewUtils;
import gallery.GalleryViewModel;
import gallery.GalleryClickListener;
import gallery.PremiumCheckedListener;
import gallery.DevelopContentCheckedListener;
import kotlin.collections.ArraysKt;
import alarms.AlarmHelper;
import logging.Logger2;

/**
 * Results of both test routines go only to the log and to toasts, so nothing here returns a pass
 * or fail value to its caller.
 */
public final class GalleryFragment extends Fragment {

    /**
     * Assigned in onCreateView and set back to null in onDestroyView, so code reading it outside
     * that window sees null.
     */
    public FragmentGalleryBinding binding;


    /**
     * Builds and saves a reminder record for reminderType, starting at the current hour and
     * minute. It then keeps asking for each day's strings until the challenge reports completion
     * or maxDays rounds have run. It returns early on the first failed check, and otherwise
     * compares the total against maxDays * 2.
     */
    public final void runChallengeTest(int reminderType, int maxDays) {
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minutes = c.get(Calendar.MINUTE);
        // nextInt(Integer.MAX_VALUE) gives a value from 0 to Integer.MAX_VALUE - 1. The same id
        // goes into the record and into every AlarmHelper.updateAlarm call below.
        int requestId = new Random().nextInt(Integer.MAX_VALUE);
        // The helper is a shared static that is created lazily from the application context, so
        // this works even if nothing else has opened the database yet.
        if (ReminderUtils.database == null)
            ReminderUtils.database = new PositiveDatabaseHelper(
                    DailyPositiveFocusApplication.Companion.getAppContext()
            );
        // Only the stored timeStamp of this lookup is used. A null result leaves the current time
        // in place.
        ReminderData existingReminder = ReminderUtils.database
                .getItemByType(
                        reminderType
                );

        // keep the start date of an existing reminder, else start now
        long timeStamp = System.currentTimeMillis();
        if (existingReminder != null) {
            timeStamp = existingReminder.timeStamp;
        }


        // hour and minutes come from the Calendar read at the top. The final argument is that same
        // Calendar's time in milliseconds, taken before the loop advances it.
        ReminderData reminderData = new ReminderData(
                reminderType,
                10004,
                requestId,
                Collections.emptyList(),
                ReminderUtils.singletonListOf(100),
                hour,
                minutes,
                "",
                maxDays,
                timeStamp,
                1,
                0,
                0,
                c.getTimeInMillis()
        );

        // Repeats the lazy creation above, because the static field could have been reset between
        // the two uses.
        if (ReminderUtils.database == null)
            ReminderUtils.database = new PositiveDatabaseHelper(
                    DailyPositiveFocusApplication.Companion.getAppContext()
            );
        ReminderUtils.database.saveItem(reminderData);

        // Only types 3001 and 3006 get setupChallenge and the two-strings-per-day check further
        // down. Every other type relies on the final size check alone.
        if (reminderType == 3001
                || reminderType == 3006
        ) {
            ViewUtils.setupChallenge(requireContext(), reminderType, maxDays, 2);
        }
        // Holds every string accepted so far, so a string that comes back on any later day is
        // caught.
        List<String> listStrings = new ArrayList<>();
        List<String> ongoingStrings;
        int days = 1;
        // The loop ends only when isChallengeCompleted returns true or a check below fails.
        // Nothing in this method changes reminderData, so any progress has to come from the calls
        // made inside the loop. days is used only in the log line.
        // Nothing here moves the clock, so the walk also stops after maxDays days.
        while (!ReminderUtils.isChallengeCompleted(reminderData) && days <= maxDays) {
            // Called with the same requestId on each pass, once per simulated day, before that
            // day's strings are read.
            AlarmHelper.updateAlarm(requireContext(),
                    requestId);
            // The full question list for the type is converted from an array and passed together
            // with -1.
            ongoingStrings = CommonUtils.getRemindersForItem(requireContext(), reminderData, ArraysKt.toList(ReminderUtils.getQuestionsForType(requireContext(), reminderType)), -1);

            Logger2.debug("TESTING " + days + " ongoing " + ongoingStrings);
            if (reminderType == 3001
                    || reminderType == 3006) {//2 affirmations per day
                // For example, a day that yields 1 or 3 strings logs an error and returns,
                // skipping the final size check.
                if (ongoingStrings.size() != 2) {
                    Logger2.error("TYPE TESTING todayStrings.size != 2 " + ongoingStrings);
                    return;
                }
            }
            // Each new string is compared only against earlier days' strings, since today's
            // strings are added after this check.
            for (String s : ongoingStrings) {
                if (listStrings.contains(s)) {
                    Logger2.error("TYPE TESTING listStrings.contains " + s);
                    return;
                }
            }
            listStrings.addAll(ongoingStrings);
            c.add(Calendar.DATE, 1);
            ++days;
        }


        // For example, with maxDays 7 this expects 14 strings. If isChallengeCompleted turns true
        // after 5 days of 2 strings each, the 10 collected strings fail here.
        if (listStrings.size() != maxDays * 2) {
            Logger2.error("listStrings.size != challengeDays * 2");
            return;
        }

        // Reached only when every per-day check and the total count pass.
        Logger2.debug("TESTING PASSED!!! !!!! !!!! " + listStrings);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Obtains the fragment-scoped ViewModel, which is created on first request and kept across
        // configuration changes.
        new ViewModelProvider(this).get(GalleryViewModel.class);
        View inflate = layoutInflater.inflate(R.layout.fragment_gallery, viewGroup, false);
        // id always holds the view being looked up, so the exception at the end names the first
        // view that is missing.
        int id = R.id.isPremiumSwitch;
        // Each view is required. A null at any level falls out of the nesting to the exception
        // below.
        SwitchMaterial isPremiumSwitch = (SwitchMaterial) ViewBindings.findChildViewById(inflate, R.id.isPremiumSwitch);
        if (isPremiumSwitch != null) {
            id = R.id.runChallenges;
            MaterialButton runChallenges = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.runChallenges);
            if (runChallenges != null) {
                id = R.id.runChallenges2;
                MaterialButton runChallenges2 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.runChallenges2);
                if (runChallenges2 != null) {
                    id = R.id.runChallenges3;
                    MaterialButton runChallenges3 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.runChallenges3);
                    if (runChallenges3 != null) {
                        id = R.id.runChallenges4;
                        MaterialButton runChallenges4 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.runChallenges4);
                        if (runChallenges4 != null) {
                            id = R.id.runChallenges5;
                            MaterialButton runChallenges5 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.runChallenges5);
                            if (runChallenges5 != null) {
                                id = R.id.runChallenges6;
                                MaterialButton runChallenges6 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.runChallenges6);
                                if (runChallenges6 != null) {
                                    id = R.id.runChallenges7;
                                    MaterialButton runChallenges7 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.runChallenges7);
                                    if (runChallenges7 != null) {
                                        id = R.id.runChallenges8;
                                        MaterialButton runChallenges8 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.runChallenges8);
                                        if (runChallenges8 != null) {
                                            id = R.id.showDevelopContentSwitch;
                                            SwitchMaterial showDevelopContentSwitch = (SwitchMaterial) ViewBindings.findChildViewById(inflate, R.id.showDevelopContentSwitch);
                                            if (showDevelopContentSwitch != null) {
                                                // The layout's root must be a ConstraintLayout,
                                                // otherwise this cast throws.
                                                ConstraintLayout root = (ConstraintLayout) inflate;
                                                this.binding = new FragmentGalleryBinding(root, isPremiumSwitch, runChallenges, runChallenges2, runChallenges3, runChallenges4, runChallenges5, runChallenges6, runChallenges7, runChallenges8, showDevelopContentSwitch);
                                                ((SwitchMaterial) this.binding.isPremiumSwitch).setChecked(ApplicationSettingsKt.isPremium(requireContext()));
                                                ((SwitchMaterial) this.binding.isPremiumSwitch).setOnCheckedChangeListener(new PremiumCheckedListener(this, 0));
                                                // The preference defaults to false, so the switch
                                                // starts unchecked until the key has been written.
                                                this.binding.showDevelopContentSwitch.setChecked(ApplicationSettingsKt.getPreferences(requireContext()).getBoolean("PREFERENCES_SHOW_DEVELOPMENT_CONTENT", false));
                                                this.binding.showDevelopContentSwitch.setOnCheckedChangeListener(new DevelopContentCheckedListener(this, 0));
                                                // Every listener receives this fragment plus an int.
                                                // GalleryClickListener is reused for the first and
                                                // last buttons with 0 and 1.
                                                MaterialButton materialButton8 = this.binding.runChallenges;
                                                materialButton8.setOnClickListener(new GalleryClickListener(this, 0));

                                                MaterialButton materialButton7 = this.binding.runChallenges2;
                                                materialButton7.setOnClickListener(new DialogClickListener(this, 7));

                                                MaterialButton materialButton6 = this.binding.runChallenges3;
                                                materialButton6.setOnClickListener(new ClickActionListener(this, 8));

                                                MaterialButton materialButton5 = this.binding.runChallenges4;
                                                materialButton5.setOnClickListener(new ActionClickListener(this, 6));

                                                MaterialButton materialButton4 = this.binding.runChallenges5;
                                                materialButton4.setOnClickListener(new WatchAdClickListener(this, 7));

                                                MaterialButton materialButton3 = this.binding.runChallenges6;
                                                materialButton3.setOnClickListener(new MultiActionClickListener(this, 7));

                                                MaterialButton materialButton2 = this.binding.runChallenges7;
                                                materialButton2.setOnClickListener(new SwitchClickListener(this, 7));

                                                MaterialButton materialButton1 = this.binding.runChallenges8;
                                                materialButton1.setOnClickListener(new GalleryClickListener(this, 1));
                                                return root;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if runChallenges3 is absent, id is R.id.runChallenges3 and its full
        // resource name goes into the message.
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed view hierarchy be collected while the fragment
        // instance itself lives on.
        this.binding = null;
    }

    /**
     * Logs each question for the type with a 1-based position. A repeat triggers an error log and
     * a long toast, but it is still added and the walk goes on, so a string seen three times
     * produces two toasts.
     */
    public final void printStringArray(int reminderType) {

        Logger2.debug("printStringArray " + reminderType);
        // requireContext and requireActivity throw if the fragment is not attached, so this must
        // run while it is.
        List<String> list = ArraysKt.toList(ReminderUtils.getQuestionsForType(requireContext(), reminderType));

        List<String> listStrings = new ArrayList<>();
        int c = 1;
        for (String s : list) {
            if (listStrings.contains(s)) {
                Logger2.error("TYPE TESTING listStrings.contains " + s);
                Toast.makeText(requireActivity().getApplicationContext(), "Same string: " + s, Toast.LENGTH_LONG).show();
            }
            listStrings.add(s);

            Logger2.debug(c + ": " + s);
            ++c;
        }
    }
}
