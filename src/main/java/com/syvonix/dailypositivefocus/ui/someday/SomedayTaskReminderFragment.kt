/*
 * Edits one someday-task reminder: the user picks a time here and a start date and weekdays
 * through other controls, then saves, deletes or opens help from the options menu. The
 * ReminderViewModel is scoped to the activity, so other screens of that activity share the same
 * calendar and weekday flags. onViewCreated copies the view model's calendar into the time picker.
 * saveReminder reads the picker back into that calendar, applies a weekday, picks an alarm code,
 * hands the time to ReminderScheduler and pops the back stack. Delete removes the stored row with
 * alarmId 1001 and cancels the scheduled reminder.
 */
package com.syvonix.dailypositivefocus.ui.someday

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.ui.binding.TimePickerBinding
import com.syvonix.dailypositiveaffirmations.R
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication
import app.data.PositiveDatabaseHelper
import logging.Logger2
import app.model.ReminderViewModel
import app.theme.NotificationChannelHelper
import reminder.ReminderScheduler
import reminder.ActiveAlarm as SomedayReminder
import app.reminders.ReminderUtils
import views.ViewUtils
import java.util.Calendar
import java.util.Locale

class SomedayTaskReminderFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so every binding!! access assumes the view
     * currently exists.
     */
    var binding: TimePickerBinding? = null
    /**
     * Must be assigned in onCreateView before onViewCreated, onPrepareOptionsMenu or saveReminder
     * read it.
     */
    lateinit var viewModel: ReminderViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        viewModel = ViewModelProvider(requireActivity()).get(ReminderViewModel::class.java)
        // Inflated without attaching, because the fragment manager adds the returned root to the
        // container itself.
        binding = TimePickerBinding.inflate(inflater, container, false)
        val root = binding!!.root
        // The card shrinks to 95% over 75 ms as press feedback before the navigation starts;
        // nothing here scales it back.
        binding!!.endCard.setOnClickListener { v: View ->
            v!!.animate().setDuration(75).scaleX(0.95f).scaleY(0.95f)
            NavHostFragment.findNavController(this).navigate(R.id.nav_someday_task_reminder_select_week_day)
        }
        binding!!.startCard.setOnClickListener { v: View ->
            v!!.animate().setDuration(75).scaleX(0.95f).scaleY(0.95f)
            app.listeners.ClickActionListener(this, app.listeners.ClickActionListener.ID_15).onClick(v)
        }
        binding!!.setWeekdays(viewModel)

        // Follows the device's 12/24-hour setting, so the picker matches the system clock format.
        val is24HourView = DateFormat.is24HourFormat(requireContext())
        binding!!.timePicker.setIs24HourView(is24HourView)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the fragment from holding a destroyed view hierarchy while
        // it sits on the back stack.
        binding = null
    }

    /**
     * Returns true for the three handled items and false otherwise, so the activity's default menu
     * handling still runs for other items.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.action_save) {
            // When permission must be requested, saving waits for the permission callback instead
            // of running immediately.
            if (NotificationChannelHelper.shouldRequestPermission(requireActivity())) {
                NotificationChannelHelper.requestPermission(this) { saveReminder() }
            } else {
                saveReminder()
            }
            return true
        } else if (id == R.id.action_info) {
            ViewUtils.showInfo(requireActivity(), 301)
            return true
        } else if (id == R.id.action_delete) {
            // The shared helper is created lazily from the application context, the same way
            // saveReminder does it.
            if (ReminderUtils.database == null) {
                ReminderUtils.database = PositiveDatabaseHelper(DailyPositiveFocusApplication.appContext())
            }
            val database = ReminderUtils.database!!
            Logger2.log("deleteSomedayReminderData")
            // Remove the stored someday reminder and its alarm
            database.readableDatabase.delete("somedayReminderDb", "alarmId = 1001", null)
            // Cancels the scheduled alarm as well, so no notification fires after its stored row
            // is gone.
            ReminderScheduler.cancelSomedayReminder(requireContext())
            Toast.makeText(
                requireActivity().applicationContext,
                getString(R.string.someday_tasks_reminder_removed),
                Toast.LENGTH_LONG
            ).show()
            val navHostFragment = requireActivity().supportFragmentManager
                .findFragmentById(R.id.nav_host_fragment_content_main)
            (navHostFragment as NavHostFragment).navController.popBackStack()
            return true
        }
        return false
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.action_save).setVisible(true)
        // Delete is offered only when the view model finds an existing someday reminder.
        menu.findItem(R.id.action_delete).setVisible(viewModel.getSomedayReminder(requireContext()) != null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Passing the calendar's own time keeps its date, hour and minute but zeroes seconds and
        // milliseconds; for example 09:30:45.123 becomes 09:30:00.000.
        setInitialTime(viewModel.calendar.getTimeInMillis())
        // setHour/setMinute exist from API 23; older devices use the deprecated
        // setCurrentHour/setCurrentMinute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding!!.timePicker.setHour(viewModel.calendar.get(Calendar.HOUR_OF_DAY))
            binding!!.timePicker.setMinute(viewModel.calendar.get(Calendar.MINUTE))
        } else {
            binding!!.timePicker.setCurrentHour(viewModel.calendar.get(Calendar.HOUR_OF_DAY))
            binding!!.timePicker.setCurrentMinute(viewModel.calendar.get(Calendar.MINUTE))
        }
    }

    fun getSelectedMinute(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding!!.timePicker.getMinute()
        } else {
            binding!!.timePicker.getCurrentMinute()
        }
    }

    val selectedHour: Int
        get() {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                binding!!.timePicker.getHour()
            } else {
                binding!!.timePicker.getCurrentHour()
            }
        }

    /**
     * Writes the picked time into the shared calendar, schedules the reminder, shows a toast and
     * leaves the screen.
     */
    fun saveReminder() {
        viewModel.calendar.set(Calendar.HOUR_OF_DAY, selectedHour)
        viewModel.calendar.set(Calendar.MINUTE, getSelectedMinute())
        // The checks run Monday to Sunday, so if several flags are true the last one wins: Monday
        // and Friday both set gives Friday. Setting DAY_OF_WEEK moves within the calendar's
        // current week, which starts on Sunday for the Locale.US calendar that setInitialTime
        // installs.
        if (viewModel.isReminderEnabled) {
            // Move the reminder to the selected weekday
            if (viewModel.isMonday) {
                viewModel.calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
            }
            if (viewModel.isTuesday) {
                viewModel.calendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY)
            }
            if (viewModel.isWednesday) {
                viewModel.calendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY)
            }
            if (viewModel.isThursday) {
                viewModel.calendar.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY)
            }
            if (viewModel.isFriday) {
                viewModel.calendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY)
            }
            if (viewModel.isSaturday) {
                viewModel.calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY)
            }
            if (viewModel.isSunday) {
                viewModel.calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
            }
        }
        if (ReminderUtils.database == null) {
            ReminderUtils.database = PositiveDatabaseHelper(DailyPositiveFocusApplication.appContext())
        }
        // The existing alarm 1001 is read before scheduling only to choose between the added and
        // the updated toast.
        val somedayReminder: SomedayReminder? = ReminderUtils.database!!.getActiveAlarm(1001)
        val ALARM_CODE: Int
        // The code is 1003 when not daily and weekly, 1004 when not daily, not weekly and
        // monthly, and 1002 in every other case.
        ALARM_CODE = if (!viewModel.notificationsOn) {
            if (viewModel.isReminderEnabled) {
                1003
            } else if (viewModel.isHasShownToday) {
                1004
            } else {
                1002
            }
        } else {
            1002
        }
        // The scheduler receives the chosen code and the calendar's epoch milliseconds, with
        // seconds already zeroed by setInitialTime.
        ReminderScheduler.setRescheduleSomedayTaskReminder(requireContext(), ALARM_CODE, viewModel.calendar.getTimeInMillis())
        Toast.makeText(
            requireActivity().getApplicationContext(),
            if (null == somedayReminder) getString(R.string.someday_tasks_reminder_added) else getString(R.string.someday_tasks_reminder_updated),
            Toast.LENGTH_LONG
        ).show()
        // Returns to the previous screen after saving, just as delete does.
        val navHostFragment = requireActivity().supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_content_main)
        (navHostFragment as NavHostFragment).navController.popBackStack()
    }

    /**
     * Takes the date from initialSelection and the time of day from the current calendar; a picked
     * day at midnight combined with a calendar at 08:15 yields that day at 08:15:00.000.
     */
    fun setInitialTime(initialSelection: Long) {
        val startCalendar = Calendar.getInstance(Locale.US)
        startCalendar.setTimeInMillis(initialSelection)
        startCalendar[Calendar.HOUR_OF_DAY] = viewModel.calendar.get(Calendar.HOUR_OF_DAY)
        startCalendar[Calendar.MINUTE] = viewModel.calendar.get(Calendar.MINUTE)
        startCalendar[Calendar.SECOND] = 0
        startCalendar[Calendar.MILLISECOND] = 0
        viewModel.calendar = startCalendar
        // The start label shows only the formatted date of the merged calendar.
        binding!!.startLabel.setText(ReminderUtils.formatDate(viewModel.calendar.getTimeInMillis()))
    }

    /** The name ReminderDatePickerListener calls setInitialTime by. */
    fun setReminderDate(initialSelection: Long) = setInitialTime(ReminderUtils.pickedDateToLocal(initialSelection))

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only request code 1230 triggers a save; results for other codes are ignored.
        if (requestCode == 1230) {
            saveReminder()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment's menu callbacks for save, info and delete are never invoked.
        setHasOptionsMenu(true)
    }
}
