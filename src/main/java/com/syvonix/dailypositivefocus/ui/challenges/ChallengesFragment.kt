/*
 * Shows the user's challenges as a list with started challenges first and completed ones after,
 * built from stored reminder records, and routes taps, context-menu actions and options-menu
 * actions to other screens or confirmation dialogs. buildChallengeItems reads the database and
 * produces the items, onCreateView hands them to the adapter, and onResume later rebuilds or
 * refreshes them. Clicks that leave for another screen set needsListReload or needsItemRefresh,
 * and onResume consumes and clears those flags when the user returns. The activity-scoped
 * SelectionViewModel, fetched in onViewCreated, carries the edit selection across navigation, and
 * onDestroyView undoes the listener and adapter links made in onCreateView and onResume.
 */
package com.syvonix.dailypositivefocus.ui.challenges

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.challenges.ChallengeQuestionItem
import app.challenges.DialogItemClickListener
import app.challenges.NoopDialogListener
import app.challenges.NoopSomedayDialogListener
import app.challenges.RemoveItemClickListener
import app.advertiser.WatchAdClickListener
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication
import com.syvonix.dailypositivefocus.MainActivity
import com.syvonix.dailypositivefocus.notifications.NotificationActivity
import com.syvonix.dailypositiveaffirmations.R
import databinding.ChallengesFragmentBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import adapters.AffirmationListAdapter
import app.affirmations.items.EmptyStateItem
import app.affirmations.items.HeaderItem
import items.ListItem
import app.media.MediaUtils
import app.listeners.NavigationClickListener
import app.question.QuestionListItem
import app.reminders.ReminderUtils
import app.data.PositiveDatabaseHelper
import app.data.ReminderData
import app.model.SelectionViewModel
import views.ViewUtils

class ChallengesFragment : ChallengeBaseFragment(), AffirmationListAdapter.ItemClickListener {

    /**
     * Kept as a plain JVM field so Java code can reach it directly; it is assigned in onCreateView
     * and nulled in onDestroyView, so it is non-null only while the view exists.
     */
    @JvmField var binding: ChallengesFragmentBinding? = null

    /**
     * Assigned in onCreateView; getAdapter throws if it is read before then.
     */
    private lateinit var adapter: AffirmationListAdapter<ListItem<*>>

    /**
     * Set when a question row opens a notification screen; onResume then redraws only adapter
     * position 1.
     */
    var needsItemRefresh = false
    /**
     * Set before leaving for a challenge screen; onResume then rebuilds the whole list and clears
     * both flags, so it takes precedence over needsItemRefresh.
     */
    var needsListReload = false

    /**
     * Assigned in onViewCreated; the edit action writes its selection here before navigating.
     */
    private lateinit var model: SelectionViewModel

    companion object {
        /**
         * Flag passed to DialogItemClickListener when a challenge row is removed.
         */
        const val DEFAULT_FLAG = 0
        /** DEFAULT_FLAG under the name the dialog listeners read. */
        const val CHALLENGES_ID = DEFAULT_FLAG
    }

    /**
     * Builds a fresh list on each call, with every item in a section sharing that section's single
     * HeaderItem. For example, two started challenges and one completed challenge give three
     * items, the first two pointing at the started header and the third at the completed one. It
     * needs an attached context, since requireContext throws otherwise.
     */
    fun buildChallengeItems(): List<ListItem<*>> {
        val context = requireContext()

        val questionListItems = mutableListOf<ListItem<*>>()

        val inProgress = mutableListOf<ReminderData>()
        val completed = mutableListOf<ReminderData>()
        // Only types that have a stored record appear, because a null lookup is skipped; each type
        // id is converted with toInt before the query.
        for (challengeId in ReminderUtils.getTypesForGroup(10004)) {
            // Creates the shared helper on first use, from the application-level context rather
            // than this fragment's.
            if (ReminderUtils.database == null) {
                ReminderUtils.database = PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getAppContext())
            }
            val reminderData = ReminderUtils.database!!.getItemByType(challengeId.toInt())
            reminderData?.let {
                // isChallengeCompleted alone decides which section a record joins.
                if (ReminderUtils.isChallengeCompleted(it)) {
                    completed.add(it)
                } else {
                    inProgress.add(it)
                }
            }
        }

        // A header is created only when its section has entries, so an empty section contributes
        // no header and no rows.
        if (inProgress.isNotEmpty()) {
            val label = getString(R.string.started_challenges)
            val header = HeaderItem(label, false)
            for (reminderData in inProgress) {
                val id = reminderData.type
                val timestamp = reminderData.timeStamp
                val title = getString(ReminderUtils.getChallengeTitle(id))
                val description = getString(ReminderUtils.getChallengeInfoText(reminderData.type, false))
                // The detail text is built from the whole record, not just its type.
                val detail = ReminderUtils.getChallengeReminderText(context, reminderData)
                val item = ChallengeQuestionItem(header, context, id, timestamp, title, description, detail)
                questionListItems.add(item)
            }
        }

        if (completed.isNotEmpty()) {
            val label = getString(R.string.completed_challenges)
            val header = HeaderItem(label, false)
            for (reminderData in completed) {
                val id = reminderData.type
                val timestamp = reminderData.timeStamp
                val title = getString(ReminderUtils.getChallengeTitle(id))
                val description = getString(ReminderUtils.getChallengeInfoText(reminderData.type, false))
                val detail = ReminderUtils.getChallengeReminderText(context, reminderData)
                val item = ChallengeQuestionItem(header, context, id, timestamp, title, description, detail)
                questionListItems.add(item)
            }
        }

        // With no records at all, the list holds a single EmptyStateItem, so the returned list is
        // never empty.
        if (questionListItems.size <= 0) {
            questionListItems.add(EmptyStateItem())
        }

        return questionListItems
    }

    /**
     * The menu item's groupId is read as the adapter position of the pressed row, and a position
     * outside the adapter's range is ignored. Every path returns true, so the selection is always
     * reported as handled.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        val index = item.groupId
        if (index >= 0 && index < getAdapter().getItemCount()) {
            when (val affirmationListItem = getAdapter().getItem(index)) {
                is QuestionListItem -> {
                    when (item.itemId) {
                        R.id.action_delete -> {
                            // Removal happens only if the user confirms; the positive listener
                            // receives the item, this fragment and its position.
                            val builder = AlertDialogBuilder(requireContext())
                            val infoText = resources.getString(ReminderUtils.getDeleteInfoRes(affirmationListItem.type))
                            builder.setMessage(infoText)
                            builder.setNegativeButton(
                                resources.getString(R.string.label_cancel),
                                NoopSomedayDialogListener.CHALLENGES
                            )
                            builder.setPositiveButton(
                                resources.getString(R.string.label_remove),
                                RemoveItemClickListener(affirmationListItem, this, index)
                            )
                            builder.show()
                            return true
                        }
                        R.id.action_edit -> {
                            // These values are set before navigate is called, and because the
                            // model is activity-scoped they remain available to the destination
                            // that is shown next.
                            getModel().selectedId = affirmationListItem.type
                            getModel().setSelection(affirmationListItem.type)
                            getModel().requestCode = 10000
                            getModel().prepare(requireContext(), affirmationListItem.type)
                            // Expects the main nav host container to hold a NavHostFragment; any
                            // other result, including null, makes the cast throw.
                            val host =
                                requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)
                            val navController = (host as NavHostFragment).navController
                            navController.navigate(R.id.actionQuestionsToEditItem, null)
                        }
                        R.id.action_read_more -> {
                            ViewUtils.showInfo(requireActivity(), affirmationListItem.type)
                        }
                    }
                    return true
                }

                is ChallengeQuestionItem -> {
                    // Challenge rows are keyed by challengeId rather than type, and removal goes
                    // through DialogItemClickListener with DEFAULT_FLAG.
                    when (item.itemId) {
                        R.id.action_read_more -> {
                            ViewUtils.showInfo(requireActivity(), affirmationListItem.challengeId)
                        }
                        R.id.action_delete -> {
                            val builder = AlertDialogBuilder(requireContext())
                            val infoText = resources.getString(ReminderUtils.getDeleteInfoRes(affirmationListItem.challengeId))
                            builder.setMessage(infoText)
                            builder.setNegativeButton(
                                resources.getString(R.string.label_cancel),
                                NoopDialogListener.CHALLENGES
                            )
                            builder.setPositiveButton(
                                resources.getString(R.string.label_remove),
                                DialogItemClickListener(affirmationListItem, this, index, DEFAULT_FLAG)
                            )
                            builder.show()
                        }
                    }
                    return true
                }
            }
        }
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ChallengesFragmentBinding.inflate(layoutInflater)
        this.binding = binding

        // Sets the tag FlexibleAdapter uses for its log output.
        eu.davidea.flexibleadapter.FlexibleAdapter.useTag("challengesAdapter")

        // The list is built synchronously here, so the first layout already shows the database
        // contents.
        adapter = AffirmationListAdapter(buildChallengeItems(), this, true)
        // This has to run before the adapter is attached to the RecyclerView, because
        // RecyclerView.Adapter rejects the change once it has observers.
        adapter.setHasStableIds(true)
        adapter.setup()

        binding.challengesList.layoutManager =
            LinearLayoutManager(requireContext()).apply { orientation = RecyclerView.VERTICAL }
        binding.challengesList.adapter = getAdapter()
        // This listener holds a reference to this fragment and is cleared again in onDestroyView.
        binding.emptyView.setOnClickListener(WatchAdClickListener(this, 3))

        return binding.root
    }

    override fun onDestroyView() {
        // Teardown runs in the reverse direction of setup. The adapter drops this fragment as
        // listener and clears its items, the RecyclerView lets go of its adapter and layout
        // manager, and click listeners that point at this fragment are removed, including the
        // activity's add FAB, which outlives this view. binding is nulled before super is called.
        getAdapter().removeItemClickListener(this)
        getAdapter().clear()

        binding!!.challengesList.layoutManager = null
        binding!!.challengesList.adapter = null

        binding!!.emptyView.setOnClickListener(null)
        (requireActivity() as? MainActivity)?.getAddFab()?.setOnClickListener(null)

        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        // The activity's add FAB is pointed at this fragment on every resume and released in
        // onDestroyView.
        super.onResume()
        (requireActivity() as? MainActivity)?.getAddFab()?.setOnClickListener(NavigationClickListener(this, 5))

        binding!!.addChallengesFab.visibility = View.GONE
        // emptyView is shown only when the adapter holds no items.
        binding!!.emptyView.visibility = if (getAdapter().getItemCount() > 0) View.GONE else View.VISIBLE

        // A reload rebuilds all items from the database and also clears needsItemRefresh, since
        // the rebuild covers it; otherwise a pending refresh redraws only position 1. Both flags
        // are cleared before the try, so an exception caught here does not cause the update to be
        // repeated on the next resume.
        if (needsListReload) {
            needsItemRefresh = false
            needsListReload = false
            try {
                getAdapter().updateItems(buildChallengeItems())
            } catch (e: Exception) {
            }
        } else if (needsItemRefresh) {
            needsItemRefresh = false
            try {
                getAdapter().notifyItemChanged(1)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Returns true for challenge and question rows and false for any other row, including the
     * empty-state row, which still launches ChallengesMainActivity.
     */
    override fun onItemClick(position: Int): Boolean {
        val listItem = getAdapter().getItem(position)
        if (listItem is ChallengeQuestionItem) {
            // needsListReload makes onResume rebuild the list when the user comes back from the
            // challenge screen.
            startActivity(ChallengeActivity.newIntent(requireContext(), listItem.entryId))
            needsListReload = true
            return true
        }
        if (listItem is QuestionListItem) {
            val type = listItem.type

            // Two question types skip the reminder flow: 11 navigates to the journey list and 10
            // shows the info page for 10000, and neither sets a refresh flag.
            if (type == 11) {
                val host =
                    requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)
                val navController = (host as NavHostFragment).navController
                navController.navigate(R.id.actionQuestionsToJourneyItems, null)
                return true
            } else if (type == 10) {
                ViewUtils.showInfo(requireActivity(), 10000)
                return true
            }
            // Set before branching, so it stays set even when no screen is opened below.
            needsItemRefresh = true
            // Repeating items open NotificationActivity by type, while one-off items need a stored
            // alarm id instead.
            if (listItem.repeating) {
                val intent = Intent(context, NotificationActivity::class.java)
                intent.putExtra("INTENT_EXTRA_TYPE", listItem.type)
                startActivity(intent)
            } else {
                if (ReminderUtils.database == null) {
                    ReminderUtils.database = PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.getAppContext())
                }
                val alarmId = ReminderUtils.database!!.getAlarmId(listItem.type)
                // An alarm id of 0 is treated as no alarm: nothing opens, and the tap still counts
                // as handled.
                if (alarmId == 0) {
                    return true
                }
                val intent = Intent(context, NotificationActivity::class.java)
                intent.putExtra("INTENT_EXTRA_ALARM_ID", alarmId)
                startActivity(intent)
            }
            return true
        }
        if (listItem is EmptyStateItem)
            launchChallengesMain()
        return false
    }

    /**
     * Shared by the empty-state row and the add menu action; it flags a full reload for when the
     * user returns.
     */
    fun launchChallengesMain() {
        startActivity(Intent(getContext(), ChallengesMainActivity::class.java))
        needsListReload = true
    }

    /**
     * Both accessors throw UninitializedPropertyAccessException if they are used before
     * onCreateView or onViewCreated has assigned the backing property.
     */
    fun getAdapter(): AffirmationListAdapter<ListItem<*>> = adapter
    fun getModel(): SelectionViewModel = model

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    /**
     * Unknown items return false so that other menu handlers can take them.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var retVal = true
        when (item.itemId) {
            R.id.action_add -> {
                launchChallengesMain()
            }
            R.id.action_info -> {
                ViewUtils.showInfo(requireActivity(), 10004)
            }
            else -> {
                retVal = false
            }
        }
        return retVal
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // findItem returns null when the menu has no action_info, and setting isVisible on that
        // null throws.
        menu.findItem(R.id.action_info).isVisible = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Fetched with the activity as owner, so every fragment in the same activity that asks for
        // SelectionViewModel this way gets this same instance.
        model =  ViewModelProvider(requireActivity()).get(SelectionViewModel::class.java)
    }
}
