/*
 * Renders a single list row that summarizes the someday reminder. At bind time it reads the one
 * reminder record from the shared database helper and builds a sentence from a string resource
 * chosen by the record's alarm id, or shows a prompt text when no reminder exists. All instances
 * compare equal, so the adapter treats any two as the same row.
 */
package app.someday;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.data.PositiveDatabaseHelper;
import app.reminders.ReminderUtils;
import com.google.android.material.imageview.ShapeableImageView;
import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;
import viewholders.ItemViewHolder;

import java.util.List;

public final class SomedayReminderItem extends items.ListItem {

    @NonNull
    @Override
    public final RecyclerView.ViewHolder createViewHolder(@NonNull View view,  @NonNull adapters.AffirmationListAdapter adapter) {
        return new ReminderViewHolder(view, adapter);
    }

    @Override
    public final void bindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, List payloads) {
        ReminderViewHolder holder = (ReminderViewHolder) viewHolder;
        String text;
        Context context = DailyPositiveFocusApplication.contextHelper.getAppContext();
        // ReminderUtils.database is a shared static, created lazily here with the application
        // context, so binding works even if no other screen has opened it yet.
        if (null == ReminderUtils.database) {
            ReminderUtils.database = new PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getAppContext());
        }
        SomedayReminderData reminder = ReminderUtils.database.getSomedayReminder();
        if (reminder != null) {
            holder.reminderImageView.setVisibility(View.VISIBLE);
            // Only 1002 and 1003 have their own branches. Every other alarm id, including
            // unexpected ones, falls to default and is shown with the monthly text.
            switch (reminder.alarmId) {
                default: {
                    org.joda.time.DateTime dateTime = new org.joda.time.DateTime(reminder.alarmTime);
                    // The clock part follows the device's 24-hour setting, and Joda prints the
                    // month name in the default locale. For example, 19:30 on March 5 prints as
                    // "March 5, 19:30" or "March 5, 07:30PM".
                    String pattern = "MMMM d, " + (DateFormat.is24HourFormat(DailyPositiveFocusApplication.contextHelper.getAppContext()) ? "HH:mm" : "hh:mma");
                    String formattedDate = org.joda.time.format.DateTimeFormat.forPattern(pattern).print(dateTime);
                    text = context.getString(R.string.someday_reminder_monthly, formattedDate);
                    break;
                }
                case 1002: {
                    text = context.getString(R.string.someday_reminder_daily, ReminderUtils.formatClockMillis(context, reminder.alarmTime));
                    break;
                }
                case 1003: {
                    org.joda.time.DateTime dateTime = new org.joda.time.DateTime(reminder.alarmTime);
                    // Prints the weekday name instead of a date, for example "Monday, 19:30" or
                    // "Monday, 07:30PM".
                    String pattern = "EEEE, " + (DateFormat.is24HourFormat(DailyPositiveFocusApplication.contextHelper.getAppContext()) ? "HH:mm" : "hh:mma");
                    String formattedDate = org.joda.time.format.DateTimeFormat.forPattern(pattern).print(dateTime);
                    text = context.getString(R.string.someday_reminder_weekly, formattedDate);
                    break;
                }
            }
        } else {
            holder.reminderImageView.setVisibility(View.GONE);
            text = context.getString(R.string.someday_task_reminder_list_item_info);
        }
        holder.repeatingTextView.setText(text);
    }

    @Override
    public final boolean equals(Object obj) {
        // Any two reminder items are equal whatever their state. hashCode returns the class hash
        // so that equal items share a hash, as the equals contract requires.
        return obj instanceof SomedayReminderItem;
    }

    @Override
    public final int hashCode() {
        return SomedayReminderItem.class.hashCode();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.someday_task_reminder_list_item;
    }

    public final class ReminderViewHolder extends ItemViewHolder {

        public final TextView repeatingTextView;
        public final ShapeableImageView reminderImageView;

        public ReminderViewHolder(@NonNull View itemView, @NonNull adapters.AffirmationListAdapter<?> adapter) {
            super(itemView, adapter, false);
            this.repeatingTextView = itemView.findViewById(R.id.repeatingText);
            this.reminderImageView = itemView.findViewById(R.id.taskReminderImage);
        }

    }

}
