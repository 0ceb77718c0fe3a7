/*
 * Shows a list of reminder rows followed by fixed affirmation entries, built by
 * buildAffirmationItems and shown through an AffirmationListAdapter. onCreate records the
 * favourite count and registers the permission launcher, onCreateView builds the binding and
 * adapter, and onViewCreated takes the SelectionViewModel shared across the activity. onResume
 * rebuilds the rows only when the favourite count has changed, and updateList rebuilds them on
 * request. Row taps reach onItemClick and long-press menu actions reach onContextItemSelected;
 * both branch on the row's class and affirmationId to navigate, open NotificationActivity or show
 * a dialog. onDestroyView detaches the adapter and listeners before the binding is cleared.
 */
package com.syvonix.dailypositivefocus.ui.affirmations

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.syvonix.dailypositiveaffirmations.R
import com.syvonix.dailypositivefocus.MainActivity
import com.syvonix.dailypositivefocus.notifications.NotificationActivity

import adapters.AffirmationListAdapter
import callbacks.LiveDataObserver
import app.listeners3.ActionClickListener
import app.listeners3.SwitchClickListener
import databinding.DailyPositiveAffirmationsListFragmentBinding
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import app.affirmations.items.AffirmationItem
import app.affirmations.items.DialogDismissListener
import app.affirmations.items.EmptyStateItem
import app.affirmations.items.HeaderItem
import app.affirmations.items.ItemRemoveDialogListener
import app.listeners.MultiActionClickListener
import items.ListItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import app.question.PermissionListAdapter
import preferences.isRemindersEnabled
import reminders.database
import reminders.getDeleteInfoRes
import reminders.getReminderTypesForGroup
import reminders.getRepeatAndClockText
import reminders.getTypeLabel
import reminders.isAffirmationType
import app.model.SelectionViewModel
import views.ViewUtils

class DailyPositiveAffirmationsFragment : HiltFragment(), AffirmationListAdapter.ItemClickListener {

    /**
     * Registered in onCreate, because the Activity Result API requires registration before the
     * fragment starts; launched only when the permission row is tapped.
     */
    lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    /**
     * Set only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: DailyPositiveAffirmationsListFragmentBinding? = null

    lateinit var adapter: AffirmationListAdapter<ListItem<*>>

    /**
     * Obtained from the activity's ViewModelProvider, so other fragments of the same activity
     * share this instance; assigned in onViewCreated, which runs after onCreateView.
     */
    lateinit var model: SelectionViewModel

    val binding get() = _binding!!

    /**
     * Baseline favourite count from onCreate; onResume compares the database against it to decide
     * whether to rebuild the rows.
     */
    private var likedCount: Int = NONE

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        model = ViewModelProvider(requireActivity())[SelectionViewModel::class.java]

        // Uses the same group value that buildAffirmationItems passes to getReminderTypesForGroup.
        model.selectionType = 10001
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and does not attach the view to
        // container.
        _binding = DailyPositiveAffirmationsListFragmentBinding.inflate(layoutInflater)

        //LOAD DATA
        FlexibleAdapter.useTag("affirmationsAdapter")
        // Stable ids must be set before the RecyclerView registers as an observer, because
        // RecyclerView.Adapter throws if they change afterwards.
        adapter = AffirmationListAdapter<ListItem<*>>(buildAffirmationItems(), this, true).apply {
            setHasStableIds(true)
            refresh()
        }

        val linearLayoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = RecyclerView.VERTICAL
        }

        binding.affirmationsList.setLayoutManager(linearLayoutManager)
        binding.affirmationsList.setAdapter(adapter)
        binding.emptyView.setOnClickListener(actionAddListener())

        return binding.root
    }

    /**
     * Example: two affirmation reminders with active alarms give 2 + 4 = 6 rows; with none, the
     * list is the empty-state row, an optional permission row, then the four fixed rows.
     */
    private fun buildAffirmationItems(): List<ListItem<*>> {
        val context = requireContext()
        val list: MutableList<ListItem<*>> = ArrayList()

        //REMINDERS
        val reminderTypes = getReminderTypesForGroup(10001)

        val reminderItems = mutableListOf<ListItem<*>>()
        val reminderHeader = HeaderItem(getString(R.string.affirmations_header_reminders), false)

        val iterator = reminderTypes.iterator()
        while (iterator.hasNext()) {
            val type = iterator.next()

            // A type becomes a row only if it passes isAffirmationType, has a stored item and has
            // an active alarm; any other type is skipped without notice.
            if (isAffirmationType(type)) {
                val reminder = database.getItemByType(type)

                if (reminder != null && database.getActiveAlarm(reminder.id) != null) {
                    // both branches currently use the type label
                    val typeText =
                            if (reminder.ids.isNotEmpty())
                                getTypeLabel(context, type)
                            else
                                getTypeLabel(context, type)
                    val repeatAndClockText =
                            getRepeatAndClockText(context, reminder)
                    // Every reminder row shares the same reminderHeader instance.
                    reminderItems.add(AffirmationItem(reminderHeader, type, typeText, repeatAndClockText, true))
                }
            }
        }

        if(reminderItems.isEmpty()){
            list.add(EmptyStateItem(reminderHeader, true))
            // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so older
            // versions never get the permission row.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // The row needs no active alarms, while the banner in onResume needs at least one,
                // so the same database state never shows both.
                if (isRemindersEnabled(requireContext()) && database.getActiveAlarms().isEmpty()) {
                    list.add(PermissionListAdapter(reminderHeader))
                }
            }
        } else {
            //ADD REMINDERS
            list.addAll(reminderItems)
        }

        /**
         * INFORMATION
         */
        val infoHeader = HeaderItem(getString(R.string.affirmations_header_affirmations), false)

        // BASE AFFIRMATIONS
        list.add(
            AffirmationItem(
                infoHeader,
                99,
                getTypeLabel(context, 99),
                "",
                false
            )
        )

        // The fixed rows have an empty description, except row 106, which gets the liked-count
        // text.
        list.add(
            AffirmationItem(
                infoHeader,
                105,
                getTypeLabel(context, 105),
                "",
                false
            )
        )

        // LIKED_AFFIRMATIONS
        val description = getLikedCountDescription(context, database.countFavoriteAffirmations())
        // The description comes from a fresh database count, not from the likedCount field.
        list.add(
            AffirmationItem(
                infoHeader,
                106,
                getTypeLabel(context, 106),
                description,
                false
            )
        )

        //MANIFESTATION
        list.add(
            AffirmationItem(
                infoHeader,
                120,
                getTypeLabel(context, 120),
                "",
                false
            )
        )

        return list
    }

    /**
     * Chooses text by count: 0 gives the "none" string, 1 the singular string, and anything else
     * (3, or even a negative value) the plural format filled with that number.
     */
    private fun getLikedCountDescription(context: Context, likedCount: Int): String {
        return if (likedCount == NONE) {
            context.getString(R.string.affirmations_see_affirmations_you_liked_none_short)
        } else if (likedCount == 1) {
            context.getString(R.string.affirmations_see_affirmations_you_liked_one)
        } else {
            context.getString(R.string.affirmations_see_affirmations_you_liked_several, likedCount)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked.
        setHasOptionsMenu(true)

        likedCount = database.countFavoriteAffirmations()

        // The permission result goes to a LiveDataObserver built with this fragment and 7.
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            LiveDataObserver(this, 7)
        )
    }

    override fun onResume() {
        super.onResume()

        //set reminder fab
        val mainActivity = requireActivity()
        // The shared add button is wired only when the host is MainActivity; onDestroyView clears
        // it under the same check.
        if (mainActivity is MainActivity) {
            mainActivity.getAddFab().setOnClickListener(multiActionClickListener())
        }

        binding.addQuestionFab.visibility = View.GONE
        binding.emptyView.visibility =
                if (adapter.itemCount > NONE) View.GONE else View.VISIBLE

        // Example: baseline 2 and now 3, so the field becomes 3 and the rows are rebuilt; with an
        // unchanged count, this step rebuilds nothing.
        val likedCount = database.countFavoriteAffirmations()
        if (likedCount != this.likedCount) {
            this.likedCount = likedCount
            adapter.updateItems(buildAffirmationItems())
        }

        // Shows the banner on Android 13+ when notifications are denied, reminders are enabled and
        // active alarms exist; otherwise it stays hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            if (isRemindersEnabled(requireContext()) && database.getActiveAlarms().isNotEmpty()) {
                binding.permissionLayout.visibility = View.VISIBLE

                binding.permissionLayout.setOnClickListener(SwitchClickListener(this, 3))
            } else {
                binding.permissionLayout.visibility = View.GONE
            }
        } else {
            binding.permissionLayout.visibility = View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Makes the info action visible before the superclass handles the menu.
        menu.findItem(R.id.action_info).isVisible = true
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Consumes the add and info actions; every other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val handled: Boolean
        when (item.itemId) {
            R.id.action_add -> {
                openSelectType()
                handled = true
            }
            R.id.action_info -> {
                ViewUtils.showInfoDialog(requireActivity(), 10001)
                handled = true
            }
            else -> {
                handled = super.onOptionsItemSelected(item)
            }
        }
        return handled
    }

    /**
     * Returns true for affirmation and permission rows, and false for every other row, including
     * the empty-state row after it opens type selection.
     */
    override fun onItemClick(position: Int): Boolean {
        val item = adapter.getItem(position)

        if (item is AffirmationItem) {
            when (item.affirmationId) {
                120 -> {
                    ViewUtils.showInfoDialog(requireActivity(), 10001)
                }
                99 -> {
                    // The selection is cleared and selection mode turned on in the shared model
                    // before navigating, so the destination reads that state.
                    model.clearSelection()
                    model.isSelectionActive = true
                    // Any exception, such as a failed NavHostFragment cast, is swallowed and the
                    // tap then does nothing.
                    try {
                        (requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment)
                                .navController.navigate(R.id.actionAffirmationsToSeeCategories, null)
                    } catch (exception: Exception) {
                        // navigation failures are ignored
                    }
                }
                105, 106 -> {
                    // Row 106 with no stored affirmations consumes the tap without opening
                    // anything.
                    if (item.affirmationId == 106 && database.getAffirmations().isEmpty()) {
                        return true
                    } else {
                        val intent = Intent(context, NotificationActivity::class.java)
                        intent.putExtra("INTENT_EXTRA_TYPE", item.affirmationId)
                        startActivity(intent)
                    }
                }
                else -> {
                    // The remaining ids are treated as reminder types; an alarm id equal to NONE
                    // (0) means no alarm, so the tap is consumed without action.
                    val affirmationId = database.getAlarmId(item.affirmationId)
                    if (affirmationId == NONE) {
                        return true
                    }

                    val intent = Intent(context, NotificationActivity::class.java).apply {
                        putExtra("INTENT_EXTRA_ALARM_ID", affirmationId)
                    }

                    startActivity(intent)
                }
            }

            return true
        } else {

            // The empty-state row opens type selection but still falls through to return false.
            if (item is EmptyStateItem) {
                openSelectType()
            } else if (item is PermissionListAdapter) {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                return true
            }
        }

        return false
    }

    /**
     * Rebuilds the rows, so added or removed reminders and the permission row show at once.
     */
    fun updateList() {
        // Also recomputes empty-view visibility from the new adapter count.
        adapter.updateDataSet(buildAffirmationItems())
        binding.emptyView.visibility = if (adapter.itemCount > NONE) View.GONE else View.VISIBLE
    }

    /** Empty view's add action: same as openSelectType. */
    fun addClicked() = openSelectType()

    fun openSelectType() {
        try {
            // Clears the shared selection first so the type-selection screen starts empty.
            model.clearSelection()
            (requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment)
                    .navController.navigate(R.id.actionAffirmationsToSelectType, null)
        } catch (exception: Exception) {
            // navigation failures are ignored
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        // The menu item's groupId carries the adapter position; positions outside the adapter are
        // consumed without action.
        val menuPos = item.groupId
        if (menuPos < NONE || menuPos >= adapter.getItemCount()) {
            return true
        }
        val rowItem = adapter.getItem(menuPos)
        if (rowItem is AffirmationItem) {
            when (item.itemId) {
                R.id.action_delete -> {
                    val builder =
                        AlertDialogBuilder(requireContext())
                    // getDeleteInfoRes picks the confirmation text for this row's id.
                    builder.setMessage(resources.getString(getDeleteInfoRes(rowItem.affirmationId)))
                    builder.setNegativeButton(
                        resources
                            .getString(R.string.label_cancel),
                        DialogDismissListener.AFFIRMATIONS_LISTENER
                    )
                    // Removal is handed to ItemRemoveDialogListener together with the row, this
                    // fragment and its position; cancel uses the shared AFFIRMATIONS_LISTENER.
                    builder.setPositiveButton(
                        resources.getString(R.string.label_remove),
                        ItemRemoveDialogListener(rowItem, this, menuPos, 0)
                    )
                    builder.show()
                }
                R.id.action_edit -> {
                    // Writes the row id and group into the shared model and saves it before
                    // navigating, so the edit screen reads this row.
                    model.selectedItemId = rowItem.affirmationId
                    model.setSelectedItem(rowItem.affirmationId)
                    model.selectionType = 10001
                    model.saveSelection(requireContext(), rowItem.affirmationId)
                    model.setSelectedItem(rowItem.affirmationId)
                    val navFragment = requireActivity().supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_content_main)
                    (navFragment as NavHostFragment).navController
                            .navigate(R.id.actionAffirmationsToEditItem, null)
                }
                R.id.action_read_more -> ViewUtils.showInfoDialog(requireActivity(), rowItem.affirmationId)
            }
        }
        // Always reports the item as consumed, even for non-affirmation rows and unmatched
        // actions.
        return true
    }

    override fun onDestroyView() {
        // Releases the adapter and detaches the RecyclerView before _binding is nulled, because
        // the binding getter throws after that.
        adapter.removeListener(this)
        adapter.release()
        binding.affirmationsList.setLayoutManager(null)
        binding.affirmationsList.setAdapter(null)
        binding.emptyView.setOnClickListener(null)
        _binding = null

        // Clears the host's add-button listener set in onResume, so the button no longer calls
        // into this fragment.
        val mainActivity = requireActivity()
        if (mainActivity is MainActivity) {
            mainActivity.getAddFab().setOnClickListener(null)
        }
        super.onDestroyView()
    }

    private fun actionAddListener(): ActionClickListener {
        // Creates a new listener on each call, bound to this fragment and the value 2.
        return ActionClickListener(this, 2)
    }

    private fun multiActionClickListener(): MultiActionClickListener {
        // Creates a new listener on each call, bound to this fragment and the value 4.
        return MultiActionClickListener(this, 4)
    }

    companion object {
        /**
         * Serves both as the empty count and as the "no alarm" id returned by getAlarmId.
         */
        private const val NONE = 0
    }
}
