/*
 * Shows the journey entries stored for the current challenge reminder as a list grouped under date
 * headers, and sends taps, context-menu actions, search results and the add button to other
 * screens. onCreate must run first, because it fetches the activity-scoped
 * ChallengeReminderViewModel whose reminderId drives the database query and every JourneyItem
 * built here. Each open, edit or search path follows the same order: it copies the entry into the
 * activity-scoped JourneyViewModel, clears its loading flag, then navigates through the main nav
 * host, so the destination finds the entry already loaded. The adapter outlives the view, while
 * the binding lives only between onCreateView and onDestroyView. The list scroll position is saved
 * and restored under the "adapterPosition" key.
 */
package com.syvonix.dailypositivefocus.ui.journey

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.syvonix.dailypositiveaffirmations.databinding.JourneyListFragmentBinding
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textview.MaterialTextView
import com.syvonix.dailypositiveaffirmations.R
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication
import com.syvonix.dailypositivefocus.MainActivity
import com.syvonix.dailypositivefocus.ui.challenges.ChallengeActivity
import com.syvonix.dailypositivefocus.ui.search.SearchJourneyEntriesActivity
import utils.ViewUtils
import app.data.PositiveDatabaseHelper
import app.journey.ui.JourneyItem
import app.journey.ui.JourneyListFragmentBase
import app.journey.ui.JourneyListItem
import app.model.ChallengeReminderViewModel
import app.model.JourneyViewModel
import app.reminders.ReminderUtils
import app.someday.SomedayTaskHeaderItem
import adapters.AffirmationListAdapter
import items.ListItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder

/**
 * Receives row clicks from AffirmationListAdapter and handles menus, search results and lifecycle
 * callbacks for the journey list.
 */
class JourneyListFragment : JourneyListFragmentBase(),
    AffirmationListAdapter.ItemClickListener {

    companion object {
        /**
         * Fallback for the date and group extras when a search result intent lacks them, so such
         * an entry gets date 0 and group 0.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Non-null only while the view exists: assigned in onCreateView and set back to null in
     * onDestroyView.
     */
    @JvmField var binding: JourneyListFragmentBinding? = null
    /**
     * Kept across view recreation; onCreateView checks isInitialized to decide whether to build it
     * or only refresh its items.
     */
    lateinit var adapter: AffirmationListAdapter<ListItem<*>?>
    /**
     * Activity-scoped, so its reminderId is shared with the host; it scopes the journey query and
     * is stamped on every JourneyItem built here.
     */
    lateinit var viewModel: ChallengeReminderViewModel

    /**
     * Returns true only when the clicked row is a JourneyListItem and opening it throws nothing;
     * header rows and any exception raised while opening yield false.
     */
    override fun onItemClick(position: Int): Boolean {
        val notesListItem = adapter.getItem(position)
        try {
            if (notesListItem is JourneyListItem) {
                openJourneyItem(notesListItem)
                return true
            }
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Builds a fresh JourneyItem from the row's category, text, date and group plus the current
     * reminderId, so the opened screen sees the entry under this challenge.
     */
    fun openJourneyItem(notesListItem: JourneyListItem) {
        val jI = notesListItem.journeyItem
        ViewModelProvider(requireActivity())[JourneyViewModel::class.java].loadJourney(
            JourneyItem(
                jI.questionCategory, jI.text,
                jI.date, jI.itemGroup, viewModel.reminderId
            )
        )
        ViewModelProvider(requireActivity())[JourneyViewModel::class.java].setLoading(false)
        val navHostFragment: NavHostFragment =
            requireActivity().supportFragmentManager
                .findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        val navController = navHostFragment.navController
        navController.navigate(R.id.journeyListToOpenItem)
    }

    /**
     * Handles results only when resultCode is 1204, the same number the search activity is started
     * with, and an intent is present; missing text or category become empty strings.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (1204 == resultCode) {
            if (intent != null) {
                val date = intent.getLongExtra("SEARCH_TASK_RESULT_EXTRA_DATE", DEFAULT_VALUE.toLong())
                val itemGroup = intent.getIntExtra("SEARCH_TASK_RESULT_EXTRA_GROUP", DEFAULT_VALUE)
                val text = intent.getStringExtra("SEARCH_ENTRY_RESULT_EXTRA_TEXT") ?: ""
                val questionCategory = intent.getStringExtra("SEARCH_ENTRY_RESULT_EXTRA_CATEGORY") ?: ""
                val mJourneyItem =
                    JourneyItem(
                        questionCategory,
                        text,
                        date, itemGroup, viewModel.reminderId
                    )
                ViewModelProvider(requireActivity())[JourneyViewModel::class.java].loadJourney(
                    mJourneyItem
                )
                ViewModelProvider(requireActivity())[JourneyViewModel::class.java].setLoading(false)
                val navHostFragment: NavHostFragment =
                    requireActivity().supportFragmentManager
                        .findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
                val navController = navHostFragment.navController
                navController.navigate(R.id.journeyListToOpenItem)
            }
        }
    }

    /**
     * The list position travels in the menu item's groupId. Positions outside the adapter are
     * ignored, and the method always reports the event as consumed.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        val listItemPos = item.groupId
        if (listItemPos < 0 || listItemPos >= adapter.itemCount) {
            return true
        }
        val notesListItem = adapter.getItem(listItemPos)
        if (notesListItem is JourneyListItem) {
            when (item.itemId) {
                // Same loading sequence as opening an entry, but navigates to the edit destination
                // instead.
                R.id.action_edit -> {
                    val jI = (notesListItem).journeyItem
                    ViewModelProvider(requireActivity())[JourneyViewModel::class.java].loadJourney(
                        JourneyItem(
                            jI.questionCategory, jI.text,
                            jI.date, jI.itemGroup, viewModel.reminderId
                        )
                    )
                    ViewModelProvider(requireActivity())[JourneyViewModel::class.java].setLoading(false)
                    val navHostFragment: NavHostFragment =
                        requireActivity().supportFragmentManager
                            .findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
                    val navController = navHostFragment.navController
                    navController.navigate(R.id.journeyListToEditItem)
                }
                // Deletion waits for confirmation. The positive button removes the entry from the
                // database and then removes the row at the position captured when the menu was
                // shown; cancel does nothing.
                R.id.action_delete -> {
                    val builder = AlertDialogBuilder(requireContext())
                    builder.setMessage(R.string.label_remove_journey)
                    builder.setNegativeButton(
                        resources.getString(R.string.label_cancel)
                    ) { _, _ -> }
                    builder.setPositiveButton(
                        resources.getString(R.string.label_delete)
                    ) { _, _ ->
                        ReminderUtils.getDatabase().deleteJourneyEntry(notesListItem.journeyItem, emptyList())
                        adapter.removeItem(listItemPos)
                    }
                    builder.show()
                }
            }
        }
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is assembled by hand from looked-up children, so each required view that is
        // missing fails with an exception naming its resource.
        val rootView = layoutInflater.inflate(R.layout.journey_list_fragment, null, false)
        // Each required view must be present in the layout
        val addEntryFab = ViewBindings.findChildViewById(rootView, R.id.addEntryFab) as FloatingActionButton?
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.addEntryFab)
            )
        val emptyView = ViewBindings.findChildViewById(rootView, R.id.empty_view) as MaterialTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.empty_view)
            )
        val journeyList = ViewBindings.findChildViewById(rootView, R.id.journeyList) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.journeyList)
            )
        binding = JourneyListFragmentBinding(rootView as ConstraintLayout, addEntryFab, emptyView, journeyList)
        // Rows are grouped by formatted day: sortedMap maps each formatted date string to one
        // header object, and entries that share a string share that header.
        val notesListItems = ArrayList<ListItem<*>?>()
        val sortedMap = HashMap<String, SomedayTaskHeaderItem?>()
        // Creates the database helper from the application context if none exists yet, so the
        // query below has a database to read.
        if (ReminderUtils.database == null) {
            val context = DailyPositiveFocusApplication.getAppContext()
            ReminderUtils.database = PositiveDatabaseHelper(context)
        }
        val list = ReminderUtils.database!!.getJourneys(viewModel.reminderId)
        // Example: entries on day A, day A and day B give three rows; the first two point to one
        // header for A, and the third gets a new header for B, in the order getJourneys returns
        // them.
        for (jI in list) {
            val headerItemDay: String = ReminderUtils.formatDate(jI.date)
            val headerItemDayExits = sortedMap.containsKey(headerItemDay)
            var headerItem: SomedayTaskHeaderItem?
            headerItem = if (headerItemDayExits && sortedMap[headerItemDay] != null) {
                sortedMap[headerItemDay]
            } else {
                SomedayTaskHeaderItem(headerItemDay)
            }
            sortedMap[headerItemDay] = headerItem!!
            notesListItems.add(
                JourneyListItem(
                    headerItem, jI
                )
            )
        }

        // On the first view the adapter is tagged, given stable ids, prepared and attached. On
        // later views the same adapter gets this fragment as listener again and receives the new
        // items.
        if (!this::adapter.isInitialized) {
            FlexibleAdapter.useTag("journeysAdapter")
            adapter = AffirmationListAdapter(notesListItems, this, true)
            adapter.setStableIds(true)
            adapter.prepareItems()
            adapter.attach()
        } else {
            adapter.setItemClickListener(this)
            adapter.updateItems(notesListItems)
        }

        val mLayoutManager = LinearLayoutManager(requireContext())
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        (binding!!.journeyList as RecyclerView).layoutManager = mLayoutManager
        (binding!!.journeyList as RecyclerView).adapter = adapter
        (binding!!.emptyView as MaterialTextView).visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
        // Inside a challenge, the empty-list message is replaced with the challenge-specific text.
        if (viewModel.hasReminderId()) {
            (binding!!.emptyView as MaterialTextView).text = getString(R.string.label_no_journey_entries_in_challenge)
        }
        // Scroll restoration is posted so it runs after the RecyclerView has its adapter. Safe
        // calls cover a binding that was cleared before the post runs.
        if (savedInstanceState != null) {
            val listSavedState = savedInstanceState.getParcelable<Parcelable>("adapterPosition")
            if (listSavedState != null) {
                (binding!!.journeyList as RecyclerView).post {
                    (binding?.journeyList as RecyclerView?)?.layoutManager?.onRestoreInstanceState(listSavedState)
                }
            }
        }
        return binding!!.root as ConstraintLayout
    }

    /**
     * Detaches listeners from the host activity's add button and detaches the adapter from the
     * RecyclerView, because both outlive this view; the binding is dropped last, before the super
     * call.
     */
    override fun onDestroyView() {
        (binding!!.emptyView as MaterialTextView).setOnClickListener(null)
        if (requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).addFab.setOnClickListener(null)
        } else if (requireActivity() is ChallengeActivity) {
            (requireActivity() as ChallengeActivity).binding?.addFab?.setOnClickListener(null)
        }
        adapter.detach()
        (binding!!.journeyList as RecyclerView).adapter = null
        binding = null
        super.onDestroyView()
    }

    /**
     * Search passes the reminderId as the "challenge" extra, and its result comes back through
     * onActivityResult. Ids not handled here return false so other handlers can take them.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_add -> {
                openAddJourneyItem()
            }
            R.id.action_search -> {
                val intent = Intent(requireActivity(), SearchJourneyEntriesActivity::class.java)
                intent.putExtra("challenge", viewModel.reminderId)
                startActivityForResult(intent, 1204)
            }
            R.id.action_info -> {
                if (viewModel.hasReminderId()) {
                    ViewUtils.openReminder(requireActivity(), viewModel.getReminderType())
                } else {
                    // With no reminder id, the info of the journal itself (type 10003) is
                    // shown.
                    views.ViewUtils.showInfo(requireActivity(), 10003)
                }
            }
            else -> {
                return false
            }
        }
        return true
    }

    /**
     * The host activity's add button, from MainActivity or ChallengeActivity, is wired to the add
     * flow on every resume, and the fragment's own add button is hidden.
     */
    override fun onResume() {
        super.onResume()
        val activity = requireActivity()
        if (activity is MainActivity) {
            activity.addFab.setOnClickListener {
                openAddJourneyItem()
            }
        } else if (activity is ChallengeActivity) {
            activity.binding!!.addFab.setOnClickListener {
                openAddJourneyItem()
            }
        }
        (binding!!.addEntryFab as FloatingActionButton).visibility = View.GONE
    }

    /**
     * Clears JourneyViewModel first so the add screen starts without an earlier entry; any
     * exception during navigation is ignored.
     */
    fun openAddJourneyItem() {
        try {
            ViewModelProvider(requireActivity())[JourneyViewModel::class.java].clear()
            val navHostFragment: NavHostFragment =
                requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
            val navController = navHostFragment.navController
            navController.navigate(R.id.journeyListToAddItem)
        } catch (e: Exception) {
        }
    }

    /**
     * Must run before onCreateView, which reads the lateinit viewModel; it also opts the fragment
     * into options-menu callbacks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        viewModel =
            ViewModelProvider(requireActivity())[ChallengeReminderViewModel::class.java]
    }

    /**
     * Search and info are always shown here. The PDF export item is shown only inside
     * ChallengeActivity, and any exception from that lookup is ignored.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.action_search).isVisible = true
        menu.findItem(R.id.action_info).isVisible = true
        try {
            if (requireActivity() is ChallengeActivity) {
                menu.findItem(R.id.action_export_pdf).isVisible = true
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Stores null when the view or its layout manager is gone; onCreateView restores only a
     * non-null state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Save list state
        val mListState: Parcelable? =
            if (binding == null || binding!!.journeyList == null || (binding!!.journeyList as RecyclerView).layoutManager == null) {
                null
            } else {
                (binding!!.journeyList as RecyclerView).layoutManager!!.onSaveInstanceState()
            }
        outState.putParcelable("adapterPosition", mListState)
    }
}
