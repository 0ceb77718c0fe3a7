/*
 * Builds the home screen and fills its summary cards. onCreateView inflates the layout, checks for
 * every required child view one by one, wraps them in a HomeFragmentBinding, sets card images and
 * click listeners, and writes the someday-task, affirmation and challenge texts. onResume rewrites
 * the positive-question and journey texts each time the fragment comes back to the front, and may
 * ask for storage permission. All counts come from the PositiveDatabaseHelper kept in the static
 * ReminderUtils.database, which any of these methods creates on first use. The binding exists only
 * between onCreateView and onDestroyView, and every text update reads it through a not-null check.
 */
package com.syvonix.dailypositivefocus.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

import reminder.ActiveAlarm;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import app.data.PositiveDatabaseHelper;

import databinding.HomeFragmentBinding;

import app.hilt.component.DialogClickListener;

import app.ui.home.HomeChallengesClickListener;
import app.ui.home.HomeNavClickListener;
import home.HomeViewModel;
import app.ui.home.HomeVisibilityClickListener;

import app.journey.ui.JourneyItem;

import app.listeners.ClickActionListener;
import app.listeners.NavigationClickListener;

import app.reminders.ReminderUtils;

import app.util2.ApplicationSettingsKt;

import app.listeners3.SwitchClickListener;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

/**
 * The fragment holds a binding only while its view exists, so each method that touches views
 * relies on Fragment lifecycle order: onCreateView first, then onResume, and onDestroyView last.
 */
public final class HomeFragment extends Fragment {
    public static final int INITIAL_STATE;
    /**
     * Taken from a ViewModelProvider scoped to the host activity, so every fragment of that
     * activity asking for HomeViewModel gets the same instance; onResume throws if this was never
     * set.
     */
    public HomeViewModel homeViewModel;
    /**
     * Set at the end of a successful onCreateView and cleared in onDestroyView; the
     * Intrinsics.checkNotNull calls throw if a method reads it outside that window.
     */
    public HomeFragmentBinding binding;

    static {
        INITIAL_STATE = 0;
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Created before the layout is inflated, so the field is set even if inflation later fails
        // on a missing view.
        this.homeViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        // Inflated with attachToRoot false because the Fragment framework attaches the returned
        // view to the container itself; the root must be a ScrollView, since it is cast to one
        // below.
        View inflate = layoutInflater.inflate(R.layout.home_fragment, viewGroup, false);
        // missingId always holds the id that is about to be looked up, so when a lookup returns
        // null the nested ifs fall through to the throw at the end with the id of the first absent
        // view. For example, if cardJournal is absent, the chain stops with missingId equal to
        // R.id.cardJournal.
        int missingId = R.id.actionAddNew1;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.actionAddNew1);
        if (materialButton != null) {
            missingId = R.id.actionAddNew2;
            MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.actionAddNew2);
            if (materialButton2 != null) {
                missingId = R.id.actionAddNew3;
                MaterialButton materialButton3 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.actionAddNew3);
                if (materialButton3 != null) {
                    missingId = R.id.actionAddNew4;
                    MaterialButton materialButton4 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.actionAddNew4);
                    if (materialButton4 != null) {
                        missingId = R.id.affirmationsTitle;
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.affirmationsTitle);
                        if (textView != null) {
                            missingId = R.id.cardAffirmations;
                            MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(inflate, R.id.cardAffirmations);
                            if (materialCardView != null) {
                                missingId = R.id.cardJournal;
                                MaterialCardView materialCardView2 = (MaterialCardView) ViewBindings.findChildViewById(inflate, R.id.cardJournal);
                                if (materialCardView2 != null) {
                                    missingId = R.id.cardNewerStopDreaming;
                                    MaterialCardView materialCardView3 = (MaterialCardView) ViewBindings.findChildViewById(inflate, R.id.cardNewerStopDreaming);
                                    if (materialCardView3 != null) {
                                        missingId = R.id.cardPositiveQuestions;
                                        MaterialCardView materialCardView4 = (MaterialCardView) ViewBindings.findChildViewById(inflate, R.id.cardPositiveQuestions);
                                        if (materialCardView4 != null) {
                                            missingId = R.id.challengeListLayout2;
                                            MaterialCardView materialCardView5 = (MaterialCardView) ViewBindings.findChildViewById(inflate, R.id.challengeListLayout2);
                                            if (materialCardView5 != null) {
                                                missingId = R.id.choose_happiness;
                                                ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.choose_happiness);
                                                if (shapeableImageView != null) {
                                                    missingId = R.id.closeButton;
                                                    ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(inflate, R.id.closeButton);
                                                    if (imageButton != null) {
                                                        missingId = R.id.journalImage;
                                                        ShapeableImageView shapeableImageView2 = (ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.journalImage);
                                                        if (shapeableImageView2 != null) {
                                                            missingId = R.id.never_stop_dreaming;
                                                            ShapeableImageView shapeableImageView3 = (ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.never_stop_dreaming);
                                                            if (shapeableImageView3 != null) {
                                                                missingId = R.id.positiveJourneyTitle;
                                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.positiveJourneyTitle);
                                                                if (textView2 != null) {
                                                                    missingId = R.id.positiveQuestionsTitle;
                                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.positiveQuestionsTitle);
                                                                    if (textView3 != null) {
                                                                        missingId = R.id.questionsImageView;
                                                                        ShapeableImageView shapeableImageView4 = (ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.questionsImageView);
                                                                        if (shapeableImageView4 != null) {
                                                                            missingId = R.id.somedayTasksTitle;
                                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.somedayTasksTitle);
                                                                            if (textView4 != null) {
                                                                                missingId = R.id.stay_positive;
                                                                                ShapeableImageView shapeableImageView5 = (ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.stay_positive);
                                                                                if (shapeableImageView5 != null) {
                                                                                    missingId = R.id.title;
                                                                                    // The title view is required to exist, but its
                                                                                    // reference is not kept, so the binding has no field
                                                                                    // for it.
                                                                                    if (((MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.title)) != null) {
                                                                                        // topLayout is optional and not part of the binding
                                                                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.topLayout);
                                                                                        // Argument order must match the HomeFragmentBinding
                                                                                        // constructor: the root, the four add buttons, the
                                                                                        // affirmations title, the four content cards, the
                                                                                        // challenge card, then the image, close-button and
                                                                                        // title views in the order they were found.
                                                                                        this.binding = new HomeFragmentBinding((ScrollView) inflate, materialButton, materialButton2, materialButton3, materialButton4, textView, materialCardView, materialCardView2, materialCardView3, materialCardView4, materialCardView5, shapeableImageView, imageButton, shapeableImageView2, shapeableImageView3, textView2, textView3, textView4, shapeableImageView5);
                                                                                        // The same inflated object as the binding root,
                                                                                        // returned at the end as the fragment's view.
                                                                                        ScrollView scrollView = (ScrollView) inflate;
                                                                                        Intrinsics.checkNotNullExpressionValue(scrollView, "binding.root");
                                                                                        // The four card images are replaced from drawable
                                                                                        // resources of the activity's context; the catch
                                                                                        // covers every failure in this block, so one bad
                                                                                        // drawable leaves the images after it unchanged.
                                                                                        try {
                                                                                            HomeFragmentBinding stayPositiveBinding = this.binding;
                                                                                            Intrinsics.checkNotNull(stayPositiveBinding);
                                                                                            stayPositiveBinding.stayPositive.setImageDrawable(ContextCompat.getDrawable(requireActivity(), 2131231171));
                                                                                            HomeFragmentBinding journalBinding = this.binding;
                                                                                            Intrinsics.checkNotNull(journalBinding);
                                                                                            journalBinding.journalImage.setImageDrawable(ContextCompat.getDrawable(requireActivity(), 2131231051));
                                                                                            HomeFragmentBinding happinessBinding = this.binding;
                                                                                            Intrinsics.checkNotNull(happinessBinding);
                                                                                            happinessBinding.chooseHappiness.setImageDrawable(ContextCompat.getDrawable(requireActivity(), 2131230939));
                                                                                            HomeFragmentBinding dreamingBinding = this.binding;
                                                                                            Intrinsics.checkNotNull(dreamingBinding);
                                                                                            dreamingBinding.neverStopDreaming.setImageDrawable(ContextCompat.getDrawable(requireActivity(), 2131231126));
                                                                                        } catch (Exception ignored) {
                                                                                            // keep the layout's default images
                                                                                        }
                                                                                        HomeFragmentBinding addNew1Binding = this.binding;
                                                                                        Intrinsics.checkNotNull(addNew1Binding);
                                                                                        // Listeners are attached only after the binding is
                                                                                        // fully built. Each listener is given this fragment
                                                                                        // and an integer, and the same listener class is
                                                                                        // reused with different integers on different views.
                                                                                        addNew1Binding.actionAddNew1.setOnClickListener(new HomeNavClickListener(this, 0));
                                                                                        HomeFragmentBinding addNew2Binding = this.binding;
                                                                                        Intrinsics.checkNotNull(addNew2Binding);
                                                                                        addNew2Binding.actionAddNew2.setOnClickListener(new SwitchClickListener(this, 8));
                                                                                        HomeFragmentBinding addNew3Binding = this.binding;
                                                                                        Intrinsics.checkNotNull(addNew3Binding);
                                                                                        addNew3Binding.actionAddNew3.setOnClickListener(new NavigationClickListener(this, 8));
                                                                                        HomeFragmentBinding addNew4Binding = this.binding;
                                                                                        Intrinsics.checkNotNull(addNew4Binding);
                                                                                        addNew4Binding.actionAddNew4.setOnClickListener(new DialogClickListener(this, 8));
                                                                                        HomeFragmentBinding questionsCardBinding = this.binding;
                                                                                        Intrinsics.checkNotNull(questionsCardBinding);
                                                                                        questionsCardBinding.cardPositiveQuestions.setOnClickListener(new ClickActionListener(this, 10));
                                                                                        HomeFragmentBinding journalCardBinding = this.binding;
                                                                                        Intrinsics.checkNotNull(journalCardBinding);
                                                                                        journalCardBinding.cardJournal.setOnClickListener(new HomeChallengesClickListener(this, 1));
                                                                                        HomeFragmentBinding affirmationsCardBinding = this.binding;
                                                                                        Intrinsics.checkNotNull(affirmationsCardBinding);
                                                                                        affirmationsCardBinding.cardAffirmations.setOnClickListener(new HomeVisibilityClickListener(this, 1));
                                                                                        HomeFragmentBinding dreamingCardBinding = this.binding;
                                                                                        Intrinsics.checkNotNull(dreamingCardBinding);
                                                                                        dreamingCardBinding.cardNewerStopDreaming.setOnClickListener(new HomeNavClickListener(this, 1));
                                                                                        // ReminderUtils.database is a static shared with
                                                                                        // other code; it is created here from the
                                                                                        // application context only when still null, and
                                                                                        // later reads reuse that instance.
                                                                                        if (ReminderUtils.database == null) {
                                                                                            ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getAppContext());
                                                                                        }
                                                                                        PositiveDatabaseHelper positiveDatabaseHelper = ReminderUtils.database;
                                                                                        Intrinsics.checkNotNull(positiveDatabaseHelper);
                                                                                        // Number of someday tasks returned for the argument
                                                                                        // 1; the result is cast to ArrayList before taking
                                                                                        // its size.
                                                                                        int size = ((ArrayList) positiveDatabaseHelper.getSomedayTasksByDone(1)).size();
                                                                                        if (ReminderUtils.database == null) {
                                                                                            ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getAppContext());
                                                                                        }
                                                                                        PositiveDatabaseHelper positiveDatabaseHelper2 = ReminderUtils.database;
                                                                                        Intrinsics.checkNotNull(positiveDatabaseHelper2);
                                                                                        // Number of someday tasks returned for the argument
                                                                                        // 0, fetched through the same shared helper after a
                                                                                        // repeated lazy-creation check.
                                                                                        int size2 = ((ArrayList) positiveDatabaseHelper2.getSomedayTasksByDone(0)).size();
                                                                                        // The "no tasks" text is shown only when both lists
                                                                                        // are empty; if either has entries, both numbers go
                                                                                        // into the format string.
                                                                                        if (size == 0 && size2 == 0) {
                                                                                            HomeFragmentBinding tasksBinding = this.binding;
                                                                                            Intrinsics.checkNotNull(tasksBinding);
                                                                                            tasksBinding.somedayTasksTitle.setText(getString(R.string.you_dont_have_someday_tasks));
                                                                                        } else {
                                                                                            HomeFragmentBinding tasksBinding = this.binding;
                                                                                            Intrinsics.checkNotNull(tasksBinding);
                                                                                            // The formatted string gets the count for argument 0
                                                                                            // first and the count for argument 1 second; with 2
                                                                                            // and 5 the text is formatted with 2 then 5.
                                                                                            tasksBinding.somedayTasksTitle.setText(getString(R.string.you_have_completed_and_done_someday_tasks, Integer.valueOf(size2), Integer.valueOf(size)));
                                                                                        }
                                                                                        // Counts active alarms whose type passes
                                                                                        // ReminderUtils.isAffirmationType and is also listed
                                                                                        // by ReminderUtils.getAlarmTypes(); see
                                                                                        // countAffirmations below.
                                                                                        int count = countAffirmations(10001);
                                                                                        // Checked before the count, so disabled reminders
                                                                                        // take priority over any number of affirmations.
                                                                                        boolean remindersEnabled = ApplicationSettingsKt.areRemindersEnabled(requireContext());
                                                                                        int singleAffirmationText = R.string.you_have_affirmation;
                                                                                        // Branch order matters: reminders off gives the
                                                                                        // disabled text whatever the count; otherwise 0
                                                                                        // gives the "no affirmations" label, 1 gives the
                                                                                        // singular string without a number, and any other
                                                                                        // count, such as 3, goes into the plural format.
                                                                                        if (!remindersEnabled) {
                                                                                            HomeFragmentBinding affirmationsBinding = this.binding;
                                                                                            Intrinsics.checkNotNull(affirmationsBinding);
                                                                                            affirmationsBinding.affirmationsTitle.setText(getString(R.string.reminders_disabled));
                                                                                        } else if (count == 0) {
                                                                                            HomeFragmentBinding affirmationsBinding = this.binding;
                                                                                            Intrinsics.checkNotNull(affirmationsBinding);
                                                                                            affirmationsBinding.affirmationsTitle.setText(getString(R.string.label_no_affirmations));
                                                                                        } else if (count != 1) {
                                                                                            HomeFragmentBinding affirmationsBinding = this.binding;
                                                                                            Intrinsics.checkNotNull(affirmationsBinding);
                                                                                            affirmationsBinding.affirmationsTitle.setText(getString(R.string.you_have_affirmations, Integer.valueOf(count)));
                                                                                        } else {
                                                                                            HomeFragmentBinding affirmationsBinding = this.binding;
                                                                                            Intrinsics.checkNotNull(affirmationsBinding);
                                                                                            affirmationsBinding.affirmationsTitle.setText(getString(singleAffirmationText));
                                                                                        }
                                                                                        // Challenges show by default when the preference was
                                                                                        // never written. A hidden card is gone, so it takes no
                                                                                        // space, and gets no click listener.
                                                                                        if (ApplicationSettingsKt.getPreferences(requireContext()).getBoolean("PREFERENCES_SHOW_CHALLENGES_IN_MAIN", true)) {
                                                                                            // The card is made visible explicitly rather than
                                                                                            // relying on the layout default.
                                                                                            HomeFragmentBinding challengesBinding = this.binding;
                                                                                            Intrinsics.checkNotNull(challengesBinding);
                                                                                            challengesBinding.challengeListLayout2.setVisibility(View.VISIBLE);
                                                                                            HomeFragmentBinding challengesListenerBinding = this.binding;
                                                                                            Intrinsics.checkNotNull(challengesListenerBinding);
                                                                                            challengesListenerBinding.challengeListLayout2.setOnClickListener(new HomeChallengesClickListener(this, 0));
                                                                                        } else {
                                                                                            HomeFragmentBinding challengesBinding = this.binding;
                                                                                            Intrinsics.checkNotNull(challengesBinding);
                                                                                            challengesBinding.challengeListLayout2.setVisibility(View.GONE);
                                                                                        }
                                                                                        // The close button gets a
                                                                                        // HomeVisibilityClickListener with 0, while the
                                                                                        // affirmations card uses the same class with 1.
                                                                                        HomeFragmentBinding closeBinding = this.binding;
                                                                                        Intrinsics.checkNotNull(closeBinding);
                                                                                        closeBinding.closeButton.setOnClickListener(new HomeVisibilityClickListener(this, 0));
                                                                                        // Reached only when every required view was found;
                                                                                        // all other paths end in the throw below.
                                                                                        return scrollView;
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
        // Message names the missing view by its resource name, looked up from the inflated view's
        // resources, through missingId as set by the last lookup attempted.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        // The superclass runs first; clearing the binding afterwards drops the references to the
        // destroyed view tree, so code that later reads the binding without a view fails at the
        // not-null check.
        super.onDestroyView();
        this.binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        // Two counts for the questions card: the first uses the fixed type set in
        // countAffirmations, the second only challenge types. Both are recomputed on every resume,
        // so the text follows changes made on other screens.
        int count = countAffirmations(10000);
        int count2 = countAffirmations(10004);
        boolean remindersEnabled = ApplicationSettingsKt.areRemindersEnabled(requireContext());
        // Numbers are shown only when reminders are on and at least one alarm matched; with counts
        // 2 and 0 the text is formatted with 2 then 0.
        if (count + count2 != 0 && remindersEnabled) {
            HomeFragmentBinding questionsBinding = this.binding;
            Intrinsics.checkNotNull(questionsBinding);
            questionsBinding.positiveQuestionsTitle.setText(getString(R.string.you_have_positive_questions, Integer.valueOf(count), Integer.valueOf(count2)));
        } else {
            HomeFragmentBinding questionsBinding = this.binding;
            Intrinsics.checkNotNull(questionsBinding);
            TextView textView = questionsBinding.positiveQuestionsTitle;
            // Reaching here means the sum is zero or reminders are off, so reminders being on
            // implies the sum is zero and selects the "no questions" label; reminders off always
            // gives the disabled text.
            int textId = (count + count2 == 0 && remindersEnabled) ? R.string.label_no_questions : R.string.reminders_disabled;
            textView.setText(getString(textId));
        }
        // Same lazy creation of the shared static helper as in onCreateView, in case it is still
        // null.
        if (ReminderUtils.database == null) {
            ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getAppContext());
        }
        PositiveDatabaseHelper positiveDatabaseHelper = ReminderUtils.database;
        Intrinsics.checkNotNull(positiveDatabaseHelper);
        // The result is cast to ArrayList; its length gives the entry count and its last element
        // the date used for the day span.
        ArrayList<JourneyItem> entries = (ArrayList) positiveDatabaseHelper.getJourneyEntries(0L);
        int size;
        int days;
        // An empty list shows 0 entries over 0 days.
        if (!entries.isEmpty()) {
            size = entries.size();
            // Read from the element at the end of the list, so the day span depends on the order
            // in which the helper returns entries.
            long lastDate = entries.get(entries.size() - 1).date;
            long timeInMillis = Calendar.getInstance().getTimeInMillis();
            // The span counts partial days as a full day: an entry 36 hours old gives toDays of 1,
            // plus 1, so 2 days; an entry 2 hours old gives 0 plus 1, so 1 day. A date at or after
            // the current time gives 0. The current time is read twice, once for the comparison
            // and once for the difference.
            days = lastDate < timeInMillis ? (int) TimeUnit.MILLISECONDS.toDays(Calendar.getInstance().getTimeInMillis() - lastDate) + 1 : 0;
        } else {
            days = 0;
            size = 0;
        }
        HomeFragmentBinding journeyBinding = this.binding;
        Intrinsics.checkNotNull(journeyBinding);
        // The plural string is the default, used for 0 entries and for 2 or more; only exactly 1
        // entry picks the singular string.
        int journeyText = R.string.you_have_journey_entries_in_days;
        if (size == 1) {
            journeyText = R.string.you_have_journey_entry_in_days;
        }
        journeyBinding.positiveJourneyTitle.setText(getString(journeyText, Integer.valueOf(size), Integer.valueOf(days)));
        HomeViewModel viewModel = this.homeViewModel;
        // Throws UninitializedPropertyAccessException if the view model was never assigned; the
        // following throw is never reached.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("homeViewModel");
            throw null;
        }
        // With the notification workaround on, storage access is needed; ask again if it is missing.
        if (ApplicationSettingsKt.getPreferences(requireContext()).getBoolean("PREFERENCES_WORKAROUND_IN_NOTIFICATION_V28", false) && ContextCompat.checkSelfPermission(requireContext(), "android.permission.READ_EXTERNAL_STORAGE") != 0) {
            // The preference is turned off before the request is sent, so later resumes skip this
            // branch unless something sets it to true again; a nonzero result from
            // checkSelfPermission means the permission is not granted.
            ApplicationSettingsKt.setWorkaroundInNotification(requireContext(), false);
            // Request code 1800 identifies this request in the host activity's permission-result
            // callback, since the request goes through the activity rather than the fragment.
            ActivityCompat.requestPermissions(requireActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1800);
        }
    }

    // Counts the alarms of the given category whose type is also listed in ReminderUtils.getAlarmTypes().
    public final int countAffirmations(int category) {
        // Creates the shared helper on first use, as the other methods do, so this method works
        // even when called before them.
        if (ReminderUtils.database == null) {
            ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getAppContext());
        }
        PositiveDatabaseHelper positiveDatabaseHelper = ReminderUtils.database;
        Intrinsics.checkNotNull(positiveDatabaseHelper);
        // Every active alarm is read on each call, so onCreateView and onResume together load the
        // list three times.
        List<ActiveAlarm> alarms = positiveDatabaseHelper.getActiveAlarms();
        // Collects one entry per matching alarm, not per distinct type, so two alarms of the same
        // type count twice.
        ArrayList matchingTypes = new ArrayList();
        // The category picks the filter: 10001 uses isAffirmationType, 10004 uses isChallengeType,
        // and any other value, including 10000, uses the fixed set of types below.
        if (category == 10001) {
            Iterator<ActiveAlarm> it = alarms.iterator();
            while (it.hasNext()) {
                ActiveAlarm activeAlarm = it.next();
                if (ReminderUtils.isAffirmationType(activeAlarm.alarmType) && ReminderUtils.getAlarmTypes().contains(activeAlarm.alarmType)) {
                    matchingTypes.add(Integer.valueOf(activeAlarm.alarmType));
                }
            }
        } else if (category != 10004) {
            // Fixed set path: for alarms of types 3, 3, 12 and 20, where getAlarmTypes() lists 3
            // and 20, the result is 2, because 12 is not listed and 20 is not in the set.
            Iterator<ActiveAlarm> it = alarms.iterator();
            while (it.hasNext()) {
                ActiveAlarm activeAlarm = it.next();
                boolean inCategory;
                // The type set is fixed here: 1 through 9, 12 and 13; 10, 11 and anything outside
                // the set are excluded.
                switch (activeAlarm.alarmType) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 12:
                    case 13:
                        inCategory = true;
                        break;
                    default:
                        inCategory = false;
                        break;
                }
                // ReminderUtils.getAlarmTypes() is called again for each alarm that reaches the
                // second check.
                if (inCategory && ReminderUtils.getAlarmTypes().contains(activeAlarm.alarmType)) {
                    matchingTypes.add(Integer.valueOf(activeAlarm.alarmType));
                }
            }
        } else {
            // Challenge path, used only for 10004; an alarm must pass isChallengeType and be
            // listed by getAlarmTypes().
            Iterator<ActiveAlarm> it = alarms.iterator();
            while (it.hasNext()) {
                ActiveAlarm activeAlarm = it.next();
                if (ReminderUtils.isChallengeType(activeAlarm.alarmType) && ReminderUtils.getAlarmTypes().contains(activeAlarm.alarmType)) {
                    matchingTypes.add(Integer.valueOf(activeAlarm.alarmType));
                }
            }
        }
        // Returns 0 when there are no active alarms or none pass both checks.
        return matchingTypes.size();
    }
}
