/*
 * Holds the state of a step-by-step reminder setup: the chosen type, weekday flags, one or two
 * times of day, and the current `SetupStep` in `step`. `moveToNextStep` and `moveToPreviousStep`
 * route `step` according to three inputs: whether the type passes `isWeeklyChallenge`, whether
 * `selectedCount` is above 1, and whether the type is 3007. As a data-binding `Observable`, it
 * raises numeric property ids through a `PropertyChangeRegistry` when `setReminderType` or
 * `setEnabled` change flags. `getSelectedDays` turns the flags into day codes, and
 * `getStartDayMillis` turns the chosen time into the next moment in the future.
 */
package app.model;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.reminders.ReminderUtils;
import logging.Logger2;

public final class ReminderSetupViewModel extends ViewModel implements Observable {
    /**
     * -1 means unset, so `getReminderType` falls back to `reminderTypeLive` and then to 1. Here it
     * is written only as -1, by the constructor and `reset`.
     */
    private int reminderType;
    public boolean wasSaved;
    public final PropertyChangeRegistry callbacks;
    /**
     * While true, `getSelectedDays` yields `[100]` whatever the weekday flags hold.
     */
    public boolean unscheduled;
    public boolean mondaySelected;
    public boolean tuesdaySelected;
    public boolean wednesdaySelected;
    public boolean thursdaySelected;
    public boolean fridaySelected;
    public boolean saturdaySelected;
    /**
     * Adds day code 8 in `getSelectedDays`. Setting it through `setEnabled(true)` also clears
     * `unscheduled`.
     */
    public boolean enabled;
    public final MutableLiveData<Integer> reminderTypeLive;
    /**
     * First time of day. `endHour` and `endMinute` are the second time, read only when
     * `selectedCount` is above 1 and the type is a weekly challenge.
     */
    public int hourOfDay;
    public int minuteOfHour;
    public int endHour;
    public int endMinute;
    /**
     * A value above 1 turns on the second-time step and the two-time comparisons.
     */
    public int selectedCount;
    public boolean reviewShown;
    public MutableLiveData<SetupStep> step;
    public boolean dirty;
    public long startMillis;
    public int defaultHour;
    /** The offer popup was already shown during this setup. */
    public boolean isOfferPopupShown;

    /**
     * Today's date at the first time, keeping the current seconds. With two times on a
     * weekly-challenge type it returns the earlier one. For example, first time 20:00 and second
     * 08:30 return 08:30. A tie returns the second time.
     */
    public final Calendar getEarliestTime() {
        Calendar c2 = Calendar.getInstance(Locale.US);
        c2.set(Calendar.HOUR_OF_DAY, this.hourOfDay);
        c2.set(Calendar.MINUTE, this.minuteOfHour);
        if (!this.hasMultipleDays()) {
            return c2;
        } else {
            MutableLiveData<Integer> liveData = this.reminderTypeLive;
            Integer type = liveData.getValue();
            if (ReminderUtils.isWeeklyChallenge(type != null ? type : -1)) {
                Calendar c3 = Calendar.getInstance(Locale.US);
                c3.set(Calendar.HOUR_OF_DAY, this.endHour);
                c3.set(Calendar.MINUTE, this.endMinute);
                // Compared as full instants on today's date, so only hour and minute decide.
                if (c3.getTimeInMillis() <= c2.getTimeInMillis()) {
                    return c3;
                }
                return c2;
            } else {
                return c2;
            }
        }
    }

    /**
     * Leaves `step`, `reminderTypeLive`, `wasSaved` and `dirty` untouched. Because `enabled` ends
     * up true and `unscheduled` false, `getSelectedDays` then returns `[8]`.
     */
    public final void reset() {
        this.reminderType = -1;
        this.unscheduled = false;
        this.mondaySelected = false;
        this.tuesdaySelected = false;
        this.wednesdaySelected = false;
        this.thursdaySelected = false;
        this.fridaySelected = false;
        this.saturdaySelected = false;
        this.enabled = true;
        this.hourOfDay = 0;
        this.minuteOfHour = 0;
        this.endHour = 0;
        this.endMinute = 0;
        this.selectedCount = 1;
        this.reviewShown = false;
    }

    @Override
    public final void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.callbacks.add(callback);
    }

    @Override
    public final void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.callbacks.remove(callback);
    }

    /**
     * Example: Monday, Friday and `enabled` set give `[2, 6, 8]`. With nothing set, type 3007
     * gives `[8]` and any other type gives `[100]`.
     */
    public final List<Integer> getSelectedDays() {
        // Codes 2..8 follow the weekday flags in order, 100 stands for an unscheduled reminder
        ArrayList<Integer> list = new ArrayList<>();
        if (this.unscheduled) {
            list.add(100);
        } else {
            if (this.mondaySelected) {
                list.add(2);
            }
            if (this.tuesdaySelected) {
                list.add(3);
            }
            if (this.wednesdaySelected) {
                list.add(4);
            }
            if (this.thursdaySelected) {
                list.add(5);
            }
            if (this.fridaySelected) {
                list.add(6);
            }
            if (this.saturdaySelected) {
                list.add(7);
            }
            if (this.enabled) {
                list.add(8);
            }
        }
        if (list.isEmpty()) {
            if (this.isWeeklyTypeSelected()) {
                list.add(8);
            } else {
                list.add(100);
            }
        }
        return list;
    }

    /**
     * The field override wins, then the `LiveData` value, then 1. `isReminderTypeValid` and
     * `isWeeklyTypeSelected` read the `LiveData` only, so they can disagree with this.
     */
    public final int getReminderType() {
        if (this.reminderType != -1) {
            return this.reminderType;
        }
        Integer type = this.reminderTypeLive.getValue();
        if (type == null) {
            type = 1;
        }
        return type;
    }

    /**
     * Zeroes seconds and milliseconds, then moves to tomorrow if the time is not strictly in the
     * future. For example, at 15:10 with a 14:00 earliest time it returns tomorrow at 14:00; a
     * time equal to now also moves a day.
     */
    public final long getStartDayMillis() {
        Calendar c2 = getEarliestTime();
        c2.set(Calendar.SECOND, 0);
        c2.set(Calendar.MILLISECOND, 0);
        Logger2.log("getStartDay calendar: %s", ReminderUtils.formatDateTime(c2.getTimeInMillis()));

        if (System.currentTimeMillis() < c2.getTimeInMillis()) {
            return c2.getTimeInMillis();
        } else {
            c2.add(Calendar.DATE, 1);
            return c2.getTimeInMillis();
        }
    }

    public final boolean hasMultipleDays() {
        return this.selectedCount > 1;
    }

    public final boolean isWeekly() {
        return this.getReminderType() == 3007;
    }

    public final boolean isReminderTypeValid() {
        Integer type = this.reminderTypeLive.getValue();
        if (type != null) {
            return ReminderUtils.isWeeklyChallenge(type);
        }
        return false;
    }

    public final boolean isWeeklyTypeSelected() {
        Integer type = this.reminderTypeLive.getValue();
        return type != null && type == 3007;
    }

    /**
     * Does nothing while `step` holds null. Steps without a case in the chosen table keep their
     * value; in the weekly-challenge table these are `SELECT_ONCE_OR_TWICE` and `SELECT_WEEK_DAY`.
     * Going back from `HOW_MANY_DAYS` yields `QUIT`, and going back from `QUIT` or `SAVED` yields
     * `SAVED`.
     */
    public final void moveToPreviousStep() {
        Integer type = this.reminderTypeLive.getValue();
        if (type == null) {
            type = -1;
        }
        if (ReminderUtils.isWeeklyChallenge(type)) {
            SetupStep current = this.step.getValue();
            if (current == null) {
                return;
            }
            switch (current) {
                case HOW_MANY_DAYS:
                    this.step.setValue(SetupStep.QUIT);
                    break;
                case SELECT_TIME:
                    this.step.setValue(SetupStep.HOW_MANY_DAYS);
                    break;
                case SELECT_TIME_SECOND:
                    this.step.setValue(SetupStep.SELECT_TIME);
                    break;
                // The back target mirrors the forward route: the second-time step exists only when
                // `selectedCount` is above 1.
                case SELECT_AFFIRMATIONS:
                    if (hasMultipleDays()) {
                        this.step.setValue(SetupStep.SELECT_TIME_SECOND);
                    } else {
                        this.step.setValue(SetupStep.SELECT_TIME);
                    }
                    break;
                case SELECT_OWN_AFFIRMATIONS:
                    this.step.setValue(SetupStep.SELECT_AFFIRMATIONS);
                    break;
                case SHOW_REVIEW_INFO:
                    if (isWeekly()) {
                        step.setValue(SetupStep.SELECT_WEEK_DAY);
                    } else if (hasMultipleDays()) {
                        step.setValue(SetupStep.SELECT_TIME_SECOND);
                    } else {
                        step.setValue(SetupStep.SELECT_TIME);
                    }
                    break;
                case QUIT:
                case SAVED:
                    step.setValue(SetupStep.SAVED);
                    break;
                default:
                    break;
            }
        } else {
            SetupStep current = this.step.getValue();
            if (current == null) {
                return;
            }
            switch (current) {
                case HOW_MANY_DAYS:
                    this.step.setValue(SetupStep.QUIT);
                    break;
                case SELECT_TIME:
                    this.step.setValue(SetupStep.HOW_MANY_DAYS);
                    break;
                case SELECT_TIME_SECOND:
                    this.step.setValue(SetupStep.SELECT_TIME);
                    break;
                case SHOW_REVIEW_INFO:
                    if (isWeekly()) {
                        step.setValue(SetupStep.SELECT_WEEK_DAY);
                    } else if (hasMultipleDays()) {
                        step.setValue(SetupStep.SELECT_TIME_SECOND);
                    } else {
                        step.setValue(SetupStep.SELECT_TIME);
                    }
                    break;
                case QUIT:
                case SAVED:
                    this.step.setValue(SetupStep.SAVED);
                    break;
                // Back from the weekday step returns to whichever time step came before it.
                case SELECT_WEEK_DAY:
                    if (hasMultipleDays()) {
                        step.setValue(SetupStep.SELECT_TIME_SECOND);
                    } else {
                        step.setValue(SetupStep.SELECT_TIME);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Chooses one of four tables: weekly-challenge type, several times, a type other than 3007, or
     * 3007 with one time. Example for 3007 with one time: `HOW_MANY_DAYS`, `SELECT_TIME`,
     * `SELECT_WEEK_DAY`, `SHOW_REVIEW_INFO`, `SAVED`. `QUIT` maps to itself, which `setValue`
     * still sends to active observers.
     */
    public final void moveToNextStep() {
        Integer type = this.reminderTypeLive.getValue();
        if (type == null) {
            type = -1;
        }
        SetupStep current = this.step.getValue();
        if (current == null) {
            return;
        }
        if (ReminderUtils.isWeeklyChallenge(type)) {
            switch (current) {
                case HOW_MANY_DAYS:
                    this.step.setValue(SetupStep.SELECT_ONCE_OR_TWICE);
                    break;
                case SELECT_ONCE_OR_TWICE:
                    this.step.setValue(SetupStep.SELECT_TIME);
                    break;
                case SELECT_TIME:
                    // With a single time there is no `break`, so the `SELECT_TIME_SECOND` case
                    // below also runs for `SELECT_TIME`.
                    if (hasMultipleDays()) {
                        this.step.setValue(SetupStep.SELECT_TIME_SECOND);
                        break;
                    }
                    // a single time goes on like the second time
                case SELECT_TIME_SECOND:
                    this.step.setValue(SetupStep.SELECT_AFFIRMATIONS);
                    break;
                case SELECT_AFFIRMATIONS:
                case SELECT_OWN_AFFIRMATIONS:
                    this.step.setValue(SetupStep.SHOW_REVIEW_INFO);
                    break;
                case SHOW_REVIEW_INFO:
                case SAVED:
                    this.step.setValue(SetupStep.SAVED);
                    break;
                case QUIT:
                    this.step.setValue(SetupStep.QUIT);
                    break;
                default:
                    break;
            }
        } else if (hasMultipleDays()) {
            switch (current) {
                case HOW_MANY_DAYS:
                    this.step.setValue(SetupStep.SELECT_TIME);
                    break;
                case SELECT_TIME:
                    if (hasMultipleDays()) {
                        this.step.setValue(SetupStep.SELECT_TIME_SECOND);
                    } else if (isWeekly()) {
                        this.step.setValue(SetupStep.SELECT_WEEK_DAY);
                    } else {
                        this.step.setValue(SetupStep.SHOW_REVIEW_INFO);
                    }
                    break;
                case SELECT_TIME_SECOND:
                    if (isWeekly()) {
                        this.step.setValue(SetupStep.SELECT_WEEK_DAY);
                    } else {
                        this.step.setValue(SetupStep.SHOW_REVIEW_INFO);
                    }
                    break;
                case SHOW_REVIEW_INFO:
                case SAVED:
                    this.step.setValue(SetupStep.SAVED);
                    break;
                case QUIT:
                    this.step.setValue(SetupStep.QUIT);
                    break;
                case SELECT_WEEK_DAY:
                    this.step.setValue(SetupStep.SHOW_REVIEW_INFO);
                    break;
                default:
                    break;
            }
        } else if (!isWeekly()) {
            switch (current) {
                case HOW_MANY_DAYS:
                    this.step.setValue(SetupStep.SELECT_TIME);
                    break;
                case SELECT_TIME:
                case SELECT_TIME_SECOND:
                case SELECT_WEEK_DAY:
                    this.step.setValue(SetupStep.SHOW_REVIEW_INFO);
                    break;
                case SHOW_REVIEW_INFO:
                case SAVED:
                    this.step.setValue(SetupStep.SAVED);
                    break;
                case QUIT:
                    this.step.setValue(SetupStep.QUIT);
                    break;
                default:
                    break;
            }
        } else {
            switch (current) {
                case HOW_MANY_DAYS:
                    this.step.setValue(SetupStep.SELECT_TIME);
                    break;
                case SELECT_TIME:
                case SELECT_TIME_SECOND:
                    this.step.setValue(SetupStep.SELECT_WEEK_DAY);
                    break;
                case SELECT_WEEK_DAY:
                    this.step.setValue(SetupStep.SHOW_REVIEW_INFO);
                    break;
                case SHOW_REVIEW_INFO:
                case SAVED:
                    this.step.setValue(SetupStep.SAVED);
                    break;
                case QUIT:
                    this.step.setValue(SetupStep.QUIT);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The `LiveData` is set first, so `setEnabled` already sees 3007 through
     * `isWeeklyTypeSelected` and clears the other weekday flags. Any other type forces
     * `unscheduled` and clears every day flag, unless it is already unscheduled. Property id 6 is
     * raised in every case.
     */
    public final void setReminderType(int reminderType) {
        this.reminderTypeLive.setValue(reminderType);
        if (reminderType == 3007) {
            setEnabled(true);
        } else if (!this.unscheduled) {
            this.unscheduled = true;
            this.mondaySelected = false;
            this.tuesdaySelected = false;
            this.wednesdaySelected = false;
            this.thursdaySelected = false;
            this.fridaySelected = false;
            this.saturdaySelected = false;
            this.enabled = false;
            this.notifyChange(8);
            this.notifyChange(12);
            this.notifyChange(13);
            this.notifyChange(11);
            this.notifyChange(7);
            this.notifyChange(9);
            this.notifyChange(10);
            this.notifyChange(5);
        }

        this.notifyChange(6);
    }

    public final void notifyChange(int propertyId) {
        this.callbacks.notifyChange(this, propertyId);
    }

    /**
     * No-op when the value is unchanged. Enabling clears `unscheduled`, and for type 3007 also
     * clears the Monday-to-Saturday flags. Disabling changes only this flag. Id 10 is raised on
     * any change.
     */
    public final void setEnabled(boolean value) {
        if (this.enabled != value) {
            this.enabled = value;
            if (value) {
                this.unscheduled = false;
                this.notifyChange(5);
                if (this.isWeeklyTypeSelected()) {
                    this.mondaySelected = false;
                    this.tuesdaySelected = false;
                    this.wednesdaySelected = false;
                    this.thursdaySelected = false;
                    this.fridaySelected = false;
                    this.saturdaySelected = false;
                    this.notifyChange(8);
                    this.notifyChange(12);
                    this.notifyChange(13);
                    this.notifyChange(11);
                    this.notifyChange(7);
                    this.notifyChange(9);
                }
            }

            this.notifyChange(10);
        }

    }

    /**
     * With two times on a weekly-challenge type, returns the later one (a tie returns the second).
     * Otherwise returns today at 00:00, with the current seconds kept.
     */
    public final Calendar getLatestTime() {
        Calendar c2 = Calendar.getInstance(Locale.US);
        c2.set(Calendar.HOUR_OF_DAY, this.hourOfDay);
        c2.set(Calendar.MINUTE, this.minuteOfHour);
        if (this.hasMultipleDays()) {
            MutableLiveData<Integer> liveData = this.reminderTypeLive;
            Integer type = liveData.getValue();
            if (ReminderUtils.isWeeklyChallenge(type != null ? type : -1)) {
                Calendar c3 = Calendar.getInstance(Locale.US);
                c3.set(Calendar.HOUR_OF_DAY, this.endHour);
                c3.set(Calendar.MINUTE, this.endMinute);
                if (c3.getTimeInMillis() >= c2.getTimeInMillis()) {
                    return c3;
                }
                return c2;
            }
        }
        c2.set(Calendar.HOUR_OF_DAY, 0);
        c2.set(Calendar.MINUTE, 0);
        return c2;
    }

    /**
     * `reminderTypeLive` starts without a value, so `getReminderType` gives 1 and
     * `getSelectedDays` gives `[100]` until a type is chosen.
     */
    public ReminderSetupViewModel() {
        this.callbacks = new PropertyChangeRegistry();
        this.reminderType = -1;
        this.unscheduled = true;
        MutableLiveData<SetupStep> liveData = new MutableLiveData<>();
        liveData.setValue(SetupStep.HOW_MANY_DAYS);
        this.step = liveData;
        this.defaultHour = 14;
        this.selectedCount = 1;
        MutableLiveData<Integer> liveData2 = new MutableLiveData<>();
        this.reminderTypeLive = liveData2;
    }

    /** The setup step LiveData under the name the challenge activity reads (.reminderSaved). */
    public final MutableLiveData<SetupStep> getReminderSaved() {
        return this.step;
    }

    /** Same as setReminderType (the challenge grid's name for it). */
    public final void selectChallenge(int reminderType) {
        setReminderType(reminderType);
    }

    /** Same as moveToNextStep. */
    public final void goToNextStep() {
        moveToNextStep();
    }

    /** Same as getSelectedDays. */
    public final List<Integer> getDays() {
        return getSelectedDays();
    }

    public enum SetupStep {
        HOW_MANY_DAYS,
        SELECT_ONCE_OR_TWICE,
        SELECT_TIME,
        SELECT_TIME_SECOND,
        SELECT_AFFIRMATIONS,
        SELECT_OWN_AFFIRMATIONS,
        SELECT_WEEK_DAY,
        SHOW_REVIEW_INFO,
        QUIT,
        SAVED
    }
}
