package app.model;

import android.content.Context;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import app.data.ReminderData;
import app.question.AddOwnQuestionAdapter;
import app.question.OwnQuestionData;
import app.question.SelectableItem;
import app.reminders.ReminderUtils;
import items.ListItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Activity-scoped state of the add/edit reminder flow: group, type, chosen items, times and
 * repeat days. The repeat screen binds the day flags two-way (CreateAlarmBinding2), so this
 * model is a data-binding Observable; the field ids sent to notifyPropertyChanged are the ones
 * that binding maps: 0 all, 5 every day, 6 single choice, 7 Mon, 9 Tue, 10 Wed, 11 Thu, 13 Fri,
 * 8 Sat, 12 Sun.
 */
public final class SelectionViewModel extends ViewModel implements Observable {
    public static final int GROUP_QUESTIONS = 10000;
    public static final int GROUP_AFFIRMATIONS = 10001;
    private static final int TYPE_KNOW_MYSELF = 12;
    private static final int TYPE_WEEKLY_REVIEW = 13;
    private static final int REPEAT_EVERY_DAY = 100;

    private transient PropertyChangeRegistry callbacks;

    /** Group of the flow: 10000 questions, 10001 affirmations. */
    public int feature;
    /** Reminder type chosen in the type picker. */
    public int type;
    /** Type of the reminder being edited, -1 for a new one. */
    public int reminderId = -1;
    public int hour;
    public int minute;
    public int secondaryHour;
    public int secondaryMinute;
    public boolean isNotifyMode;
    public boolean everyDayChecked = true;
    public boolean mondayChecked;
    public boolean tuesdayChecked;
    public boolean wednesdayChecked;
    public boolean thursdayChecked;
    public boolean fridayChecked;
    public boolean saturdayChecked;
    public boolean sundayChecked;
    /** Ids of the chosen questions or affirmations; empty means random ones. */
    public List<Integer> ids = new ArrayList<>();
    /** Own affirmation texts chosen for type 104. */
    public List<String> selectedAffirmations = new ArrayList<>();
    /** Type the own-question dialog adds to. */
    public int questionType;

    private List<ListItem<?>> cachedItems = new ArrayList<>();

    /** Starts a new selection: everything back to defaults. */
    public void clearSelection() {
        feature = 0;
        type = 0;
        reminderId = -1;
        hour = 0;
        minute = 0;
        secondaryHour = 0;
        secondaryMinute = 0;
        isNotifyMode = false;
        setDays(true, false, false, false, false, false, false, false);
        ids = new ArrayList<>();
        selectedAffirmations = new ArrayList<>();
        cachedItems = new ArrayList<>();
    }

    public void reset() {
        clearSelection();
    }

    public int getSelectedType() {
        return feature;
    }

    public void setSelectedType(int group) {
        feature = group;
    }

    public boolean getIsNotifyMode() {
        return isNotifyMode;
    }

    public void setIsNotifyMode(boolean notifyMode) {
        isNotifyMode = notifyMode;
    }

    /** The type picked in the type list; a weekly review repeats on one day (Sunday). */
    public void selectType(int type) {
        this.type = type;
        if (type == TYPE_WEEKLY_REVIEW && everyDayChecked) {
            setDays(false, false, false, false, false, false, false, true);
        }
        notifyPropertyChanged(6);
    }

    /** Loads the stored reminder of this type so the flow opens with its values. */
    public void prepareEdit(Context context, int type) {
        ReminderData data = ReminderUtils.getDatabase().getItemByType(type);
        this.type = type;
        this.reminderId = type;
        if (data == null) {
            return;
        }
        feature = data.feature;
        ids = data.ids != null ? new ArrayList<>(data.ids) : new ArrayList<>();
        List<Integer> repeat = data.repeatIds != null ? data.repeatIds : new ArrayList<>();
        setDays(repeat.isEmpty() || repeat.contains(REPEAT_EVERY_DAY), repeat.contains(2), repeat.contains(3),
                repeat.contains(4), repeat.contains(5), repeat.contains(6), repeat.contains(7), repeat.contains(8));
    }

    public void prepareQuestionDialog() {
        questionType = type;
    }

    /**
     * Rows of the item picker for the selected type: its built-in questions (id = index), the own
     * questions (id = 10000 + index, checked as stored), then the "add own" row. Rows already
     * handed out are handed out again (same objects, so their toggles survive a rebuild).
     */
    public List<ListItem<?>> buildItems(Context context, Function0<Unit> goPremiumAction, SelectableItem.SelectionListener listener) {
        List<ListItem<?>> result = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        List<Integer> questionIds = new ArrayList<>();
        String[] builtIn = ReminderUtils.getQuestionsForType(context, type);
        for (int i = 0; i < builtIn.length; i++) {
            questionIds.add(i);
            texts.add(builtIn[i]);
        }
        List<OwnQuestionData> own = ReminderUtils.getDatabase().getOwnQuestions(type);
        for (int i = 0; i < own.size(); i++) {
            questionIds.add(10000 + i);
            texts.add(own.get(i).question);
        }
        for (int i = 0; i < texts.size(); i++) {
            SelectableItem item = null;
            for (ListItem<?> cached : cachedItems) {
                if (cached instanceof SelectableItem && ((SelectableItem) cached).questionId == questionIds.get(i)
                        && ((SelectableItem) cached).title.equals(texts.get(i))) {
                    item = (SelectableItem) cached;
                    break;
                }
            }
            if (item == null) {
                boolean selected = i < builtIn.length ? ids.contains(questionIds.get(i)) : own.get(i - builtIn.length).isSelected;
                item = new SelectableItem(questionIds.get(i), texts.get(i), type, selected, listener);
            } else if (listener != null) {
                item.listener = listener;
            }
            result.add(item);
        }
        result.add(new AddOwnQuestionAdapter(isAffirmationsMode()));
        cachedItems = result;
        return result;
    }

    public boolean isAffirmationsMode() {
        return feature == GROUP_AFFIRMATIONS || ReminderUtils.getAffirmationChallengeTypes().contains(type);
    }

    public boolean isKnowMyselfMode() {
        return type == TYPE_KNOW_MYSELF;
    }

    public boolean isWeeklyReviewMode() {
        return type == TYPE_WEEKLY_REVIEW;
    }

    /** A second time of day is offered for every type but the weekly review. */
    public boolean isRepeatVisible() {
        return type != TYPE_WEEKLY_REVIEW;
    }

    /** The weekly review takes exactly one weekday. */
    public boolean isSingleChoice() {
        return type == TYPE_WEEKLY_REVIEW;
    }

    /** Repeat ids as stored in items2: 100 every day, else 2..8 for Monday..Sunday. */
    public List<Integer> getRepeatIds() {
        List<Integer> repeat = new ArrayList<>();
        if (everyDayChecked) {
            repeat.add(REPEAT_EVERY_DAY);
            return repeat;
        }
        boolean[] days = {mondayChecked, tuesdayChecked, wednesdayChecked, thursdayChecked, fridayChecked, saturdayChecked, sundayChecked};
        for (int i = 0; i < days.length; i++) {
            if (days[i]) {
                repeat.add(i + 2);
            }
        }
        if (repeat.isEmpty()) {
            repeat.add(isSingleChoice() ? 8 : REPEAT_EVERY_DAY);
        }
        return repeat;
    }

    /** Checking "every day" clears the single days. */
    public void setEveryDayChecked(boolean checked) {
        if (everyDayChecked == checked) {
            return;
        }
        everyDayChecked = checked;
        if (checked) {
            mondayChecked = false;
            tuesdayChecked = false;
            wednesdayChecked = false;
            thursdayChecked = false;
            fridayChecked = false;
            saturdayChecked = false;
            sundayChecked = false;
            notifyPropertyChanged(0);
        }
        notifyPropertyChanged(5);
    }

    /** Same rule as the other days: checking it clears "every day", and in single-choice mode the other days. */
    public void setWednesdayChecked(boolean checked) {
        if (wednesdayChecked == checked) {
            return;
        }
        wednesdayChecked = checked;
        if (checked) {
            everyDayChecked = false;
            notifyPropertyChanged(5);
            if (isSingleChoice()) {
                mondayChecked = false;
                tuesdayChecked = false;
                thursdayChecked = false;
                fridayChecked = false;
                saturdayChecked = false;
                sundayChecked = false;
                notifyPropertyChanged(0);
            }
        }
        notifyPropertyChanged(10);
    }

    private void setDays(boolean everyDay, boolean mon, boolean tue, boolean wed, boolean thu, boolean fri, boolean sat, boolean sun) {
        everyDayChecked = everyDay;
        mondayChecked = mon;
        tuesdayChecked = tue;
        wednesdayChecked = wed;
        thursdayChecked = thu;
        fridayChecked = fri;
        saturdayChecked = sat;
        sundayChecked = sun;
        notifyPropertyChanged(0);
    }

    // Other names the screens use for the same members (aliases).

    public boolean getEveryDay() {
        return everyDayChecked;
    }

    public boolean getMonday() {
        return mondayChecked;
    }

    public boolean getTuesday() {
        return tuesdayChecked;
    }

    public boolean getWednesday() {
        return wednesdayChecked;
    }

    public boolean getThursday() {
        return thursdayChecked;
    }

    public boolean getFriday() {
        return fridayChecked;
    }

    public boolean getSaturday() {
        return saturdayChecked;
    }

    public boolean getSunday() {
        return sundayChecked;
    }

    public boolean isWeeklyReview() {
        return isWeeklyReviewMode();
    }

    public boolean isSelectionActive() {
        return isNotifyMode;
    }

    public void setSelectionActive(boolean active) {
        isNotifyMode = active;
    }

    public int getSelectedItemId() {
        return reminderId;
    }

    public void setSelectedItemId(int type) {
        reminderId = type;
    }

    public void setSelectedItem(int type) {
        selectType(type);
    }

    public int getSelectionType() {
        return feature;
    }

    public void setSelectionType(int group) {
        feature = group;
    }

    public void saveSelection(Context context, int type) {
        prepareEdit(context, type);
    }

    public List<ListItem<?>> getItems(Context context, Function0<Unit> goPremiumAction, SelectableItem.SelectionListener listener) {
        return buildItems(context, goPremiumAction, listener);
    }

    public List<Integer> getQuestionIds() {
        return ids;
    }

    public List<Integer> getIds() {
        return ids;
    }

    public List<Integer> getSelectedIds() {
        return ids;
    }

    public List<String> getQuestions() {
        return selectedAffirmations;
    }

    public List<String> getSelectedAffirmations() {
        return selectedAffirmations;
    }

    public List<Integer> getSelection() {
        return getRepeatIds();
    }

    public void clearEditing() {
        prepareQuestionDialog();
    }

    public int getType() {
        return type;
    }

    public int getLevel() {
        return type;
    }

    public void setReminderType(int type) {
        selectType(type);
    }

    public void setSelection(int type) {
        selectType(type);
    }

    public void prepare(Context context, int type) {
        prepareEdit(context, type);
    }

    public int getSelectedId() {
        return reminderId;
    }

    public void setSelectedId(int type) {
        reminderId = type;
    }

    public int getRequestCode() {
        return feature;
    }

    public void setRequestCode(int group) {
        feature = group;
    }

    public void selectChallenge(int type) {
        selectType(type);
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (callbacks == null) {
                callbacks = new PropertyChangeRegistry();
            }
        }
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (callbacks == null) {
                return;
            }
        }
        callbacks.remove(callback);
    }

    public void notifyPropertyChanged(int fieldId) {
        synchronized (this) {
            if (callbacks == null) {
                return;
            }
        }
        callbacks.notifyCallbacks(this, fieldId, null);
    }
}
