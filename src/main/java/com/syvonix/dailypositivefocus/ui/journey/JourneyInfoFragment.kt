/*
 * Edits or shows one journal entry, its text, date and images, with the entry and its image list
 * held in the activity-scoped JourneyViewModel so they outlive this fragment's view. onCreate
 * reads the arguments, picks edit mode from the navigation destination and routes back presses and
 * image picks here, and onCreateView fills the views. Date, time and image changes set modified,
 * which hasChanges weighs together with the text and image list before leaving. saveEntry rewrites
 * the stored entry and its image rows, which are keyed by the entry's date, and then closes the
 * screen.
 */
package com.syvonix.dailypositivefocus.ui.journey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.AffirmationListAdapter
import app.advertiser.AdvertisingManager
import app.advertiser.WatchAdClickListener
import app.challenges.DialogClickListener as DeleteEntryClickListener
import app.journey.ui.ConfirmActionClickListener
import app.journey.ui.DeleteTaskClickListener
import app.journey.ui.DialogClickListener
import app.journey.ui.JournalImageItem
import app.journey.ui.JourneyInfoFragmentBase
import app.journey.ui.JourneyItem
import app.listeners.ClickActionListener
import app.listeners3.ActionClickListener
import app.media.FileHelper
import app.model.ChallengeReminderViewModel
import app.model.JourneyViewModel
import app.model.SetupHostViewModel
import app.reminders.ReminderUtils
import app.theme.Affirmation
import app.util.IdGenerator
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.syvonix.dailypositiveaffirmations.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import items.ListItem
import views.ViewUtils
import java.util.Calendar

/**
 * Journal entry editor. It shows the entry held by the activity-scoped JourneyViewModel, or a new
 * one when there is none (its question, affirmation flag and challenge group then come from the
 * arguments EXTRA_QUESTION, EXTRA_IS_AFFIRMATION and EXTRA_CHALLENGE_GROUP). The open-item
 * destination starts read-only; every other way in starts in edit mode.
 */
class JourneyInfoFragment : JourneyInfoFragmentBase(), JournalImageItem.OnRemoveListener,
    SetupHostViewModel.SelectionListener {

    companion object {
        /** The name the Java listeners use for this companion. */
        @JvmField
        val companion = this
    }

    lateinit var viewModel: JourneyViewModel

    /** Date and time of the entry; saving stores its millis as the entry's date. */
    var calendar: Calendar = Calendar.getInstance()

    @JvmField
    var advertisingManager: AdvertisingManager? = null

    private lateinit var adapter: AffirmationListAdapter<ListItem<*>>
    /**
     * Set in onCreateView and nulled in onDestroyView; each reader of it returns early or uses an
     * empty text while it is null.
     */
    private var rootView: View? = null
    private var editMode = false
    /**
     * Set by date, time and image changes, cleared after a successful save, and read by
     * hasChanges.
     */
    private var modified = false
    private var question = ""
    private var isAffirmation = false
    private var challengeGroup = 0L
    private var editMenuItem: MenuItem? = null
    private var saveMenuItem: MenuItem? = null
    private var deleteMenuItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        viewModel = ViewModelProvider(requireActivity())[JourneyViewModel::class.java]
        // Images picked in PhotoPickerActivity come back through the host view model.
        ViewModelProvider(requireActivity())[SetupHostViewModel::class.java].setSetup(this)
        arguments?.let {
            question = it.getString("EXTRA_QUESTION") ?: ""
            isAffirmation = it.getBoolean("EXTRA_IS_AFFIRMATION", false)
            challengeGroup = it.getLong("EXTRA_CHALLENGE_GROUP", 0L)
        }
        // Without a group in the arguments, the entry joins the reminder held by the activity's
        // ChallengeReminderViewModel.
        if (challengeGroup == 0L) {
            challengeGroup = ViewModelProvider(requireActivity())[ChallengeReminderViewModel::class.java].reminderId
        }
        // Only on a first creation, so a restored fragment keeps the entry being edited; the add
        // destination or a passed question drops any leftover entry so a new one starts.
        if (savedInstanceState == null && (currentDestination() == R.id.nav_add_journey_item || arguments?.containsKey("EXTRA_QUESTION") == true)) {
            viewModel.clear()
        }
        // Outside a navigation graph currentDestination gives null, which differs from the info
        // destination, so JourneyInfoActivity always opens in edit mode.
        editMode = currentDestination() != R.id.nav_journey_info_fragment
        // A new entry keeps the current time; an existing one shows its stored date.
        viewModel.getJourney()?.let { calendar.timeInMillis = it.date }
        // Registered with this fragment as lifecycle owner, so it is active only while the
        // fragment is started, and each back press then goes through confirmLeave.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                confirmLeave()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.journey_info_fragment, container, false)
        rootView = view
        val journey = viewModel.getJourney()
        if (journey != null) {
            view.findViewById<TextInputEditText>(R.id.textEdit).setText(journey.text)
            view.findViewById<TextView>(R.id.textUneditable).text = journey.text
        }
        val category = journey?.questionCategory ?: question
        val categoryView = view.findViewById<TextView>(R.id.categoryView)
        categoryView.text = category
        categoryView.visibility = if (category.isEmpty()) View.GONE else View.VISIBLE
        view.findViewById<TextInputLayout>(R.id.textField).hint =
            getString(if (isAffirmation) R.string.label_hint_journal_affirmation else R.string.label_hint_journal_text)

        FlexibleAdapter.useTag("journalImagesAdapter")
        adapter = AffirmationListAdapter(buildImageItems(), null, true)
        val imageList = view.findViewById<RecyclerView>(R.id.imageList)
        imageList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        imageList.isNestedScrollingEnabled = false
        imageList.adapter = adapter

        view.findViewById<View>(R.id.dateView).setOnClickListener(ActionClickListener(this, 8))
        view.findViewById<View>(R.id.timeView).setOnClickListener(WatchAdClickListener(this, 9))
        view.findViewById<FloatingActionButton>(R.id.addImageFab)
            .setOnClickListener(ClickActionListener(this, ClickActionListener.ID_11))
        showDateAndTime()
        showMode()
        return view
    }

    override fun onDestroyView() {
        // Detaching the adapter means the adapter, which outlives the view, no longer refers to
        // the old RecyclerView.
        rootView?.findViewById<RecyclerView>(R.id.imageList)?.adapter = null
        rootView = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        val setupHost = ViewModelProvider(requireActivity())[SetupHostViewModel::class.java]
        // Cleared only if this fragment is still the registered one, so a newer instance that
        // registered itself in its own onCreate keeps its registration.
        if (setupHost.getSetup() === this) {
            setupHost.setSetup(null)
        }
        super.onDestroy()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        editMenuItem = menu.findItem(R.id.action_edit)
        saveMenuItem = menu.findItem(R.id.action_save)
        deleteMenuItem = menu.findItem(R.id.action_delete)
        showMode()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> confirmLeave()
            R.id.action_edit -> enterEditMode(false)
            R.id.action_save -> saveEntry()
            // Delete opens a confirmation; nothing is removed by this method itself.
            R.id.action_delete -> MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.label_remove_journey)
                .setNegativeButton(getString(R.string.label_cancel), DialogClickListener.JOURNEY_INFO_POSITIVE)
                .setPositiveButton(getString(R.string.label_delete), DeleteEntryClickListener(this, 1))
                .show()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /** Switches to edit mode; modified marks a change made on the way in (a newly picked date). */
    fun enterEditMode(modified: Boolean) {
        // OR-ing keeps an earlier change: after setTime sets modified, enterEditMode(false) from
        // the edit action leaves it true.
        this.modified = this.modified || modified
        editMode = true
        showMode()
    }

    /** Keeps the time of day and takes the day of the picked date (the picker gives UTC midnight). */
    fun setDate(dateInMillis: Long) {
        // Fields are read in UTC because a UTC-midnight value read in a zone west of UTC falls on
        // the previous day; set(year, month, day) then leaves the hour and minute of the local
        // calendar untouched.
        val picked = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"))
        picked.timeInMillis = dateInMillis
        calendar.set(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH))
        modified = true
        showDateAndTime()
    }

    fun setTime(hour: Int, minute: Int) {
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        // Seconds and milliseconds are zeroed so the saved date holds exactly the picked minute.
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        modified = true
        showDateAndTime()
    }

    /**
     * Writes the entry (text in chunks) and its image rows under the entry's date. An edited entry
     * is first removed with its image rows, keeping the files still shown, so a changed date moves
     * everything. An entry with neither text nor image is not saved.
     */
    fun saveEntry() {
        // Without a view there is no text to read, so nothing is saved or shown.
        val text = rootView?.findViewById<TextInputEditText>(R.id.textEdit)?.text?.toString() ?: return
        val images = viewModel.getEntries() ?: emptyList()
        // Whitespace-only text counts as empty, so such an entry needs at least one image to be
        // saved.
        if (text.isBlank() && images.isEmpty()) {
            Toast.makeText(requireContext().applicationContext, R.string.label_journal_entry_empty, Toast.LENGTH_LONG).show()
            return
        }
        val db = ReminderUtils.getDatabase()
        val old = viewModel.getJourney()
        // An edited entry keeps its category, item group and challenge group; a new one takes the
        // question, a random id from IdGenerator and the group found in onCreate.
        val entry = JourneyItem(
            old?.questionCategory ?: question, text, calendar.timeInMillis,
            old?.itemGroup ?: IdGenerator.INSTANCE.nextId(), old?.challengeGroup ?: challengeGroup
        )
        // Read before the delete below, since savedImages queries rows under old.date that the
        // delete removes; only rows still in the current list are kept for a restore.
        val oldImages = if (old != null) savedImages().filter { it in images } else emptyList()
        if (old != null) {
            db.deleteJourneyEntry(old, images)
        }
        // On a failed write the old entry and its kept image rows go back under the old date, so
        // the stored entry survives, less the images removed in this edit.
        if (!db.saveJourneyEntry(entry)) {
            if (old != null) {
                db.saveJourneyEntry(old)
                oldImages.forEach { db.saveImage(it, old.date, 1) }
            }
            Toast.makeText(requireContext().applicationContext, R.string.save_not_succeed, Toast.LENGTH_LONG).show()
            return
        }
        // Written with the same 1 that savedImages queries with, so the rows are found again under
        // this entry.
        images.forEach { db.saveImage(it, entry.date, 1) }
        // Makes the saved entry current, so getJourney and savedImages reflect it before the
        // screen closes.
        viewModel.loadJourney(entry)
        modified = false
        Toast.makeText(requireContext().applicationContext, R.string.label_journal_entry_saved, Toast.LENGTH_LONG).show()
        close()
    }

    override fun onSelected(affirmation: Affirmation) {
        if (affirmation.path == null) {
            return
        }
        // A new list is assigned rather than changed in place so LiveData observers see the
        // update; enterEditMode(true) then marks the change and showMode rebuilds the image items.
        viewModel.entriesLive.value = (viewModel.getEntries() ?: emptyList()) + affirmation
        enterEditMode(true)
    }

    /** A removed image that is not saved yet loses its file at once; saved ones go on save. */
    override fun onRemove(file: Affirmation) {
        viewModel.entriesLive.value = (viewModel.getEntries() ?: emptyList()) - file
        if (file !in savedImages()) {
            FileHelper.deleteFiles(file)
        }
        modified = true
        adapter.updateDataSet(buildImageItems())
    }

    /** Asks before leaving an edited entry: stay, save, or leave (dropping unsaved images). */
    fun confirmLeave() {
        if (editMode && hasChanges()) {
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.label_leave_without_saving)
                .setNegativeButton(getString(R.string.label_cancel), DialogClickListener.JOURNEY_INFO_POSITIVE)
                .setNeutralButton(getString(R.string.action_save), DeleteTaskClickListener(this, DeleteTaskClickListener.TYPE_REMOVE_JOURNEY))
                .setPositiveButton(getString(R.string.label_leave), ConfirmActionClickListener(this, 0))
                .show()
        } else {
            close()
        }
    }

    private fun hasChanges(): Boolean {
        val journey = viewModel.getJourney()
        val text = rootView?.findViewById<TextInputEditText>(R.id.textEdit)?.text?.toString() ?: ""
        val images = viewModel.getEntries() ?: emptyList()
        if (journey == null) {
            // For a new entry any text at all, even whitespace, or any picked image counts as a
            // change.
            return text.isNotEmpty() || images.isNotEmpty()
        }
        // The image check uses List equality, so order matters: the same two images in an order
        // other than the stored rows count as a change.
        return modified || text != journey.text || calendar.timeInMillis != journey.date || images != savedImages()
    }

    private fun savedImages(): List<Affirmation> {
        val journey = viewModel.getJourney() ?: return emptyList()
        // Rows are looked up by the entry's date with the same 1 that saveEntry writes with; a new
        // entry has none.
        return ReminderUtils.getDatabase().getImageFiles(1, journey.date)
    }

    private fun close() {
        // Inside JourneyInfoActivity the whole activity finishes; in the navigation graph the
        // keyboard is hidden before going up.
        if (requireActivity() is JourneyInfoActivity) {
            requireActivity().finish()
        } else {
            ViewUtils.hideKeyboard(this)
            NavHostFragment.findNavController(this).navigateUp()
        }
    }

    private fun currentDestination(): Int? = try {
        NavHostFragment.findNavController(this).currentDestination?.id
    } catch (e: IllegalStateException) {
        // Hosted by JourneyInfoActivity, outside any navigation graph.
        null
    }

    /**
     * Each image becomes a JournalImageItem carrying this fragment as its remove listener and the
     * current editMode; items whose imagePath is empty are dropped.
     */
    private fun buildImageItems(): List<ListItem<*>> =
        (viewModel.getEntries() ?: emptyList()).map { JournalImageItem(it, this, editMode) }
            .filter { it.imagePath.isNotEmpty() }

    private fun showDateAndTime() {
        val view = rootView ?: return
        view.findViewById<TextView>(R.id.dateView).text = ReminderUtils.formatDate(calendar.timeInMillis)
        view.findViewById<TextView>(R.id.timeView).text = ReminderUtils.getClockLabel(
            requireContext(), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)
        )
    }

    private fun showMode() {
        val view = rootView ?: return
        val journey = viewModel.getJourney()
        view.findViewById<View>(R.id.textField).visibility = if (editMode) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.textUneditable).visibility = if (editMode) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.addImageFab).visibility = if (editMode) View.VISIBLE else View.GONE
        editMenuItem?.isVisible = !editMode
        saveMenuItem?.isVisible = editMode
        deleteMenuItem?.isVisible = journey != null
        // Items are rebuilt so each one carries the new editMode.
        if (this::adapter.isInitialized) {
            adapter.updateDataSet(buildImageItems())
        }
    }
}
