/*
 * Provides a dialog-styled screen for creating a someday task with a title, a note, a category,
 * attached images and an optional reminder date and time. The activity-scoped
 * ChallengeImageViewModel holds the attached images. The fragment's horizontal list adapter shows
 * them as JournalImageItem rows, and it is appended to or rebuilt when images are picked, pasted
 * into the text fields or removed. selectedTime is the one Calendar that the date picker, the time
 * picker and the reminder all read and write. saveTask writes the images, a custom category and
 * the task row through the database helper kept in ReminderUtils, schedules a reminder when the
 * switch is on, and then pops the navigation back stack.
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
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.core.content.FileProvider
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.syvonix.dailypositiveaffirmations.R
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication
import com.syvonix.dailypositivefocus.ui.utils.ImageEditText

import adapters.AffirmationListAdapter
import app.data.PositiveDatabaseHelper
import app.data.SomedayTaskData
import app.journey.ui.JournalImageItem
import app.media.MediaUtils
import app.model.ChallengeImageViewModel
import app.model.SetupHostViewModel
import app.reminders.ReminderUtils
import app.someday.DatePickerSelectionListener
import app.someday.TimePickerClickListener
import app.theme.Affirmation
import app.theme.NotificationChannelHelper
import app.ui.binding.ModifySomedayTaskDialogBinding
import app.util2.getThemeName
import app.util2.isRemindersEnabled
import app.util2.saveBoolean
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import views.ViewUtils.hideKeyboard
import views.ViewUtils
import items.ListItem
import java.io.File
import java.util.Calendar
import java.util.Locale
import logging.Logger2
import reminder.ReminderScheduler

class ModifySomedayTaskFragment: DialogFragment(), SetupHostViewModel.SelectionListener,
    JournalImageItem.OnRemoveListener, AffirmationListAdapter.ItemClickListener,
    ImageEditText.ContentListener {

    /**
     * Inflated in onCreateView; handleBackPress, saveTask, updateDate and setReminderTime all read
     * it, so none of them may run before the view exists.
     */
    lateinit var binding: ModifySomedayTaskDialogBinding
    /**
     * Taken from the activity's ViewModelProvider, so the image list is scoped to the activity
     * rather than to this fragment.
     */
    lateinit var viewModel: ChallengeImageViewModel
    lateinit var adapter: AffirmationListAdapter<ListItem<*>>
    /**
     * Holds the reminder moment. updateDate replaces it with a new Calendar, while setReminderTime
     * changes its hour and minute in place; both set seconds and milliseconds to zero.
     */
    var selectedTime: Calendar =
        Calendar.getInstance(Locale.US)

    /**
     * Leaves without asking only when title, note and category are all empty and no image is
     * attached (defaultIndex is 0, so length <= 0 means empty). For example, a title of "a" has
     * length 1 and opens the dialog, whose buttons are Cancel (does nothing), Save (runs saveTask)
     * and Leave.
     */
    fun handleBackPress() {
        if (binding.noteEdit.text.toString().length <= defaultIndex &&
            binding.titleEdit.text.toString().length <= defaultIndex &&
            viewModel.getFirstImage() == null &&
            binding.categories.text.toString().length <= defaultIndex
        ) {
            leave()
        } else {
            val warningDialog = AlertDialogBuilder(requireContext())
            warningDialog.setMessage(resources.getString(R.string.label_leave_without_saving))
            warningDialog.setNegativeButton(
                resources.getString(R.string.label_cancel)) { _, _ -> }
            warningDialog.setNeutralButton(
                resources.getString(R.string.action_save)) { _, _ ->
                saveTask()
            }
            warningDialog.setPositiveButton(
                resources.getString(R.string.label_leave)) { _, _ ->
                leave()
            }
            warningDialog.show()
        }
    }

    private fun leave() {
        // Inside SomedayInfoActivity the whole activity finishes; in any other host the keyboard
        // is hidden and the main NavHostFragment pops this destination.
        if (requireActivity() is SomedayInfoActivity) {
            requireActivity().finish()
        } else {
            hideKeyboard(this)
            // The cast requires the activity to have a NavHostFragment under this id.
            val navHostFragment = requireActivity().supportFragmentManager.findFragmentById(
                R.id.nav_host_fragment_content_main) as NavHostFragment
            navHostFragment.navController.popBackStack()
        }
    }

    fun saveTask() {
        val title = binding.titleEdit.text.toString()
        val note = binding.noteEdit.text.toString()
        val category = binding.categories.text.toString()
        // A task is rejected only when title, note and visible images are all empty, so a category
        // or a reminder on its own is not enough. A null image list counts as empty through
        // orEmpty.
        if (title.isEmpty() && note.isEmpty() && viewModel.getVisibleImageUris().orEmpty().isEmpty()) {
            Toast.makeText(
                context?.applicationContext,
                R.string.label_task_has_no_title_or_note,
                Toast.LENGTH_LONG
            ).show()
        } else {
            // An alarmTime of 0 is stored for a task without a reminder; with the switch on, it is
            // selectedTime in epoch milliseconds.
            val alarmTime: Long = if (binding.reminderSwitch.isChecked) {
                selectedTime.timeInMillis
            } else {
                0L
            }
            // This same timestamp is stored on the task and passed to saveImage for every attached
            // image.
            val created = System.currentTimeMillis()
            val task = SomedayTaskData(category, title, note, 0, 0, 0L, 0L, alarmTime, created)
            var saved = false
            // The context@ label lets the scheduler call below pass this Context, because inside
            // the database apply block this is the helper.
            requireContext().apply context@{
                // The shared helper is created lazily with the application context; onViewCreated
                // repeats the same check.
                if (ReminderUtils.database == null) {
                    ReminderUtils.database = PositiveDatabaseHelper(DailyPositiveFocusApplication.getAppContext())
                }
                ReminderUtils.database!!.apply {
                    // Images are written before the task row, independent of the id that
                    // saveSomedayTask returns.
                    viewModel.getVisibleImageUris()?.forEach {
                        saveImage(it, task.created, 2)
                    }
                    // The preselected categories are not stored as custom ones
                    if (binding.categories.text?.isNotEmpty() == true &&
                        getString(R.string.preselected_task_categories) != binding.categories.text.toString() &&
                        getString(R.string.preselected_task_this_month_categories) != binding.categories.text.toString() &&
                        getString(R.string.preselected_task_this_year_categories) != binding.categories.text.toString()
                    ) {
                        saveSomedayCategory(binding.categories.text.toString())
                    }
                    // Only a positive row id counts as success, and the reminder is scheduled
                    // under that same id.
                    val newRowId = saveSomedayTask(task)
                    if (newRowId > 0L) {
                        saved = true
                        if (binding.reminderSwitch.isChecked) {
                            // When reminders are disabled the user sees a warning, but the
                            // reminder is still scheduled.
                            if (!isRemindersEnabled(requireActivity())) {
                                Toast.makeText(
                                    requireActivity().applicationContext,
                                    R.string.hox_notifications_are_disabled,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                            ReminderScheduler.scheduleReminder(this@context, newRowId, selectedTime.timeInMillis)
                        }
                    }
                }
            }
            // The toast, the review flag and the pop all run only when the insert returned a
            // positive row id.
            if (!saved) return
            Toast.makeText(
                requireContext().applicationContext,
                R.string.label_task_saved,
                Toast.LENGTH_LONG
            ).show()
            // Sets the review-dialog preference only after a successful save.
            saveBoolean(requireContext(), "PREFERENCES_SHOW_REVIEW_DIALOG", true)
            hideKeyboard(this)
            val navHostFragment = requireActivity().supportFragmentManager.findFragmentById(
                R.id.nav_host_fragment_content_main) as NavHostFragment
            navHostFragment.navController.popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Because the callback is bound to this fragment's lifecycle, system Back goes to
        // handleBackPress only while the fragment is started, and the callback is removed when the
        // fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        })
        // Registers this fragment as the selection target; onDestroyView sets it back to null.
        ViewModelProvider(
            requireActivity())[SetupHostViewModel::class.java].setSetup(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // viewModel must be assigned here, before getImageItems reads it just below.
        viewModel = ViewModelProvider(requireActivity())[ChallengeImageViewModel::class.java]
        // Inflated without a parent; the DialogFragment attaches the returned root.
        binding = ModifySomedayTaskDialogBinding.inflate(inflater, null, false)
        eu.davidea.flexibleadapter.FlexibleAdapter.useTag("addTaskAdapter")
        // The first rows come from images already in the activity-scoped view model.
        adapter = AffirmationListAdapter<ListItem<*>>(
            getImageItems(),
            this,
            true)
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = RecyclerView.HORIZONTAL
        binding.iconList.apply {
            isNestedScrollingEnabled = false
            setLayoutManager(layoutManager)
            // The qualified this is needed because inside apply, the name adapter would refer to
            // the RecyclerView's own property.
            adapter = this@ModifySomedayTaskFragment.adapter
        }
        binding.titleEdit.setListener(this)
        binding.noteEdit.setListener(this)
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code leads to saveTask; any other result is ignored here.
        if (requestCode == 1230) {
            saveTask()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireActivity()
        // Puts today's date with the current hour and minute into selectedTime, then
        // setReminderTime fills timeView from the same hour and minute.
        updateDate(System.currentTimeMillis())
        setReminderTime(
            selectedTime[Calendar.HOUR_OF_DAY],
            selectedTime[Calendar.MINUTE]
        )
        if (ReminderUtils.database == null) {
            ReminderUtils.database = PositiveDatabaseHelper(DailyPositiveFocusApplication.getAppContext())
        }
        ReminderUtils.database!!.apply {
            // The three preselected titles and the stored categories are sorted together in
            // natural string order.
            val list = getSomedayCategories()
            val listOfTitles = listOf(
                context.getString(R.string.preselected_task_categories),
                context.getString(R.string.preselected_task_this_month_categories),
                context.getString(R.string.preselected_task_this_year_categories))
            // The three preselected titles and the stored custom categories are put in one list,
            // which is then sorted.
            listOfTitles.toMutableList().apply {
                addAll(list)
                sort()
            }.apply {
                // From Android O the app's own spinner text layout is used; older versions use the
                // platform dropdown item.
                val layout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    R.layout.spinner_text_view
                } else {
                    android.R.layout.simple_spinner_dropdown_item
                }
                ArrayAdapter(
                    context,
                    layout,
                    this
                ).apply {
                    binding.categories.setAdapter(this)
                }
            }
        }
        // The date and time row is visible only while the reminder switch is on.
        binding.reminderSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.dateLayout.visibility = View.VISIBLE
            } else {
                binding.dateLayout.visibility = View.GONE
            }
        }
        binding.addImageFab.setOnClickListener {
            app.listeners3.SwitchClickListener(this, 15).onClick(it)
        }
        binding.dateView.setOnClickListener {
            // Passing false means no time picker follows the date selection.
            showDatePicker(false)
        }
        binding.timeView.setOnClickListener {
            showTimePicker()
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Both actions are made visible every time the menu is prepared.
        menu.findItem(R.id.action_save).isVisible = true
        menu.findItem(R.id.action_info).isVisible = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                handleBackPress()
            }
            R.id.action_save -> {
                // The permission request comes first only when it is needed and a reminder is on,
                // with saveTask run in its callback; in every other case saveTask runs at once.
                if (NotificationChannelHelper.shouldRequestPermission(requireActivity()) &&
                    binding.reminderSwitch.isChecked) {
                    NotificationChannelHelper.requestPermission(this) {
                        saveTask()
                    }
                } else {
                    saveTask()
                }
            }
            R.id.action_info -> {
                val context = requireActivity()
                ViewUtils.openInfo(context, 301)
            }
            else -> {
                return false
            }
        }
        // Each handled id returns true; unknown ids return false so other handlers can take them.
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the setSetup(this) call from onCreate.
        ViewModelProvider(requireActivity())[SetupHostViewModel::class.java].setSetup(null)
    }

    override fun onSelected(affirmation: Affirmation) {
        // Both the view model and the adapter get the new image here, whereas onRemove rebuilds
        // the adapter from the view model instead of removing a single row.
        viewModel.addImage(affirmation)
        adapter.addItem(
            JournalImageItem(
                affirmation,
                this,
                true
            )
        )
        adapter.refresh()
    }

    override fun getTheme(): Int
    {
        // A theme value of 2 gives yellow, 1 gives blue, and any other value, 0 included, gives
        // purple.
        return when (getThemeName(requireContext())) {
            2 -> { R.style.FullSizeDialogThemeYellow }
            1 -> { R.style.FullSizeDialogThemeBlue }
            else -> { R.style.FullSizeDialogThemePurple }
        }
    }

    override fun onItemClick(position: Int): Boolean {
        (binding.iconList.adapter as? AffirmationListAdapter<*>)?.apply{
            val item = getItem(position)
            if (item is JournalImageItem) {
                val imageFile = File(item.getImagePath())
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                // The file is exposed through the app's FileProvider under the authority
                // packageName + ".provider".
                val uri = FileProvider.getUriForFile(
                    requireActivity(),
                    requireActivity().applicationContext.packageName + ".provider",
                    imageFile
                )
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                intent.setDataAndType(uri, "image/*")
                // The read grant lets whichever viewer is chosen open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                try {
                    // If the chooser cannot start, a share-error toast is shown instead.
                    startActivity(Intent.createChooser(intent, ""))
                } catch (ignored: Exception) {
                    Toast.makeText(context?.applicationContext,
                        getString(R.string.label_share_screenshot_error),
                        Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
        return true
    }

    override fun onRemove(image: Affirmation) {
        // The image leaves the view model first; deleting its files may fail silently, because any
        // exception is swallowed, and the list is then rebuilt from the images that remain.
        viewModel.removeImage(image)
        try {
            if (app.media.FileHelper.deleteFiles(image)) {
                Logger2.debug("onRemoveImage deleted: %s", image)
            }
        } catch (ignored: Exception) {}
        adapter.updateItems(getImageItems())
    }

    override fun onContentReceived(inputContentInfo: InputContentInfoCompat) {
        try {
            // The resolved value goes through onSelected just like a picked image. The finally
            // block releases the content permission whether resolution succeeds or throws.
            val path = MediaUtils().resolveUriToPath(
                requireContext(), inputContentInfo.contentUri, false)
            onSelected(path)
        } catch (e: Exception){
            Logger2.error(e)
        } finally {
            inputContentInfo.releasePermission()
        }
    }

    fun getImageItems(): List<JournalImageItem> {
        return mutableListOf<JournalImageItem>().apply {
            viewModel.getVisibleImageUris()?.forEach {
                val item = JournalImageItem(it, this@ModifySomedayTaskFragment, true)
                // Items whose image path is empty are left out of the list.
                if (item.getImagePath().isNotEmpty()) {
                    add(item)
                }
            }
        }
    }

    /**
     * Keeps the hour and minute already chosen. For example, with selectedTime at 14:30 and a
     * newly picked day, the result is that day at 14:30:00.000, held in a new Calendar that
     * replaces the old one.
     */
    fun updateDate(timeInMillis: Long) {
        val time = Calendar.getInstance(Locale.US)
        time.timeInMillis = timeInMillis
        time[Calendar.HOUR_OF_DAY] = selectedTime[Calendar.HOUR_OF_DAY]
        time[Calendar.MINUTE] = selectedTime[Calendar.MINUTE]
        time[Calendar.SECOND] = 0
        time[Calendar.MILLISECOND] = 0
        selectedTime = time
        binding.dateView.text = ReminderUtils.formatDateLong(selectedTime.timeInMillis)
    }

    /** The name DatePickerSelectionListener calls updateDate by. */
    fun onDateSelected(timeInMillis: Long) = updateDate(ReminderUtils.pickedDateToLocal(timeInMillis))

    /**
     * Only the time fields change; the date stays as the last updateDate set it.
     */
    fun setReminderTime(hour: Int, minute: Int) {
        selectedTime[Calendar.HOUR_OF_DAY] = hour
        selectedTime[Calendar.MINUTE] = minute
        selectedTime[Calendar.SECOND] = 0
        selectedTime[Calendar.MILLISECOND] = 0
        binding.timeView.text = ReminderUtils.formatClockTime(requireActivity(), hour, minute)
    }

    fun showTimePicker() {
        // The clock follows the device's 24-hour setting and opens at the hour and minute of
        // selectedTime.
        val builder = MaterialTimePicker.Builder().setTimeFormat(
            if (DateFormat.is24HourFormat(requireContext())) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H)
                .setHour(selectedTime[Calendar.HOUR_OF_DAY])
                .setMinute(selectedTime[Calendar.MINUTE])
        val picker = builder.build()
        picker.addOnPositiveButtonClickListener(
            TimePickerClickListener(
                this,
                picker
            )
        )
        // Shown on childFragmentManager, while the date picker uses parentFragmentManager.
        picker.show(childFragmentManager,picker::class.java.canonicalName)
    }

    fun showDatePicker(showTimePickerAfterCalendar: Boolean) {
        val builder = MaterialDatePicker.Builder.datePicker()
        // The selection is converted with localDateToPicked going in, and onDateSelected applies
        // pickedDateToLocal to the value that comes back.
        builder.setSelection(ReminderUtils.localDateToPicked(selectedTime.timeInMillis))
        val picker = builder.build()
        picker.addOnPositiveButtonClickListener(
            DatePickerSelectionListener(
                this,
                showTimePickerAfterCalendar
            )
        )
        picker.show(parentFragmentManager,picker::class.java.canonicalName)
    }

    companion object {
        /**
         * The text-length threshold that handleBackPress compares against.
         */
        const val defaultIndex = 0
    }
}
