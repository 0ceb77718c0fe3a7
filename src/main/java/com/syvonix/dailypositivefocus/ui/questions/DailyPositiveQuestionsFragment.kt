/*
 * Shows question-type reminders in a RecyclerView, built from the reminder database, and sends
 * taps, context-menu actions and toolbar items to activities, navigation destinations or dialogs.
 * buildQuestionItems assembles the rows under two headers; onCreateView wraps them in an adapter
 * bound to the view binding, and onDestroyView takes both down. Clicks that leave the screen set
 * needsItemRefresh with refreshPosition, or needsListReload, and onResume acts on these flags and
 * then clears them. onResume also decides whether to show the notification-permission banner,
 * using the launcher registered in onCreate.
 */
package com.syvonix.dailypositivefocus.ui.questions

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.affirmations.items.EmptyStateItem
import app.affirmations.items.HeaderItem
import app.challenges.ChallengeQuestionItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import app.model.SelectionViewModel
import app.question.ChallengeRemoveListener
import app.question.PermissionListAdapter
import app.question.QuestionListItem
import app.question.QuestionRemoveListener
import app.reminders.ReminderUtils
import bindings.DailyPositiveQuestionsBinding
import util.isRemindersEnabled
import com.syvonix.dailypositiveaffirmations.R
import com.syvonix.dailypositivefocus.MainActivity
import com.syvonix.dailypositivefocus.notifications.NotificationActivity
import com.syvonix.dailypositivefocus.ui.challenges.ChallengeActivity
import adapters.AffirmationListAdapter
import items.ListItem
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import views.ViewUtils
import androidx.core.content.ContextCompat as ColorUtils
import logging.Logger2

class DailyPositiveQuestionsFragment : HiltQuestionsFragment(),
    AffirmationListAdapter.ItemClickListener {

    /**
     * Registered in onCreate, before the fragment starts, as the Activity Result API requires.
     * Both the banner and the permission row launch it, and its result callback does nothing.
     */
    lateinit var requestPermissionLauncher : ActivityResultLauncher<String>
    /**
     * Scoped to the activity, so the select-type and edit destinations reached from here see the
     * same selection state.
     */
    private val viewModel: SelectionViewModel by lazy { ViewModelProvider(requireActivity())[SelectionViewModel::class.java] }
    /**
     * Holds a value only while the view exists; onDestroyView releases it and sets it back to
     * null.
     */
    @JvmField var adapter: AffirmationListAdapter<ListItem<*>>? = null
    /**
     * Set by onItemClick just before a reminder screen opens, and used by onResume to redraw only
     * the row at refreshPosition.
     */
    private var needsItemRefresh = false
    private var refreshPosition = 0
    /**
     * Set after a challenge opens; onResume then rebuilds every row, and this takes precedence
     * over the single-row refresh.
     */
    private var needsListReload = false
    /**
     * The !! reads assume the fragment is between onCreateView and onDestroyView.
     */
    @JvmField var binding : DailyPositiveQuestionsBinding? = null

    companion object {
        const val DEFAULT_GROUP = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and does not attach to container; the
        // fragment host adds the root view.
        binding = DailyPositiveQuestionsBinding.inflate(layoutInflater)
        // Sets the tag the FlexibleAdapter library logs under.
        FlexibleAdapter.useTag("questionsAdapter")
        val questions = buildQuestionItems()
        // Stable ids let RecyclerView keep each row's identity across notifyItemChanged and
        // updateItems.
        adapter = AffirmationListAdapter(questions, this, true)?.apply {
            setHasStableIds(true)
            initialize()
        }
        val layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation =  LinearLayoutManager.VERTICAL
        }
        binding!!.questionList.layoutManager = layoutManager
        binding!!.questionList.adapter = adapter
        // Tapping the empty placeholder opens the same type-selection flow as the add actions.
        binding!!.emptyView.setOnClickListener { openSelectType() }

        return binding!!.root
    }

    /**
     * The adapter is released and loses its click listener before the RecyclerView detaches it.
     * The activity's shared FAB listener is cleared so the activity holds no lambda that captures
     * this fragment.
     */
    override fun onDestroyView() {
        adapter?.release()
        adapter?.removeItemClickListener(this)
        adapter = null
        binding!!.questionList.layoutManager = null
        binding!!.questionList.adapter = null
        binding!!.emptyView.setOnClickListener(null)
        (requireActivity() as? MainActivity)?.getAddFab()?.setOnClickListener(null);
        // Cleared only after every view reference above has been detached, and before
        // super.onDestroyView.
        binding = null
        super.onDestroyView()
    }
    override fun onResume() {
        super.onResume()
        (requireActivity() as? MainActivity)?.getAddFab()?.setOnClickListener {
            openSelectType() }
        // The fragment's own add button stays hidden, so adding goes through the activity FAB.
        binding!!.addQuestionFab.setVisibility(View.GONE)
        // A null adapter counts as zero items, which shows the empty view.
        binding!!.emptyView.visibility = if (adapter?.itemCount ?: 0 > 0) View.GONE else View.VISIBLE
        // A failed update or redraw throws an exception that is swallowed, so the rows already
        // shown stay in place.
        if (needsListReload) {
            try {
                adapter?.updateItems(buildQuestionItems())
            } catch (exception : Exception) {}
        } else if (needsItemRefresh) {
            try {
                // Only the clicked row's adapter position is redrawn, which picks up the edited
                // reminder's new subtitle without rebuilding the list.
                adapter?.notifyItemChanged(refreshPosition)
            } catch (exception : Exception) {}
        }
        // Both flags are reset on every resume, so each return from another screen causes at most
        // one refresh.
        needsItemRefresh = false
        needsListReload = false

        // The banner is hidden when any of these holds: the API level is below 33, the permission
        // is already granted, reminders are disabled, or there are no active alarms. Example: on
        // API 34 with the permission denied, reminders enabled and 2 active alarms, every test
        // fails, so the banner shows.
        if (Build.VERSION.SDK_INT < 33
            || ColorUtils.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
            || !requireContext().isRemindersEnabled() || ReminderUtils.getDatabase().activeAlarms.size <= 0) {
            binding!!.permissionLayout.visibility = View.GONE
        } else {
            // Notifications are blocked while reminders are scheduled: offer the permission request.
            binding!!.permissionLayout.visibility = View.VISIBLE
            // Reassigned on each resume, replacing the earlier listener.
            binding!!.permissionLayout.setOnClickListener {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS) }
        }
    }

    /**
     * Receives the adapter position and returns true when the click is handled. An EmptyStateItem
     * opens type selection but still returns false, and so does an unknown or null item.
     */
    override fun onItemClick(i: Int): Boolean {
        val item = adapter?.getItem(i)
        when (item) {
            is QuestionListItem -> {
                val type = item.type
                // Type 11 leaves through navigation and type 10 shows the group detail for 10000;
                // neither sets the refresh flags.
                if (type == 11) {
                    val navHost = requireActivity().supportFragmentManager
                        .findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
                    navHost.navController.navigate(
                        R.id.actionQuestionsToJourneyItems, null)
                    return true
                }

                if (type == 10) {
                    ViewUtils.showQuestionDetail(requireActivity(), 10000)
                    return true
                }
                // Recorded before the activity starts, so onResume can redraw this row when the
                // user comes back.
                needsItemRefresh = true
                refreshPosition = i

                // Repeating items open NotificationActivity by type. The others open it by the
                // alarm id stored for that type.
                val intent = if (item.repeating) {
                    Intent(context, NotificationActivity::class.java)
                        .apply { putExtra("INTENT_EXTRA_TYPE", item.type) }
                } else {
                    val alarmId = ReminderUtils.getDatabase().getAlarmId(item.type)
                    // With id 0 no activity starts, yet the click counts as handled and
                    // needsItemRefresh stays set, so the row is redrawn on the next resume.
                    if (alarmId == 0) { return true }
                    Intent(context, NotificationActivity::class.java)
                        .apply { putExtra("INTENT_EXTRA_ALARM_ID", alarmId)}
                }
                startActivity(intent)
                return true
            }
            is ChallengeQuestionItem -> {
                val entryId = item.entryId

                startActivity(ChallengeActivity.createIntent(requireContext(), entryId))
                // Set after startActivity; onResume runs only when the user returns, so the flag
                // is in place by then.
                needsListReload = true
                return true
            }
            is PermissionListAdapter -> {
                // PermissionListAdapter serves here as a list item, the permission row added by
                // buildQuestionItems.
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                return true
            }
            is EmptyStateItem -> {
                openSelectType()
            }
        }
        return false
    }

    fun openSelectType() {
        try {
            // The shared selection state is reset before navigating. An exception from the lookup,
            // the cast or the navigate call is swallowed, so the tap then does nothing.
            viewModel.reset()
            val navHost = requireActivity().supportFragmentManager
                .findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
            navHost.navController.navigate(
                R.id.actionQuestionsToSelectType, null)
        } catch (exception: Exception) {}
    }

    private fun openQuestionDetail(type : Int) {
        ViewUtils.showQuestionDetail(requireActivity(), type)
    }

    /**
     * Builds the rows in this order: a reminder row for each type in group 10000 that has a stored
     * entry, an EmptyStateItem if there are none, an optional permission row, then one browse row
     * per group type, then a final row for type 10. Example: if the group is [12, 13] and only 13
     * has an entry, that gives 1 reminder row, browse rows for 12 and 13, and the type 10 row, so
     * 4 rows plus any permission row.
     */
    fun buildQuestionItems() : MutableList<ListItem<*>> {
        val items: MutableList<ListItem<*>> = mutableListOf()
        var header = HeaderItem(getString(R.string.questions_header_reminders), false)
        for (type in ReminderUtils.getTypesForGroup(10000)) {
            // Types with no stored reminder add no row to this section.
            val reminder = ReminderUtils.getDatabase().getItemByType(type) ?: continue
            val title = if (type == 12) {
                requireContext().getString(R.string.know_me_more_questions_short)
            } else if (reminder.ids.isNotEmpty()) {
                ReminderUtils.getTypeLabel(requireContext(), type)
            } else {
                ReminderUtils.getTypeLabel(requireContext(), type)
            }
            // The subtitle gives the reminder's repeat pattern and clock time.
            val subtitle = ReminderUtils.getRepeatAndClockText(requireContext(), reminder)
            val questionListItem = QuestionListItem((header), requireContext(),
                { openQuestionDetail(it) }, type,
                false, title, subtitle, true)
            items.add(questionListItem)
        }

        // The placeholder keeps the first header in the list when no reminder rows exist.
        if (items.size <= 0) {
            items.add(EmptyStateItem(header, false))
        }

        // The row is added only on API 33+ when the permission is not granted, reminders are
        // enabled and there are no active alarms.
        if (Build.VERSION.SDK_INT >= 33) {
            if (ColorUtils.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
                || !requireContext().isRemindersEnabled()
                || ReminderUtils.getDatabase().activeAlarms.size > 0) {
                // permission entry not needed
            } else {
                val permissionItem = PermissionListAdapter(header)
                items.add(permissionItem)
            }
        }

        // Rows created from here on group under the second header; the rows above keep the first
        // one.
        header = HeaderItem(getString(R.string.questions_header_see), false)

        // Iterates the same group again, so every type gets a browse row whether or not it has a
        // reminder.
        for (type in ReminderUtils.getTypesForGroup(10000)) {
            if (type == 12) {
                val title = requireContext().getString(R.string.know_me_more_questions)
                // The label is formatted with the count 3.
                val subtitle = requireContext().getString(R.string.label_n_random, 3)
                val knowMeItem = QuestionListItem(header, requireContext(), {
                    openQuestionDetail(it) }, type, true, title, subtitle, false)
                items.add(knowMeItem)
            } else {
                val title = ReminderUtils.getTypeLabel(requireContext(), type)
                val subtitle = ""
                items.add(
                    QuestionListItem(
                        header, requireContext(),
                        {
                            openQuestionDetail(it)
                        }, type, true,
                        title, subtitle, false
                    )
                )
            }
        }
        // run only scopes the locals. The row it adds for type 10 is handled by onItemClick, which
        // shows the group detail.
        run {
            val title = ReminderUtils.getTypeLabel(requireContext(), 10)
            val subtitle = ""
            items.add(
                QuestionListItem(
                    header, requireContext(),
                    {
                        openQuestionDetail(it)
                    }, 10, false,
                    title, subtitle, false
                )
            )
        }

        return items
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enables the options-menu callbacks below.
        setHasOptionsMenu(true)
        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Makes the info action visible whenever the menu is prepared for this screen.
        menu.findItem(R.id.action_info).setVisible(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) { R.id.action_info -> {
                // Shows the same group detail as tapping the type 10 row.
                ViewUtils.showQuestionDetail(requireActivity(), 10000)
                return true
            }
            R.id.action_add -> {
                requireActivity()
                Logger2.log("addClicked adHasBeenShown:false")
                openSelectType()
                return true
            }
        }
        // Any other menu id goes to the superclass.
        return super.onOptionsItemSelected(item)
    }

    /**
     * The context menu carries the adapter position in groupId. Out-of-range positions are
     * ignored, and every path returns true.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        val index = item.groupId
        if (index < 0 || index >= (adapter?.itemCount ?: 0)) return true
        when (val listItem = adapter?.getItem(index)) {
            is QuestionListItem -> {
                when (item.itemId) {
                    R.id.action_edit -> {
                        // selectType runs while selectedType holds the row's type. selectedType is
                        // then set to 10000 before prepareEdit reads the row's type.
                        viewModel.selectedType = listItem.type
                        viewModel.selectType(listItem.type)
                        viewModel.selectedType = 10000
                        viewModel.prepareEdit(requireContext(), listItem.type)
                        val navHost = requireActivity().supportFragmentManager
                            .findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
                        navHost.navController.navigate(
                            R.id.actionQuestionsToEditItem, null
                        )
                    }
                    R.id.action_read_more -> {
                        ViewUtils.showQuestionDetail(requireActivity(), listItem.type)
                    }
                    R.id.action_delete -> {
                        // The listener gets the item, this fragment and its position. Only the
                        // positive button passes it on; cancel just dismisses the dialog.
                        val listener = QuestionRemoveListener( listItem, this, index)
                        val builder: AlertDialogBuilder = AlertDialogBuilder(requireContext())

                        // The warning text depends on the row's type.
                        builder.setMessage(
                                resources.getString(
                                    ReminderUtils.getDeleteInfoRes(listItem.type)))
                            .setNegativeButton(resources.getString(R.string.label_cancel),
                                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                            )
                            .setPositiveButton(
                                resources.getString(R.string.label_remove),
                                listener
                            )

                        builder.show()
                        return true
                    }
                }
            }
            is ChallengeQuestionItem -> {
                when (item.itemId) {
                    R.id.action_delete -> {
                        // Challenge rows use challengeId both for the delete message and for the
                        // detail view; they have no edit action.
                        val listener = ChallengeRemoveListener( listItem, this, index)
                        val builder: AlertDialogBuilder = AlertDialogBuilder(requireContext())

                        builder.setMessage(
                                resources.getString(
                                    ReminderUtils.getDeleteInfoRes(listItem.challengeId)))
                            .setNegativeButton(resources.getString(R.string.label_cancel),
                                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                            )
                            .setPositiveButton(
                                resources.getString(R.string.label_remove),
                                listener
                            )

                        builder.show()
                        return true
                    }
                    R.id.action_read_more -> {
                        ViewUtils.showChallengeDetail(requireActivity(), listItem.challengeId)
                    }
                }
            }
        }
        return true
    }
}
