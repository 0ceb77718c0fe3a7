/*
 * Lets the user pick one or two daily reminder times, then stores them as a reminder row and arms
 * its alarm. Picker values and chosen weekdays live in a SelectionViewModel scoped to the
 * activity, so they survive the trip to the repeat screen and back. Before navigating away,
 * attachCurrentValuesToModel copies the pickers into the model, and onViewCreated copies the model
 * back into the pickers. When editing, onViewCreated first fills the model from the database.
 * Saving, from the menu action or the base class's saveReminderAndExit, orders the two times,
 * writes the row, schedules the alarm and returns home.
 */
package com.syvonix.dailypositivefocus.ui.timepicker

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TimePicker
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment

import app.advertiser.AdvertisingManager

import com.syvonix.dailypositiveaffirmations.R
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication

import app.advertiser.BaseFragment
import app.data.PositiveDatabaseHelper
import app.data.ReminderData
import app.reminders.ReminderUtils as AppGlobals
import app.logging.Logger2
import app.model.SelectionViewModel
import app.permissions.NotificationPermissionHelper
import app.ui.binding.DailyPositiveTimePickerFragmentBinding
import app.util2.isRemindersEnabled
import app.util2.saveBoolean
import reminder.ReminderScheduler

import java.util.Calendar
import java.util.Locale
import java.util.Random

class DailyPositiveTimePickerFragment : BaseFragment() {
    lateinit var binding: DailyPositiveTimePickerFragmentBinding
    /**
     * Obtained from the activity's ViewModelProvider in onViewCreated, so it must not be read
     * before that; onResume relies on onViewCreated having run first.
     */
    lateinit var model: SelectionViewModel
    /**
     * Set by inject() during onAttach; saveReminder turns its shouldShowAd off after a successful
     * save.
     */
    lateinit var advertisingManager: AdvertisingManager

    init {
        Calendar.getInstance(Locale.US).get(Calendar.HOUR_OF_DAY)
        Calendar.getInstance(Locale.US).get(Calendar.MINUTE)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DailyPositiveTimePickerFragmentBinding.inflate(layoutInflater)

        // We set repeat on click.
        binding.repeatLayout.setOnClickListener {
            saveTimesAndNavigateToRepeat()
        }

        // Each picker follows the device's 12/24-hour setting; this changes only the display,
        // since the hour is read back as 0–23 either way.
        binding.timePicker.setIs24HourView(android.text.format.DateFormat.is24HourFormat(requireContext()))
        binding.secondaryTimePicker.setIs24HourView(android.text.format.DateFormat.is24HourFormat(requireContext()))

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val repeatTextView = binding.repeatText
        val context: Context = requireContext()

        // Short day labels separated by spaces, or "every day" when nothing specific is selected.
        var repeatText: String
        // Runs on every resume, so coming back from the repeat screen refreshes the label. Days
        // are appended Monday to Sunday with one space between them, so Monday and Friday selected
        // give the Mon label, a space, then the Fri label.
        if (!model.everyDay) {
            repeatText = ""
            if (model.monday) {
                repeatText += context.getString(R.string.label_mon_short)
            }
            if (model.tuesday) {
                if (repeatText.isNotEmpty()) {
                    repeatText = "$repeatText "
                }
                repeatText += context.getString(R.string.label_tue_short)
            }
            if (model.wednesday) {
                if (repeatText.isNotEmpty()) {
                    repeatText = "$repeatText "
                }
                repeatText += context.getString(R.string.label_wed_short)
            }
            if (model.thursday) {
                if (repeatText.isNotEmpty()) {
                    repeatText = "$repeatText "
                }
                repeatText += context.getString(R.string.label_thu_short)
            }
            if (model.friday) {
                if (repeatText.isNotEmpty()) {
                    repeatText = "$repeatText "
                }
                repeatText += context.getString(R.string.label_fri_short)
            }
            if (model.saturday) {
                if (repeatText.isNotEmpty()) {
                    repeatText = "$repeatText "
                }
                repeatText += context.getString(R.string.label_sat_short)
            }
            if (model.sunday) {
                if (repeatText.isNotEmpty()) {
                    repeatText = "$repeatText "
                }
                repeatText += context.getString(R.string.label_sun_short)
            }
            // When no day is picked while everyDay is false, weekly reviews fall back to the
            // Sunday label and anything else to every day.
            if (repeatText.isEmpty()) {
                repeatText = if (model.isWeeklyReview) {
                    context.getString(R.string.label_sun_short)
                } else {
                    context.getString(R.string.label_every_day)
                }
            }
        } else {
            repeatText = context.getString(R.string.label_every_day)
        }

        repeatTextView.text = repeatText
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        model = ViewModelProvider(requireActivity()).get(SelectionViewModel::class.java)

        // The second-time option is offered only when the model reports repeat as visible.
        if (model.isRepeatVisible()) {
            binding.createSecondaryAlarm.visibility = View.VISIBLE
        } else {
            binding.createSecondaryAlarm.visibility = View.GONE
        }

        // The switch only toggles visibility of the second picker, but its checked state is also
        // what getEarliestAlarmTime and getLatestAlarmTime read to decide whether the second time
        // counts.
        binding.addNewTimeSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.secondaryTimePickerLayout.visibility = if (isChecked) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // Saved times load only when editing (reminderId not -1) and the model hour is still 0.
        // This way, returning from the repeat screen with picks already in the model does not
        // overwrite them.
        if (model.reminderId != -1 && model.hour == 0) {
            ensureDatabaseInitialized()
            val data = AppGlobals.database!!.getItemByType(model.reminderId)
            // A saved second hour other than 0 means the reminder had two times, so the switch is
            // turned on and the second time is restored.
            if (data == null || data.secondaryHour != 0) {
                // Enable for users with existing reminders that already have two times.
                binding.addNewTimeSwitch.isChecked = true
                model.secondaryHour = data?.secondaryHour ?: 1
                model.secondaryMinute = data?.secondaryMinute ?: 1
            }

            model.hour = data?.hour ?: 1
            model.minute = data?.minute ?: 1
        }

        // An hour of 0 is treated as unset unless the times were loaded from a saved reminder.
        if (model.hour != 0 || model.reminderId != -1) {
            // TimePicker.hour and minute exist from API 23; older releases use the deprecated
            // currentHour and currentMinute, which take the same 0–23 hour.
            if (Build.VERSION.SDK_INT >= 23) {
                binding.timePicker.hour = model.hour
                binding.timePicker.minute = model.minute
            } else {
                binding.timePicker.currentHour = model.hour
                binding.timePicker.currentMinute = model.minute
            }
        }

        // A second hour of 0 is read as no second time, so the second picker keeps its default.
        if (model.secondaryHour != 0) {
            if (Build.VERSION.SDK_INT >= 23) {
                binding.secondaryTimePicker.hour = model.secondaryHour
                binding.secondaryTimePicker.minute = model.secondaryMinute
            } else {
                binding.secondaryTimePicker.currentHour = model.secondaryHour
                binding.secondaryTimePicker.currentMinute = model.secondaryMinute
            }
        }

        // The info text is replaced only in these two cases; otherwise the layout's own text
        // stays.
        if (model.feature == 10001) {
            binding.infoView.text = getString(R.string.time_picker_choose_times_info)
        } else if (model.isWeeklyReview) {
            binding.infoView.text = getString(R.string.time_picker_choose_time_info_weekly_review)
        }

    }

    /**
     * Copies all four picker values into the shared model, including the second picker even when
     * the switch is off, so onViewCreated can restore them after the repeat screen.
     */
    private fun attachCurrentValuesToModel() {
        model.hour = if (Build.VERSION.SDK_INT >= 23) {
            binding.timePicker.hour
        } else {
            binding.timePicker.currentHour
        }
        model.minute = if (Build.VERSION.SDK_INT >= 23) {
            binding.timePicker.minute
        } else {
            binding.timePicker.currentMinute
        }

        model.secondaryHour = if (Build.VERSION.SDK_INT >= 23) {
            binding.secondaryTimePicker.hour
        } else {
            binding.secondaryTimePicker.currentHour
        }
        model.secondaryMinute = if (Build.VERSION.SDK_INT >= 23) {
            binding.secondaryTimePicker.minute
        } else {
            binding.secondaryTimePicker.currentMinute
        }
    }

    /**
     * Creates the shared database helper lazily with the application context, so it outlives this
     * fragment. Callers then read AppGlobals.database with !!, which relies on this having run.
     */
    private fun ensureDatabaseInitialized() {
        if (AppGlobals.database == null) {
            AppGlobals.database = PositiveDatabaseHelper(DailyPositiveFocusApplication.appContext())
        }
    }

    /**
     * Builds today's date at each picker's hour and minute and returns the earlier one; seconds
     * and milliseconds keep the current time. With the switch on, primary 21:00 and secondary
     * 08:30 give 08:30. With the switch off, the primary time is returned.
     */
    private fun getEarliestAlarmTime(): Calendar {
        val calendar = Calendar.getInstance(Locale.US)
        calendar.set(Calendar.HOUR_OF_DAY, getPickerHour(binding.timePicker))
        calendar.set(Calendar.MINUTE, getPickerMinute(binding.timePicker))
        if (binding.addNewTimeSwitch.isChecked) {
            val calendar2 = Calendar.getInstance(Locale.US)
            calendar2.set(
                    Calendar.HOUR_OF_DAY,
                    getPickerHour(binding.secondaryTimePicker)
            )
            calendar2.set(
                    Calendar.MINUTE,
                    getPickerMinute(binding.secondaryTimePicker)
            )

            return if (calendar2.timeInMillis > calendar.timeInMillis) {
                calendar
            } else {
                calendar2
            }
        } else {
            return calendar
        }
    }

    /**
     * Returns the later of the two times, or null when the switch is off, which saveReminder
     * stores as 0:00. With 21:00 and 08:30 it returns 21:00; on a tie the secondary calendar wins.
     */
    private fun getLatestAlarmTime(): Calendar? {
        if (binding.addNewTimeSwitch.isChecked) {
            val firstCalendar = Calendar.getInstance(Locale.US)
            firstCalendar.set(Calendar.HOUR_OF_DAY, getPickerHour(binding.timePicker))
            firstCalendar.set(Calendar.MINUTE, getPickerMinute(binding.timePicker))

            val secondCalendar = Calendar.getInstance(Locale.US)
            secondCalendar.set(
                    Calendar.HOUR_OF_DAY,
                    getPickerHour(binding.secondaryTimePicker)
            )
            secondCalendar.set(
                    Calendar.MINUTE,
                    getPickerMinute(binding.secondaryTimePicker)
            )

            return if (secondCalendar.timeInMillis >= firstCalendar.timeInMillis) {
                secondCalendar
            } else {
                firstCalendar
            }
        }
        return null
    }

    private fun getPickerHour(timePicker: TimePicker): Int {
        return if (Build.VERSION.SDK_INT >= 23) {
            timePicker.hour
        } else {
            timePicker.currentHour
        }
    }

    private fun getPickerMinute(timePicker: TimePicker): Int {
        return if (Build.VERSION.SDK_INT >= 23) {
            timePicker.minute
        } else {
            timePicker.currentMinute
        }
    }

    /**
     * The whole save runs inside one try, so any failure, including a detached fragment in
     * requireActivity, is logged and shown as a generic toast instead of crashing. Steps completed
     * before the failure are not undone.
     */
    private fun saveReminder() {
        try {
            val earliestCalendar = getEarliestAlarmTime()
            val earliestHour = earliestCalendar.get(Calendar.HOUR_OF_DAY)
            val earliestMinute = earliestCalendar.get(Calendar.MINUTE)

            val latestCalendar = getLatestAlarmTime()
            val latestHour = latestCalendar?.get(Calendar.HOUR_OF_DAY) ?: 0
            val latestMinute = latestCalendar?.get(Calendar.MINUTE) ?: 0

            ensureDatabaseInitialized()
            val database = AppGlobals.database!!

            // One alarm id is kept per reminder type. An existing id is reused and its scheduled
            // reminder removed before re-arming; 0 means none yet, so a random non-negative id is
            // drawn.
            var mCurrentAlarmId = database.getAlarmId(model.type)
            if (mCurrentAlarmId != 0) {
                // Disable old reminders.
                ReminderScheduler.removeReminder(requireActivity(), mCurrentAlarmId)
            }

            if (mCurrentAlarmId == 0) {
                mCurrentAlarmId = Random().nextInt(Int.MAX_VALUE)
            }

            // For type 104 with at least one selected id, the chosen affirmations are saved
            // alongside the reminder.
            if (model.type == 104
                    && model.ids.isNotEmpty()
            ) {
                database.saveSelectedAffirmations(
                        model.selectedAffirmations
                )
            }

            // Editing keeps the saved row's stringsVersion; new reminders, or a missing saved row,
            // start at 1.
            var stringsVersion = 1
            if (model.reminderId != -1) {
                ensureDatabaseInitialized()
                val item = AppGlobals.database!!.getItemByType(model.reminderId)
                if (item != null) {
                    stringsVersion = item.stringsVersion
                }
            }

            // The earlier time goes into the main hour and minute and the later one into the
            // secondary fields, so the saved row can reverse the pickers' order. For example,
            // primary 21:00 and secondary 08:30 are stored as 08:30 then 21:00.
            val data = ReminderData(
                    model.type,
                    model.feature,
                    mCurrentAlarmId,
                    model.ids,
                    model.repeatIds,
                    earliestHour,
                    earliestMinute,
                    "TODO",
                    0,
                    System.currentTimeMillis(),
                    stringsVersion,
                    latestHour,
                    latestMinute,
                    System.currentTimeMillis()
            )

            // The row is saved before the alarm is armed, which uses the earliest time unless the
            // latest calendar's instant reads earlier.
            database.saveItem(data)
            if (latestCalendar != null && latestCalendar.timeInMillis < earliestCalendar.timeInMillis) {
                ReminderScheduler.setRescheduleAlarm(
                        requireContext(), mCurrentAlarmId, true,
                        latestCalendar[Calendar.HOUR_OF_DAY], latestCalendar[Calendar.MINUTE]
                )
            } else {
                ReminderScheduler.setRescheduleAlarm(
                        requireContext(), mCurrentAlarmId, true, earliestHour, earliestMinute
                )
            }

            saveBoolean(requireActivity(), "PREFERENCES_SHOW_REVIEW_DIALOG", true)

            // Navigation home happens before the toasts and model.reset, so the shared model is
            // cleared only after leaving this screen.
            val navHostFragment =
                    requireActivity()
                            .supportFragmentManager
                            .findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
            navHostFragment.navController.navigate(R.id.actionSelectTimeToHomeFragment, null)

            Toast.makeText(
                    requireActivity().applicationContext,
                    if (model.reminderId != -1) R.string.reminder_updated else R.string.reminder_added,
                    Toast.LENGTH_LONG
            ).show()

            if (!isRemindersEnabled(requireActivity())) {
                Toast.makeText(
                        requireActivity().applicationContext,
                        R.string.hox_notifications_are_disabled,
                        Toast.LENGTH_LONG
                ).show()
            }

            // Clearing the model keeps the next reminder flow from starting with these picks.
            model.reset()
            advertisingManager.shouldShowAd = false
        } catch (e: Exception) {
            Logger2.logError(e)
            // The inner try swallows a second failure, such as the fragment already being
            // detached, while showing the error toast.
            try {
                Toast.makeText(
                        requireActivity().applicationContext,
                        R.string.something_went_wrong,
                        Toast.LENGTH_LONG
                ).show()
            } catch (e: Exception) {
            }
        }
    }

    override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1230 leads to a save; other results go to the base class and are
        // otherwise ignored here.
        if (requestCode == 1230) {
            saveReminder()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var consumed = false
        if (item.itemId == R.id.action_save) {
            // Saving waits for the permission request to finish when NotificationPermissionHelper
            // says one is needed; otherwise it saves at once. The item is reported consumed either
            // way.
            if (NotificationPermissionHelper.shouldRequestPermission(requireActivity())) {
                NotificationPermissionHelper.requestPermission(this) {
                    saveReminder()
                }
            } else {
                saveReminder()
            }
            consumed = true
        }
        return consumed
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // No menu is inflated here, so the save item must already be in the menu; it is made
        // visible while this fragment is shown.
        val actionItem = menu.findItem(R.id.action_save)
        actionItem.isVisible = true
    }

    private fun saveTimesAndNavigateToRepeat() {
        val navHostFragment =
                requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        // The model must be filled before navigating, because this fragment's view is rebuilt on
        // return and onViewCreated reads the times from the model.
        attachCurrentValuesToModel()
        navHostFragment.navController.navigate(R.id.actionQuestionsToSelectRepeat, null)
    }

    override fun saveReminderAndExit() {
        // Takes the same path as the menu action, but without the notification permission check.
        saveReminder()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs in onAttach so advertisingManager is set before onCreate and before any
        // later callback uses it.
        inject()
    }

    /**
     * Hilt member injection: the fragment component sets advertisingManager.
     */
    override fun inject() {
        // This guard keeps a re-attach from injecting a second time.
        if (!this::advertisingManager.isInitialized) {
            (generatedComponent() as TimePickerInjector).injectDailyPositiveTimePickerFragment(this)
        }
    }
}
