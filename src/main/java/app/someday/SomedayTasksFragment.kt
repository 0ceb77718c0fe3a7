/*
 * Shows the someday tasks stored in the somedayTasksDb table, grouped under category headers, and
 * turns taps, context-menu actions, options-menu actions and search results into navigation.
 * onCreateView builds the view binding by hand, reads every row ordered by category, keeps rows
 * whose itemIndex is 0, filters them by the IS_DONE_EXTRA argument and fills the adapter; the
 * open-task page also puts a reminder row first. Task screens get their target through the
 * activity-scoped ChallengeImageViewModel, which is reset and given the task id before navigate is
 * called. The shared database helper in ReminderUtils is created on first use by whichever method
 * needs it. Scroll position is saved in onSaveInstanceState and restored by a runnable posted to
 * the list.
 */
package app.someday

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.affirmations.items.DialogDismissListener
import app.affirmations.items.ItemRemoveDialogListener
import app.data.PositiveDatabaseHelper
import app.data.SomedayTaskData
import app.listeners.MultiActionClickListener
import app.listeners3.SwitchClickListener
import eu.davidea.flexibleadapter.FlexibleAdapter
import app.model.ChallengeImageViewModel
import app.model.ReminderViewModel
import app.model.SelectionViewModel
import app.reminders.ReminderUtils
import views.ViewUtils
import adapters.AffirmationListAdapter
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textview.MaterialTextView
import com.syvonix.dailypositiveaffirmations.R
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication
import com.syvonix.dailypositivefocus.MainActivity
import com.syvonix.dailypositivefocus.ui.search.SearchSomedayTasksActivity
import items.ListItem
import java.util.Calendar
import databinding.SomedayTasksFragmentBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder

/**
 * Implements the adapter's click listener, so the adapter reports row taps to onItemClick by
 * adapter position.
 */
class SomedayTasksFragment : HiltDialogFragmentBase(), AffirmationListAdapter.ItemClickListener {

    /**
     * Assigned in onCreateView; onResume uses it without a check, and onSaveInstanceState checks
     * isInitialized because it can run when no view has been created.
     */
    lateinit var binding: SomedayTasksFragmentBinding
    /**
     * Survives view recreation: onCreateView builds it only the first time and later only swaps in
     * new items.
     */
    lateinit var adapter: AffirmationListAdapter<ListItem<*>>

    /**
     * The search screen is started with 1202 as its request code, but this check compares the
     * result code, so a found task is handled only when the search screen returns 1202 as its
     * result code. A missing id extra is read as 0, and navigation happens only when the database
     * returns a task for the id.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(resultCode == 1202 && data != null) {
            val taskId = data.getLongExtra("SEARCH_TASK_RESULT_EXTRA", 0L)
            // The helper is shared through ReminderUtils and created here only if no other code
            // has set it yet.
            if (ReminderUtils.database == null) {
                ReminderUtils.database = PositiveDatabaseHelper(DailyPositiveFocusApplication.appContext())
            }
            val database = ReminderUtils.database!!
            val task: SomedayTaskData? = database.getSomedayTask(taskId)
            if(task != null) {
                navigateToTaskInfo(task.id)
            }
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        // The menu item's groupId carries the adapter position of the row it was opened for. The
        // range check drops positions that no longer exist.
        // Both tab pages are asked; only the page on screen (its user-visible hint) owns the menu.
        if (!userVisibleHint) return false
        val position = item.groupId
        val listPosition = position
        if(listPosition in 0 until adapter.itemCount) {
            val itemData = adapter.getItem(position)

            // Only task rows react to edit and delete; a header or reminder row falls through and
            // the event still counts as handled.
            if (itemData is SomedayTaskItem) {
                when(item.itemId) {
                    R.id.action_edit -> {
                        val taskId = itemData.task.id
                        // Same selection steps as navigateToTaskInfo, but the destination is the
                        // edit screen instead of the info screen.
                        val viewModel = ViewModelProvider(requireActivity()).get(ChallengeImageViewModel::class.java)
                        viewModel.reset()
                        viewModel.selectChallenge(taskId)
                        val navHostFragment: NavHostFragment = requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
                        navHostFragment.navController.navigate(R.id.actionSomedayTasksToEditTaskInfo, null)
                    }
                    R.id.action_delete -> {
                        itemData.let { item ->
                            val alertDialogBuilder = AlertDialogBuilder(requireContext())
                            alertDialogBuilder.setTitle(R.string.label_remove_task)
                            // The listener receives the row item, this fragment and the row
                            // position, and runs only when the delete button is pressed; cancel
                            // just closes the dialog.
                            val okListener = ItemRemoveDialogListener(item, this, position, 1)
                            alertDialogBuilder.setNegativeButton(resources.getString(R.string.label_cancel), DialogDismissListener.INSTANCE)
                            alertDialogBuilder.setPositiveButton(resources.getString(R.string.label_delete), okListener)
                            alertDialogBuilder.show()

                        }
                    }
                }
            }
        }

        // Once the visibility check passes, the event is reported as consumed even when the
        // position was out of range or the row was not a task.
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent; the root is later cast to ConstraintLayout, so the layout's
        // root element must be one.
        val view = layoutInflater.inflate(R.layout.someday_tasks_fragment, null, false)
        // Each required child is looked up in turn, and a missing one throws NullPointerException
        // with that view's resource name, in the else branches below.
        val addTaskFab = androidx.viewbinding.ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.addTaskFab)
        if (addTaskFab != null) {
            val emptyView = androidx.viewbinding.ViewBindings.findChildViewById<MaterialTextView>(view, R.id.empty_view)
            if (emptyView != null) {
                val somedayTasksList = androidx.viewbinding.ViewBindings.findChildViewById<RecyclerView>(view, R.id.somedayTasksList)
                if (somedayTasksList != null) {
                    binding = SomedayTasksFragmentBinding((view as ConstraintLayout), addTaskFab, emptyView, somedayTasksList)
                    val adapterItems = mutableListOf<ListItem<*>>()
                    // Maps a category name to one header object, so every task in the same
                    // category points to the same header item.
                    val headerMap = hashMapOf<String, SomedayTaskHeaderItem>()
                    if (ReminderUtils.database == null) {
                        ReminderUtils.database = PositiveDatabaseHelper(DailyPositiveFocusApplication.appContext())
                    }
                    val database = ReminderUtils.database!!
                    val tasksByCategory = mutableListOf<SomedayTaskData>()
                    // Ordering by category keeps tasks of one category next to each other, so each
                    // header appears once above its group.
                    val projectQuery = "select * " +
                            "from somedayTasksDb " +
                            "ORDER BY category"
                    val cursor = database.readableDatabase.rawQuery(projectQuery, null)
                    cursor?.let {
                        while (cursor.moveToNext()) {
                            val category = cursor.getString(cursor.getColumnIndex("category"))
                            val task = cursor.getString(cursor.getColumnIndex("title"))
                            val note = cursor.getString(cursor.getColumnIndex("note"))
                            val taskIsDone = cursor.getInt(cursor.getColumnIndex("isDone"))
                            val modified = cursor.getLong(cursor.getColumnIndex("created"))
                            val reminderDate = cursor.getLong(cursor.getColumnIndex("reminder"))
                            val setDone = cursor.getLong(cursor.getColumnIndex("setDone"))
                            val taskId = cursor.getLong(cursor.getColumnIndex("_id"))
                            val parentId = cursor.getInt(cursor.getColumnIndex("itemGroup"))
                            val taskIndex = cursor.getInt(cursor.getColumnIndex("itemIndex"))
                            // Only rows whose itemIndex is 0 become list entries; all other rows
                            // are skipped.
                            if (taskIndex == 0) {
                                tasksByCategory.add(SomedayTaskData(category, task, note, parentId, taskIsDone, taskId, setDone, reminderDate, modified))
                            }
                        }
                    }
                    cursor?.close()

                    // With no arguments or no such key the page shows open tasks.
                    val showDone = arguments?.getBoolean("IS_DONE_EXTRA", false) ?: false

                    // Starts as the done-page text and is swapped for the open-page text only when
                    // the open page turns out empty.
                    var emptyViewResId = R.string.label_no_tsks_done

                    if(showDone) {
                        binding.emptyView.setText(emptyViewResId)
                    } else {
                        // The reminder row always sits at position 0 of the open page, which is
                        // why the empty checks below compare against 1 instead of 0.
                        adapterItems.add(SomedayReminderItem())
                    }

                    tasksByCategory.forEach { task ->
                        if((task.isDone == 1) == showDone) {
                            // Reuses the stored header for a known category, creates one for a new
                            // non-empty category, and gives null for an empty category, so that
                            // task is listed without a header.
                            val headerData =  if(headerMap.containsKey(task.category) && headerMap.get(task.category) != null) {
                                headerMap.get(task.category)
                            } else if(task.category.isNotEmpty()) {
                                val header = SomedayTaskHeaderItem(task.category)
                                header
                            } else {
                                null
                            }
                            headerData?.let { header ->
                                headerMap[task.category] = header
                            }
                            adapterItems.add(SomedayTaskItem(headerData, task))
                        }
                    }

                    if(showDone) {
                        binding.emptyView.setText(emptyViewResId)
                    } else if (adapterItems.size == 1) {
                        emptyViewResId = R.string.label_no_someday_tasks
                        binding.emptyView.setText(emptyViewResId)
                    }

                    // The first build sets the adapter's tag, enables stable ids and initializes
                    // it; a rebuilt view only rebinds this fragment as listener and replaces the
                    // items.
                    if (this::adapter.isInitialized.not()) {
                        FlexibleAdapter.useTag("tasksAdapter")
                        adapter = AffirmationListAdapter(adapterItems, this, true)
                        adapter.setHasStableIds(true)
                        adapter.initialize()
                        adapter.notifyDataSetChanged()
                    } else {
                        adapter.setItemClickListener(this)
                        adapter.setItems(adapterItems)
                    }

                    binding.somedayTasksList.layoutManager = LinearLayoutManager(requireContext()).also {
                        it.orientation = LinearLayoutManager.VERTICAL
                    }
                    binding.somedayTasksList.adapter = adapter
                    val itemCount = adapter.itemCount
                    // Example: the open page with only the reminder row has itemCount 1, which is
                    // not above 1, so the empty text shows; the done page shows it at itemCount 0.
                    val topTasComplete = if(showDone) itemCount > 0 else itemCount > 1
                    binding.emptyView.visibility = if(topTasComplete) View.GONE else View.VISIBLE
                    if (savedInstanceState != null) {
                        val adapterPosition = savedInstanceState.getParcelable<Parcelable?>("adapterPosition")
                        if(adapterPosition != null) {
                            // Posted so the saved layout-manager state is applied after the list
                            // has its adapter and has been laid out.
                            binding.somedayTasksList
                                .post(
                                    ScrollRestoreRunnable(
                                        this, adapterPosition,
                                        3
                                    )
                                )
                        }
                    }
                    return binding.root

                } else {
                    throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.somedayTasksList)}")
                }
            } else {
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.empty_view)}")
            }
        } else {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.addTaskFab)}")
        }
    }

    /**
     * Inside MainActivity the activity's shared add button is pointed at this fragment on every
     * resume and the fragment's own button is hidden; in any other host the own button is shown
     * and wired instead.
     */
    override fun onResume() {
        super.onResume()
        val activity = requireActivity()
        if(activity is MainActivity) {
            val addFab = activity.getAddFab()
            addFab.setOnClickListener(MultiActionClickListener(this, 12))
            binding.addTaskFab.visibility = View.GONE
        } else {
            binding.addTaskFab.visibility = View.VISIBLE
            binding.addTaskFab.setOnClickListener(
                SwitchClickListener(
            this,
                16)
            )
        }
    }

    /**
     * Returns false for the reminder row, true for a task row, and false for a header row or a
     * position with no item.
     */
    override fun onItemClick(position: Int): Boolean {
        adapter.getItem(position)?.let { item ->
            if(item is SomedayReminderItem) {
                val viewModel = ViewModelProvider(requireActivity()).get(ReminderViewModel::class.java)
                // The state is reset first so that the fields set below override the defaults.
                viewModel.resetState(requireContext())

                if (ReminderUtils.database == null) {
                    ReminderUtils.database = PositiveDatabaseHelper(DailyPositiveFocusApplication.appContext())
                }
                val database = ReminderUtils.database!!
                val dbReminder = database.getSomedayReminder()

                if(dbReminder != null) {
                    // The stored alarm time is loaded first because both special cases below read
                    // its hour and minute.
                    viewModel.calendar.timeInMillis = dbReminder.alarmTime
                    when(dbReminder.alarmId) {
                        // Moves the date to today while keeping the stored hour and minute.
                        // Example: a reminder stored for 08:30 three days ago becomes today at
                        // 08:30, with the seconds and milliseconds of the current time.
                        1002 -> {
                            viewModel.let {
                                val calendar = Calendar.getInstance()
                                calendar.timeInMillis = System.currentTimeMillis()
                                calendar.set(Calendar.HOUR_OF_DAY, viewModel.calendar.get(Calendar.HOUR_OF_DAY))
                                calendar.set(Calendar.MINUTE, viewModel.calendar.get(Calendar.MINUTE))
                                viewModel.calendar.timeInMillis = calendar.timeInMillis
                                viewModel.notificationsOn = true
                                viewModel.reminderEnabled = false
                                viewModel.hasShownToday = false
                                viewModel.monday = true
                            }
                        }
                        // Moves the time to today like the case above, then marks only the weekday
                        // of the stored alarm time.
                        1003 -> {
                            viewModel.let {
                                val calendar = Calendar.getInstance()
                                calendar.timeInMillis = System.currentTimeMillis()
                                calendar.set(Calendar.HOUR_OF_DAY, viewModel.calendar.get(Calendar.HOUR_OF_DAY))
                                calendar.set(Calendar.MINUTE, viewModel.calendar.get(Calendar.MINUTE))
                                viewModel.calendar.timeInMillis = calendar.timeInMillis
                                viewModel.notificationsOn = false
                                viewModel.reminderEnabled = true
                                viewModel.hasShownToday = false
                                // Monday is on after resetState; only the stored weekday may stay set.
                                viewModel.monday = false
                                // Reads the weekday of the stored reminder time, and sets
                                // exactly one flag for it.
                                when(Calendar.getInstance().also { c -> c.timeInMillis = dbReminder.alarmTime }.get(Calendar.DAY_OF_WEEK)) {
                                    Calendar.SUNDAY -> viewModel.sunday = true
                                    Calendar.MONDAY -> viewModel.monday = true
                                    Calendar.TUESDAY -> viewModel.tuesday = true
                                    Calendar.WEDNESDAY -> viewModel.wednesday = true
                                    Calendar.THURSDAY -> viewModel.thursday = true
                                    Calendar.FRIDAY -> viewModel.friday = true
                                    Calendar.SATURDAY -> viewModel.saturday = true
                                    else -> {}
                                }
                            }
                        }
                        else -> {
                            // Any other alarm id leaves both repeat kinds off and marks the
                            // reminder as already shown today.
                            viewModel.notificationsOn = false
                            viewModel.reminderEnabled = false
                            viewModel.hasShownToday = true
                            viewModel.monday = true
                        }
                    }
                } else {
                    // No stored reminder: the screen opens with notifications on and Monday
                    // selected.
                    viewModel.notificationsOn = true
                    viewModel.monday = true
                    // Weekly is on after resetState; only one repeat kind may be checked.
                    viewModel.reminderEnabled = false
                }
                // The add-reminder screen reads the ReminderViewModel state prepared above.
                val navHostFragment: NavHostFragment = requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
                navHostFragment.navController.navigate(R.id.actionSomedayTasksToAddReminder, null)
                // The reminder row returns false after navigating, unlike a task row.
                return false
            } else if (item is SomedayTaskItem) {
                val id = item.task.id
                navigateToTaskInfo(id)
                return true
            }
        }
        return false
    }

    /**
     * Resets the shared selection so the edit screen opens for a new task; any exception from the
     * view-model lookup, the cast or the navigation is caught and ignored, and the screen stays as
     * it is.
     */
    fun openNewTaskEdit(){
        try {
            ViewModelProvider(requireActivity()).get(ChallengeImageViewModel::class.java).reset()
            val navHostFragment: NavHostFragment = requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
            navHostFragment.navController.navigate(R.id.actionSomedayTasksToTaskEdit, null)
        } catch (e: Exception) {
        }
    }

    /**
     * Order matters: reset clears the old selection, selectChallenge stores the id, and only then
     * does navigation open the info screen, which reads that id.
     */
    fun navigateToTaskInfo(taskId: Long) {
        val viewModel = ViewModelProvider(requireActivity()).get(ChallengeImageViewModel::class.java)
        viewModel.reset()
        viewModel.selectChallenge(taskId)
        val navHostFragment: NavHostFragment = requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        navHostFragment.navController.navigate(R.id.actionSomedayTasksToTaskInfo, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the options-menu callbacks below are not called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            R.id.action_add -> {
                openNewTaskEdit()
                true
            }
            R.id.action_search -> {
                // The code sent here is the one onActivityResult compares against the result code.
                startActivityForResult(Intent(requireActivity(), SearchSomedayTasksActivity::class.java), 1202)
                true
            }
            R.id.action_info -> {
                ViewUtils.showInfo(requireActivity(), 10002)
                true
            }
            else -> {
                false
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Search and info items are made visible each time the menu is prepared for this fragment.
        val searchItem = menu.findItem(R.id.action_search)
        searchItem.isVisible = true

        val infoItem = menu.findItem(R.id.action_info)
        infoItem.isVisible = true
    }


    /**
     * Saves the layout manager's state under the key that onCreateView reads to restore the scroll
     * position.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if(this::binding.isInitialized) {
            val savedState = binding.somedayTasksList.layoutManager?.onSaveInstanceState()
            outState.putParcelable("adapterPosition", savedState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Gets the SelectionViewModel scoped to the activity, which creates it if it does not
        // exist yet.
        ViewModelProvider(requireActivity()).get(SelectionViewModel::class.java)
    }

    companion object {
    }
}
