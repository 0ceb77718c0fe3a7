/*
 * Shows and edits one stored someday task: its title, note, category, done flag, attached images
 * and an optional reminder time. The task comes from the activity-scoped ChallengeImageViewModel,
 * and onViewCreated copies it into both read-only and editable fields. enterEditMode swaps in the
 * editable fields and sets the view model's isSaving flag; onViewCreated and onPrepareOptionsMenu
 * check getSavingState() to return to edit mode. A single Calendar field holds the reminder date
 * and time; the pickers write it through setDateMillis and setTime, and confirmLeave and saveTask
 * read it. saveTask writes the category, images and task through the shared database helper,
 * reschedules the reminder, then finishes the activity or pops the navigation stack, while
 * confirmLeave asks before discarding unsaved changes.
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
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.syvonix.dailypositiveaffirmations.R
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication
import com.syvonix.dailypositivefocus.ui.utils.ImageEditText

import app.challenges.DialogClickListener
import app.challenges.NoopSomedayDialogListener
import app.journey.ui.DeleteTaskClickListener
import app.journey.ui.JournalImageItem
import app.someday.NoOpDialogClickListener as ConfirmDialogListener
import app.media.MediaUtils
import app.model.SetupHostViewModel
import app.model.ChallengeImageViewModel
import adapters.AffirmationListAdapter
import app.someday.HiltFragmentBase
import app.someday.MultiActionClickListener
import app.someday.ReminderSwitchListener
import app.someday.SomedayFragmentClickListener
import app.someday.SwitchingClickListener
import app.someday.TaskInfoCheckListener
import app.someday.DatePickerSelectionListener2
import app.advertiser.WatchAdClickListener
import app.theme.NotificationChannelHelper
import app.theme.Affirmation
import app.data.PositiveDatabaseHelper
import app.data.SomedayTaskData
import app.ui.binding.SomedayTaskInfoBinding
import items.ListItem
import app.reminders.ReminderUtils
import reminder.ReminderScheduler
import logging.Logger2
import views.ViewUtils as FragmentUtils
import views.ViewUtils
import app.util2.getThemeIndex
import app.util2.isRemindersEnabled
import app.util2.saveBoolean

import java.io.File
import java.util.Calendar
import java.util.Locale


/**
 * Four paths feed the image list: selections through SetupHostViewModel, removals from
 * JournalImageItem, taps on the list, and content received by the title and note ImageEditText
 * fields. Each path ends in the view model's image list and this fragment's adapter.
 */
class SomedayTaskInfoFragment : HiltFragmentBase(), SetupHostViewModel.SelectionListener,
    JournalImageItem.OnRemoveListener, AffirmationListAdapter.ItemClickListener, ImageEditText.ContentListener {

    /**
     * Taken from the activity's ViewModelProvider, so the selected task and its image list outlive
     * this fragment's view.
     */
    lateinit var viewModel: ChallengeImageViewModel
    @Suppress("PropertyName")
    private var _binding: SomedayTaskInfoBinding? = null
    /**
     * Captured in onPrepareOptionsMenu. enterEditMode returns early while editMenuItem is still
     * null, so calling it before the menu is prepared does nothing.
     */
    private var editMenuItem: MenuItem? = null
    private var saveMenuItem: MenuItem? = null
    lateinit var adapter: AffirmationListAdapter<ListItem<*>>
    val binding get() = _binding!!
    /**
     * Holds the reminder moment being edited. setDateMillis replaces this instance and keeps its
     * hour and minute, and setTime edits it in place. Both zero the seconds and milliseconds, so
     * confirmLeave can compare the result exactly with the stored reminder.
     */
    private var calendar = Calendar.getInstance(Locale.US)

    /**
     * Only request code 1230 is handled, and it calls saveTask directly; the result code and data
     * are not read.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            1230 -> saveTask()
        }
    }

    /**
     * setHasOptionsMenu is what makes onPrepareOptionsMenu run. The back-press callback is bound
     * to this fragment's lifecycle, so every system back press goes through confirmLeave while the
     * fragment is alive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        val setupHostViewModel =
            ViewModelProvider(requireActivity()).get(SetupHostViewModel::class.java)
        setupHostViewModel.setSetup(this)
        activity?.onBackPressedDispatcher?.addCallback(
            this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    confirmLeave()
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // When the arguments are missing or hold a task id of 0, the view model's current
        // selection is left unchanged. Selecting the task is skipped while isUploading is true,
        // but isLoaded is set either way.
        viewModel = ViewModelProvider(requireActivity()).get(ChallengeImageViewModel::class.java)
        val args = arguments
        if (args != null && args.getLong("EXTRA_TASK_ID") != 0L) {
            val taskId = args.getLong("EXTRA_TASK_ID")
            if (viewModel.isUploading.value != true) {
                viewModel.selectChallenge(taskId)
            }
            viewModel.isLoaded.value = true
        }
        _binding = SomedayTaskInfoBinding.inflate(inflater, container, false)
        eu.davidea.flexibleadapter.FlexibleAdapter.useTag("editTaskAdapter")
        adapter = AffirmationListAdapter(null, this, true)
        // Builds a horizontal row of image thumbnails. Nested scrolling is off so the row does not
        // join the outer layout's nested scrolling.
        val imageLayoutManager = LinearLayoutManager(requireContext())
        imageLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.iconList.isNestedScrollingEnabled = false
        binding.iconList.setLayoutManager(imageLayoutManager)
        binding.iconList.setAdapter(adapter)

        // Both text fields report inserted content to onContentReceived.
        binding.titleEdit.setListener(this)
        binding.noteEdit.setListener(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Everything in this block runs only when a task is selected; with no task, only the three
        // click listeners below are attached. The add-image button stays hidden until
        // enterEditMode shows it.
        viewModel.selectedChallenge?.apply {
            binding.addImageFab.visibility = View.GONE
            // A reminder of 0 or one already in the past is not shown. Instead, the calendar is
            // reset to today at its own hour and minute. For example, with a stored reminder of
            // yesterday 09:00 and a calendar made at 14:37:22, the calendar becomes today
            // 14:37:00.000.
            if (reminder != 0L && reminder >= System.currentTimeMillis()) {
                calendar.timeInMillis = reminder
                binding.dateView.text = ReminderUtils.formatDateLong(calendar.timeInMillis)
                binding.timeView.text =
                    ReminderUtils.formatClockTime(
                        this@SomedayTaskInfoFragment.requireActivity(),
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE)
                    )
            } else {
                setDateMillis(System.currentTimeMillis())
                setTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
            }

            val activity = requireActivity()
            // The database helper is created lazily on ReminderUtils with the application context.
            // confirmLeave and saveTask repeat the same check.
            if (ReminderUtils.database == null) {
                ReminderUtils.database = PositiveDatabaseHelper(DailyPositiveFocusApplication.appContext())
            }
            val helper = ReminderUtils.database!!
            // The listener is detached before isChecked is set, so the restored state does not
            // fire ReminderSwitchListener. It is attached again right after.
            binding.reminderSwitch.setOnCheckedChangeListener(null)
            // Check the switch if a future reminder has been set
            binding.reminderSwitch.isChecked = reminder > System.currentTimeMillis()
            binding.reminderSwitch.setOnCheckedChangeListener(ReminderSwitchListener(this@SomedayTaskInfoFragment))
            // The date and time row is shown only while the reminder switch is on.
            binding.dateLayout.visibility = if (binding.reminderSwitch.isChecked) {
                View.VISIBLE
            } else {
                View.GONE
            }

            val categoryEntries: List<String> = helper.somedayCategories

            // The three preset labels are merged with the stored categories, then sorted together
            // in case-sensitive String order, so the presets do not stay at the top. A stored name
            // equal to a preset would appear twice.
            val categories = arrayListOf(
                activity.getString(R.string.preselected_task_categories),
                activity.getString(R.string.preselected_task_this_month_categories),
                activity.getString(R.string.preselected_task_this_year_categories)
            )

            categories.addAll(categoryEntries)
            categories.sort()

            // Uses the app's spinner layout on API 26 and above, and the platform dropdown item
            // below that.
            val textField = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                R.layout.spinner_text_view
            } else {
                android.R.layout.simple_spinner_dropdown_item
            }

            val categoryAdapter = ArrayAdapter(
                activity,
                textField,
                categories
            )

            binding.categories.setAdapter(categoryAdapter)
            // The stored category is shown as text even when it is not one of the listed entries.
            binding.categories.setText(category)

            binding.titleEdit.setText(title)
            binding.noteEdit.setText(note)

            // These read-only copies stay visible until enterEditMode hides them.
            binding.categoriesUneditable.text = category
            binding.titleUneditable.text = title
            binding.noteUneditable.text = note
            // The done flag is stored as an Int, and only 1 counts as done.
            binding.doneSwitch.isChecked = isDone == 1
            adapter.updateItems(buildImageItems())
            // Returns to edit mode when the view model is still in the saving state. If the menu
            // is not prepared yet, enterEditMode does nothing here, and onPrepareOptionsMenu
            // repeats the check later.
            if (viewModel.getSavingState() == true) {
                enterEditMode(true)
            }
            // This is set after the stored state is shown, so loading a finished task does not go
            // through TaskInfoCheckListener.
            binding.doneSwitch.setOnCheckedChangeListener(TaskInfoCheckListener(this@SomedayTaskInfoFragment, this))
        }

        binding.addImageFab.setOnClickListener(SomedayFragmentClickListener(this, 0))
        binding.dateView.setOnClickListener(SomedayFragmentClickListener(this, 1))
        binding.timeView.setOnClickListener(WatchAdClickListener(this, 15))
    }

    /**
     * Swaps each read-only field for its editable twin, shows the add-image button and sets
     * isSaving. It also sets the action bar title to the edit label.
     */
    fun enterEditMode(saving: Boolean) {
        val editItem = editMenuItem ?: return
        editItem.isVisible = false
        saveMenuItem!!.isVisible = true
        binding.filledCategoriesTextField.visibility = View.VISIBLE
        binding.filledCategoriesTextFieldUneditable.visibility = View.GONE
        binding.filledTitleTextField.visibility = View.VISIBLE
        binding.filledTitleTextFieldUneditable.visibility = View.GONE
        binding.noteFilledTextField.visibility = View.VISIBLE
        binding.noteFilledTextFieldUneditable.visibility = View.GONE
        binding.addImageFab.visibility = View.VISIBLE
        viewModel.isSaving.value = true
        // The items are rebuilt rather than updated because JournalImageItem takes the editable
        // flag when it is constructed.
        adapter.updateItems(buildImageItems())
        (requireActivity() as AppCompatActivity).supportActionBar?.title = getString(R.string.label_edit_task)
    }

    /**
     * Each time the menu is prepared, it is first reset to view mode (edit shown, save hidden).
     * Edit mode is then entered again when the argument "type" is 3 or the view model is still
     * saving.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val deleteMenuItem = menu.findItem(R.id.action_delete)
        if (deleteMenuItem != null) {
            deleteMenuItem.isVisible = true
        }
        editMenuItem = menu.findItem(R.id.action_edit)
        // The !! operators assume the menu defines action_edit and action_save; action_info is
        // looked up without a null check as well.
        editMenuItem!!.isVisible = true
        saveMenuItem = menu.findItem(R.id.action_save)
        saveMenuItem!!.isVisible = false
        menu.findItem(R.id.action_info).isVisible = true

        val arguments = arguments
        if (arguments != null) {
            val viewType = arguments.getInt("type")
            if (viewType == 3 || viewModel.getSavingState() == true) {
                enterEditMode(false)
            }
        }
    }

    /**
     * Content inserted into the title or note is resolved to a path and added as if it were a
     * picked image. Any exception is logged and the content is dropped. The read permission that
     * came with the content is released in finally, whether or not resolving succeeded.
     */
    override fun onContentReceived(inputContentInfo: InputContentInfoCompat) {
        try {
            val imageUri =
                MediaUtils().resolveUriToPath(requireContext(), inputContentInfo.contentUri, false)
            onSelected(imageUri)
        } catch (e: Exception) {
            Logger2.logError(e)
        } finally {
            inputContentInfo.releasePermission()
        }
    }

    /**
     * The picker opens on the calendar's date after localDateToPicked converts it, and the flag is
     * handed to DatePickerSelectionListener2. This picker is shown on childFragmentManager, while
     * the time picker uses parentFragmentManager.
     */
    fun showDatePicker(isCreateSecondaryAlarm: Boolean) {
        val millis = calendar.timeInMillis
        val builder = com.google.android.material.datepicker.MaterialDatePicker.Builder.datePicker()
        builder.setSelection(ReminderUtils.localDateToPicked(millis))
        val datePicker = builder.build()
        datePicker.addOnPositiveButtonClickListener(DatePickerSelectionListener2(this, isCreateSecondaryAlarm))
        datePicker.show(childFragmentManager, com.google.android.material.datepicker.MaterialDatePicker::class.java.canonicalName)
    }

    fun showTimePicker() {
        val is24Hour = DateFormat.is24HourFormat(requireContext())
        val builder = com.google.android.material.timepicker.MaterialTimePicker.Builder()
        // In MaterialTimePicker, format 1 is the 24-hour clock and 0 is the 12-hour clock,
        // matching the device setting. The picker opens at the calendar's hour and minute.
        builder.setTimeFormat(if (is24Hour) 1 else 0)
        builder.setHour(calendar.get(Calendar.HOUR_OF_DAY))
        builder.setMinute(calendar.get(Calendar.MINUTE))
        val timePicker = builder.build()
        timePicker.addOnPositiveButtonClickListener(MultiActionClickListener(this, timePicker, 0))
        timePicker.show(parentFragmentManager, com.google.android.material.timepicker.MaterialTimePicker::class.java.canonicalName)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> {
                confirmLeave()
                return true
            }
            R.id.action_edit -> {
                enterEditMode(true)
                return true
            }
            // When notification permission still needs asking and the reminder switch is on, the
            // save runs inside the permission callback. In every other case it runs immediately,
            // so the permission is never asked for while the switch is off.
            R.id.action_save -> {
                if (NotificationChannelHelper.shouldRequestPermission(requireActivity()) && binding.reminderSwitch.isChecked) {
                    NotificationChannelHelper.requestPermission(this) {
                        saveTask()
                    }
                    return true
                } else saveTask()
                return true
            }
            // The task is removed only through the positive button's DeleteTaskClickListener.
            R.id.action_delete -> {
                val deleteDialogBuilder = com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
                deleteDialogBuilder.setTitle(R.string.label_remove_task)
                deleteDialogBuilder.setNegativeButton(
                    getString(R.string.label_cancel),
                    ConfirmDialogListener.INSTANCE
                )
                deleteDialogBuilder.setPositiveButton(
                    getString(R.string.label_delete),
                    DeleteTaskClickListener(this, 1)
                )
                deleteDialogBuilder.show()
                return true
            }
            R.id.action_info -> {
                ViewUtils.showTipsPopup(
                    requireActivity(),
                    301
                )
                return true
            }
            else -> return false
        }
    }

    /**
     * After unregistering from SetupHostViewModel and dropping the binding, the view model keeps
     * its selected task and images for the next view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val setupHostViewModel: SetupHostViewModel =
            ViewModelProvider(requireActivity()).get(SetupHostViewModel::class.java)
        setupHostViewModel.setSetup(null)
        _binding = null
    }

    /**
     * The image is added to the view model first. The new item is then appended with the current
     * editable flag, so it matches the items already shown.
     */
    override fun onSelected(image: Affirmation) {
        this.viewModel.addImage(image)
        adapter.addItem(JournalImageItem(image, this, viewModel.getSavingState() == true))
        adapter.refresh()
    }

    /**
     * The whole list is rebuilt from the view model, so removed entries and items with an empty
     * path both drop out.
     */
    override fun onRemove(image: Affirmation) {
        this.viewModel.removeImage(image)
        adapter.updateItems(buildImageItems())
    }

    /**
     * Theme index 1 gives blue and 2 gives yellow; any other value, including 0, falls through to
     * purple.
     */
    override fun getTheme(): Int {
        return when (getThemeIndex(requireContext())) {
            1 -> R.style.FullSizeDialogThemeBlue
            2 -> R.style.FullSizeDialogThemeYellow
            else -> R.style.FullSizeDialogThemePurple
        }
    }

    /**
     * For an image item, builds a content URI through this app's FileProvider authority,
     * "<package>.provider", and offers it to a chooser with read permission granted. Other entries
     * are ignored. The method returns true in every case.
     */
    override fun onItemClick(position: Int): Boolean {
        val adapter = binding.iconList.adapter
        if (adapter is AffirmationListAdapter<*>) {
            val entry = adapter.getItem(position)
            if (entry is JournalImageItem) {
                val file = File(entry.imagePath)
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_VIEW
                val contentUri = FileProvider.getUriForFile(
                    this@SomedayTaskInfoFragment.requireActivity(),
                    requireActivity().applicationContext.packageName + ".provider",
                    file
                )
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
                shareIntent.setDataAndType(contentUri, "image/*")
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // If starting the chooser throws, a toast is shown instead of letting the
                // exception escape.
                try {
                    startActivity(Intent.createChooser(shareIntent, ""))
                } catch (ex: Exception) {
                    Toast.makeText(
                        context?.getApplicationContext(), getString(
                            R.string.label_share_screenshot_error
                        ), Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        return true
    }

    /**
     * When there is no selected task, or nothing has changed, the user leaves directly. That means
     * finishing the activity when it is a SomedayInfoActivity, or otherwise calling prepareLeave
     * and popping the main nav controller. Otherwise a dialog offers cancel, save and leave.
     */
    fun confirmLeave() {
        val challenge: SomedayTaskData? = viewModel.selectedChallenge
        if (challenge != null) {
            if (ReminderUtils.database == null) {
                ReminderUtils.database = PositiveDatabaseHelper(DailyPositiveFocusApplication.appContext())
            }
            val helper = ReminderUtils.database!!
            // Images are keyed by 2 and the task's created time, the same pair saveTask uses for
            // writing.
            val savedImages = helper.getImageFiles(2, challenge.created)
            // Leaving counts as unmodified only if every field matches the stored task. The
            // reminder time is compared only while the switch is on, so a switch that is off never
            // blocks leaving. Images compare the stored list for (2, created) against the view
            // model's image list.
            val noModification = (challenge.isDone == 1) == binding.doneSwitch.isChecked &&
                    (!binding.reminderSwitch.isChecked || challenge.reminder == calendar.timeInMillis) &&
                    savedImages == viewModel.images && challenge.note == binding.noteEdit.text.toString() &&
                    challenge.title == binding.titleEdit.text.toString() &&
                    challenge.category == binding.categories.text.toString()
            // For example, with the switch on, a stored reminder of 09:00 and a calendar at 09:30,
            // the values differ and the dialog is shown.
            if (!noModification) {
                val leaveConfirmDialogBuilder = com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
                leaveConfirmDialogBuilder.setMessage(getString(R.string.label_leave_without_saving))
                leaveConfirmDialogBuilder.setNegativeButton(
                    getString(R.string.label_cancel),
                    NoopSomedayDialogListener.SOMEDAY
                )
                leaveConfirmDialogBuilder.setNeutralButton(getString(R.string.action_save), SwitchingClickListener(this, 0))
                leaveConfirmDialogBuilder.setPositiveButton(
                    getString(R.string.label_leave),
                    DialogClickListener(this, 2)
                )
                leaveConfirmDialogBuilder.show()
            } else if (requireActivity() is SomedayInfoActivity) {
                requireActivity().finish()
            } else {
                FragmentUtils.prepareLeave(this)
                val navigationHost =
                    requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)
                val navController = (navigationHost as NavHostFragment).navController
                navController.popBackStack()
            }
        } else if (requireActivity() is SomedayInfoActivity) {
            requireActivity().finish()
        } else {
            FragmentUtils.prepareLeave(this)
            val navigationHost =
                requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)
            val navController = (navigationHost as NavHostFragment).navController
            navController.popBackStack()
        }
    }

    /**
     * Does nothing when no task is selected. A task with an empty title, an empty note and no
     * images is refused with a toast, and the screen stays open.
     */
    fun saveTask() {
        val context = requireContext()
        viewModel.selectedChallenge.let { dailyTask ->
            if (dailyTask != null) {
                if (ReminderUtils.database == null) {
                    ReminderUtils.database = PositiveDatabaseHelper(DailyPositiveFocusApplication.appContext())
                }
                val helper = ReminderUtils.database!!
                val title = binding.titleEdit.text.toString()
                val note = binding.noteEdit.text.toString()
                val newCategory = binding.categories.text.toString()
                if (title.isEmpty() && note.isEmpty() && viewModel.images.isNullOrEmpty()) {
                    Toast.makeText(
                        context.applicationContext,
                        R.string.label_task_has_no_title_or_note,
                        Toast.LENGTH_LONG
                    )
                        .show()
                    return
                }
                // Only a non-empty name that differs from all three preset labels is passed to
                // saveSomedayCategory.
                if (newCategory.isNotEmpty() && newCategory != context.getString(R.string.preselected_task_categories)
                    && newCategory != context.getString(R.string.preselected_task_this_month_categories)
                    && newCategory != context.getString(R.string.preselected_task_this_year_categories)
                ) {
                    helper.saveSomedayCategory(newCategory)
                }
                // The reminder is stored only while the switch is on and the task is not done, so
                // a done task saves 0 even with the switch on.
                var reminder = 0L
                if (binding.reminderSwitch.isChecked) {
                    if (!binding.doneSwitch.isChecked) {
                        reminder = calendar.timeInMillis
                    }
                }
                // The current time becomes the completion time only when the task is done, and is
                // 0 otherwise. The original created value is passed through unchanged, so the
                // image key stays the same.
                val created = System.currentTimeMillis()
                val updatedTask = SomedayTaskData(
                    newCategory, title, note, dailyTask.itemGroup,
                    if (binding.doneSwitch.isChecked) 1 else 0, dailyTask.id,
                    if (binding.doneSwitch.isChecked) created else 0L,
                    reminder, dailyTask.created
                )
                // Remove deleted images
                helper.deleteImages(2, dailyTask.created, viewModel.images ?: emptyList())
                // Store the current images
                viewModel.images?.forEach {
                    helper.saveImage(it, dailyTask.created, 2)
                }
                // A rowId above 0 is treated as a successful save. The old reminder is removed
                // only if it was set and has changed. For example, a stored reminder of 09:00 with
                // the switch now off gives 0, which differs, so it is removed under rowId.
                val rowId = helper.saveSomedayTask(updatedTask)
                if (rowId > 0L && reminder != dailyTask.reminder && dailyTask.reminder > 0L) {
                    ReminderScheduler.removeReminder(context, rowId.toInt())
                }
                // Scheduling checks only the reminder switch. If reminders are disabled in the
                // app's settings, a toast warns the user, but the reminder is still scheduled for
                // the calendar's time.
                if (rowId > 0L) if (binding.reminderSwitch.isChecked) {
                    if (!isRemindersEnabled(requireActivity())) {
                        Toast.makeText(
                            requireActivity().applicationContext,
                            R.string.hox_notifications_are_disabled,
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                    ReminderScheduler.setRescheduleTaskReminder(
                        context,
                        rowId,
                        calendar.timeInMillis
                    )
                }
                Toast.makeText(
                    context.getApplicationContext(),
                    R.string.label_task_updated,
                    Toast.LENGTH_LONG
                )
                    .show()
                // The review-dialog preference is set only on the navigation path, not when the
                // host activity is finished.
                if (requireActivity() is SomedayInfoActivity) {
                    requireActivity().finish()
                } else {
                    saveBoolean(context, "PREFERENCES_SHOW_REVIEW_DIALOG", true)
                    FragmentUtils.prepareLeave(this)
                    val navigationHost =
                        requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)
                    val navController = (navigationHost as NavHostFragment).navController
                    navController.popBackStack()
                }
            }
        }
    }

    /**
     * Returns an empty list when the view model has no images. Items whose imagePath is empty are
     * left out.
     */
    fun buildImageItems(): List<JournalImageItem> {
        val ret: MutableList<JournalImageItem> = ArrayList()
        viewModel.images?.forEach { image: Affirmation ->
            val imageItem = JournalImageItem(image, this, viewModel.getSavingState() == true)
            if (imageItem.imagePath.isNotEmpty()) {
                ret.add(imageItem)
            }
        }
        return ret
    }

    /**
     * Changes only the time of day and keeps the calendar's date.
     */
    fun setTime(hour: Int, minute: Int) {
        calendar[Calendar.HOUR_OF_DAY] = hour
        calendar[Calendar.MINUTE] = minute
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        binding.timeView.text =
            ReminderUtils.formatClockTime(this@SomedayTaskInfoFragment.requireActivity(), hour, minute)
    }

    /**
     * Takes the date from millis and the hour and minute from the current calendar. For example, a
     * calendar at 14:37 and millis at midnight on a later day give that later day at 14:37:00.000.
     */
    fun setDateMillis(millis: Long) {
        val newCalendar = Calendar.getInstance(Locale.US)
        newCalendar.timeInMillis = millis
        newCalendar[Calendar.HOUR_OF_DAY] = calendar[Calendar.HOUR_OF_DAY]
        newCalendar[Calendar.MINUTE] = calendar[Calendar.MINUTE]
        newCalendar[Calendar.SECOND] = 0
        newCalendar[Calendar.MILLISECOND] = 0
        calendar = newCalendar
        binding.dateView.text =
            ReminderUtils.formatDateLong(calendar.timeInMillis)
    }

    // Names the listeners (ReminderSwitchListener, SomedayFragmentClickListener, TaskInfoCheckListener,
    // DatePickerSelectionListener2) call these steps by.
    fun setReminderDate(millis: Long) = setDateMillis(ReminderUtils.pickedDateToLocal(millis))
    fun setChanged(changed: Boolean) = enterEditMode(changed)
    /**
     * The flag goes through showDatePicker to DatePickerSelectionListener2.
     */
    fun setReminderEditing(showTimePickerAfter: Boolean) = showDatePicker(showTimePickerAfter)
    fun updateReminder(saving: Boolean) = enterEditMode(saving)

    companion object {
    }
}
