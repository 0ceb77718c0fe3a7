/*
 * Shows one challenge, identified by the long "challenge" extra that createIntent puts on the
 * intent, and lets the user restart, edit, delete or export it. onCreate applies the saved theme
 * and loads the challenge through ChallengeReminderViewModel. If the challenge row is gone, it
 * finishes at once; otherwise it picks the navigation start page and fills the collapsing app bar
 * with either a restart button or the journal text. The options menu drives edit, delete, info and
 * PDF export. Export runs exportPdf on the IO dispatcher: it reads journey entries and their
 * images from the database, lays them out on fixed 1240×1754 pages using splitTextToLines for
 * wrapping, and hands the file to a share chooser. getChallengeFinishedInfo counts the journal
 * items written during the challenge window to build a completion message.
 */
package com.syvonix.dailypositivefocus.ui.challenges

import app.advertiser.WatchAdClickListener
import app.advertiser.WatchAdOrGoPremiumDialog
import com.syvonix.dailypositivefocus.ui.gopro.GoPremiumActivity
import app.challenges.ChallengeAppBarListener
import app.challenges.ChallengeNavigationListener
import app.challenges.ChallengeQuitHandler
import app.challenges.DialogClickListener
import app.challenges.HiltChallengeActivity
import app.challenges.NavigationClickListener
import app.challenges.SheetContainerFragment
import app.data.PositiveDatabaseHelper
import databinding.ChallengeActivityBinding
import dialogs.showChallengeInfoDialog
import app.journey.ui.JourneyItem
import logging.Logger
import app.reminders.ReminderUtils
import settings.getThemeName
import settings.isChallengeCompletedShown
import settings.saveLastUsedTime
import settings.setChallengeCompletedShown
import app.theme.ThemeBackgrounds
import titles.ChallengeInfoTitles
import app.model.ChallengeReminderViewModel
import app.model.ReminderSetupViewModel
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.media.ExifInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextPaint
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication
import com.syvonix.dailypositiveaffirmations.R
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal

/**
 * Implements the WatchAdOrGoPremiumDialog listener so that dialog can report the user's choice
 * back to this screen.
 */
class ChallengeActivity : HiltChallengeActivity(), WatchAdOrGoPremiumDialog.WatchAdOrGoPremiumDialogListener {

    @JvmField var binding: ChallengeActivityBinding? = null

    /**
     * The generated getter is renamed to viewModelValue so it does not clash with the explicit
     * getViewModel() below, which has the same JVM signature.
     */
    @get:JvmName("viewModelValue")
    lateinit var viewModel: ChallengeReminderViewModel

    /** The view model as the Java listeners and DialogClickListener read it. */
    fun getViewModel(): ChallengeReminderViewModel = viewModel

    @Suppress("deprecation")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved theme is an integer index: 0, 1 and 2 pick one of three NoActionBar styles,
        // and any other value falls back to the default style.
        val themeId = when (getThemeName(this)) {
            0 -> R.style.Theme_DailyPositiveFocus_NoActionBar
            1 -> R.style.Theme_DailyPositiveFocusBlue_NoActionBar
            2 -> R.style.Theme_DailyPositiveFocusYellow_NoActionBar
            else -> R.style.Theme_DailyPositiveFocus_NoActionBar
        }
        // Applied before setContentView so the views inflated below take this theme's attributes.
        this.setTheme(themeId)

        // Scoped to this activity, so the same instance survives recreate() in onNewIntent. A
        // missing extra gives id 0.
        viewModel = ViewModelProvider(this)[ChallengeReminderViewModel::class.java]
        viewModel.reminderId = intent.getLongExtra("challenge", 0)

        // Set content.
        binding = ChallengeActivityBinding.inflate(layoutInflater)
        val rootView = binding!!.root
        setContentView(rootView)

        // Setup toolbar.
        val toolbar = binding!!.toolbar
        setSupportActionBar(toolbar)
        // Show the Up button in the action bar.
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        // If reminder has been deleted from DB then finish activity.
        if (viewModel.getReminder() == null) {
            // Uses the application context for the toast because the activity finishes right away.
            // The return skips all binding and navigation setup, so the menu and listeners are
            // never configured for a removed challenge.
            Toast.makeText(
                applicationContext, R.string.challenge_probably_removed_info,
                Toast.LENGTH_LONG
            ).show()
            this.finish()
            return
        }
        // Save last used time.
        saveLastUsedTime(this, System.currentTimeMillis())

        // Setup challenge navigation.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        // The graph is inflated by hand rather than taken from the layout, so its start
        // destination can be chosen before it is attached.
        val navController = navHostFragment.navController
        val navInflater = navController.navInflater
        val graph = navInflater.inflate(R.navigation.challenge_activity_navigation)
        // The same hasValidType check decides the menu below: a valid type opens the affirmation
        // challenge page and shows Info, while any other type opens the journey list and shows
        // Export PDF.
        if(viewModel.hasValidType()){
            graph.setStartDestination(R.id.nav_affirmation_challenge)
        } else {
            graph.setStartDestination(R.id.nav_journey_list_fragment)
        }
        // setGraph must come after setStartDestination; changing the start destination after the
        // graph is set would not move the already-opened page. No start arguments are passed.
        navController.setGraph(
            graph,
            null
        )
        // No top-level destinations, so the Up button shows on every destination.
        val appBarConfiguration: AppBarConfiguration = AppBarConfiguration.Builder(HashSet<Int>()).build()
        // Ties the toolbar title and Up arrow to the current navigation destination.
        NavigationUI.setupActionBarWithNavController(
            this,
            navController,
            appBarConfiguration
        )
        // Both listeners receive this activity so they can react to app bar collapse offsets and
        // destination changes.
        binding!!.appBarLayout.addOnOffsetChangedListener(ChallengeAppBarListener(this))
        navController.addOnDestinationChangedListener(ChallengeNavigationListener(this))

        // Setup Affirmation/Journey page.
        binding!!.collapsingToolbarImageLogo?.setImageResource(ThemeBackgrounds.getIconResource(viewModel.reminderType))
        val bgImage = binding!!.collapsingToolbarImage
        ThemeBackgrounds.setAppBarImage(this, true, bgImage)

        // Show restart button if challenge has been completed.
        if(ReminderUtils.isChallengeCompletedById(viewModel.reminderId)){
            // Completed challenges show the restart button and the completed text; the journal
            // text and divider are hidden. The else branch does the reverse. Both texts receive
            // the same string below, so only visibility differs.
            binding!!.restartChallenge.visibility = View.VISIBLE
            binding!!.divider.visibility = View.GONE
            binding!!.journalText.visibility = View.GONE
            binding!!.completedText.visibility = View.VISIBLE
        } else {
            binding!!.restartChallenge.visibility = View.GONE
            binding!!.divider.visibility = View.VISIBLE
            binding!!.journalText.visibility = View.VISIBLE
            binding!!.completedText.visibility = View.GONE
        }

        // Restart challenge.
        binding!!.restartChallenge.setOnClickListener(
            WatchAdClickListener(
                this,
                2
            )
        )

        // Set reminder title.
        binding!!.toolbar.title = viewModel.getReminderTitle(this)

        // Set reminder complete text.
        val reminderText = viewModel.getReminderText(this)
        // The same text goes into both views, so it is correct whichever view the completion state
        // made visible.
        binding!!.journalText.text = reminderText
        binding!!.completedText.text = reminderText

        // Show the challenge info only once for this challenge type.
        if (!isChallengeCompletedShown(this, viewModel.reminderType)
        ) {
            // The flag is written before the delayed post, so a second onCreate within the delay
            // already finds it set. The post runs the dialog on the main looper after onCreate
            // returns rather than during it.
            setChallengeCompletedShown(this, true, viewModel.reminderType)
            Handler(Looper.getMainLooper()).postDelayed(
                { showChallengeInfoDialog(this, viewModel.reminderType) }, 100
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu) : Boolean {
        val inflater = menuInflater
        // Visibility here depends on viewModel, which onCreate has set by the time the menu is
        // built for a challenge that still exists.
        inflater.inflate(R.menu.challenge_activity_menu, menu)

        val actionEdit = menu.findItem(R.id.action_edit)
        if (actionEdit != null) {
            // Editing is hidden once the challenge is completed; weekly challenges also get a
            // different label for the same item.
            actionEdit.isVisible = !ReminderUtils.isChallengeCompletedById(
                viewModel.reminderId
            )
            if(ReminderUtils.isWeeklyChallenge(viewModel.reminderType)){
                actionEdit.title = this.getString(R.string.edit_challenge)
            }
        }
        val actionExport = menu.findItem(R.id.action_export_pdf) as MenuItem
        // Export and Info are mutually exclusive: exactly one of them is visible for any
        // challenge.
        actionExport.isVisible = !viewModel.hasValidType()
        val actionInfo = menu.findItem(R.id.action_info)
        actionInfo.isVisible = viewModel.hasValidType()


        return true
    }

    /**
     * Runs when an intent is delivered to this existing instance. The same challenge id leaves the
     * screen as it is. A different id, or a null intent, rebuilds the screen. Any exception is
     * swallowed.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        try {
            // Compares against the id already in the view model; a missing extra reads as 0.
            val isSameIntent = intent != null &&
                    viewModel.reminderId == intent.getLongExtra("challenge", 0)
            if (!isSameIntent) {
                // recreate() reads getIntent() and keeps the view model, so the new intent is
                // stored and the old challenge's cached row dropped first.
                intent?.let { setIntent(it) }
                // Clearing the cached reminder makes the rebuilt screen reload the row for the new
                // id instead of showing the previous challenge.
                viewModel.reminder = null
                recreate()
            }
        } catch (exception: Exception){
            // fail silently
        }
    }


    @Suppress("deprecation")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each handled item returns true. Edit and delete return false without acting when
        // viewModel.visible is false.
        when (item.itemId) {
            // Respond to a click on the "Up" arrow button in the activity's action bar
            android.R.id.home -> {
                // Up finishes the activity instead of stepping back through the navigation graph.
                finish()
                return true
            }

            R.id.action_edit -> {

                if(viewModel.visible) {
                    // Scoped to this activity. Its reminderSaved LiveData is observed by
                    // ChallengeQuitHandler until this activity is destroyed, so saving from the
                    // sheet can react here.
                    val viewModelInner = ViewModelProvider(this)[ReminderSetupViewModel::class.java]
                    viewModelInner.reminderSaved.observe(this, ChallengeQuitHandler(this))

                    val id = viewModel.reminderId
                    // The sheet is opened with the first flag set to true and the current
                    // challenge id, under the fragment tag "bottomDialog".
                    SheetContainerFragment.newInstance(true, id)
                        .show(supportFragmentManager, "bottomDialog")
                    return true
                }
                return false
            }

            R.id.action_export_pdf -> {
                // The progress bar stays visible until the IO job completes. The job is scoped to
                // lifecycleScope, so destroying the activity cancels both coroutines.
                binding!!.progressBar.visibility = View.VISIBLE
                val createPdfDeferred =
                    lifecycleScope.async(Dispatchers.IO) {
                        exportPdf(this@ChallengeActivity)
                    }
                // Awaits on the main dispatcher before touching views. ?. is used because binding
                // is null after onDestroy.
                lifecycleScope.launch(Dispatchers.Main) {
                    createPdfDeferred.await()
                    binding?.progressBar?.visibility = View.GONE
                }
                return true
            }

            R.id.action_info -> {
                val title = viewModel.reminderType
                // The challenge type is passed as the dialog's title argument.
                showChallengeInfoDialog(this, title)
                return true
            }
            R.id.action_delete -> {

                if(viewModel.visible) {

                    // The message depends on the challenge type. Cancel uses the shared
                    // NavigationClickListener.CHALLENGE_CLICK, and Remove goes to
                    // DialogClickListener with code 0.
                    val builder =
                        MaterialAlertDialogBuilder(this)
                    builder.setMessage(
                        resources.getString(
                            ReminderUtils.getDeleteInfoRes(
                                viewModel.reminderType
                            )
                        )
                    )
                    builder.setNegativeButton(
                        resources.getString(R.string.label_cancel),
                        NavigationClickListener.CHALLENGE_CLICK
                    )
                    builder.setPositiveButton(
                        resources.getString(R.string.label_remove),
                        DialogClickListener(this, 0)
                    )
                    builder.show()
                    return true
                }
                return false
            }
        }
        // Items not handled above fall through to the default handling.
        return super.onOptionsItemSelected(item)
    }

    /** Restart of a locked challenge (WatchAdOrGoPremiumDialog): going premium opens the premium screen. */
    override fun onPremiumRequested() {
        startActivity(Intent(this, GoPremiumActivity::class.java))
    }

    /**
     * No action: closing the dialog leaves the screen unchanged.
     */
    override fun onCloseRequested() {
    }

    /**
     * No action: dismissing the dialog leaves the screen unchanged.
     */
    override fun onDismissed() {
    }

    override fun onSupportNavigateUp(): Boolean {
        // Steps back within the challenge graph first and only uses the default Up handling when
        // the graph has nowhere to go back to.
        return Navigation.findNavController(this, R.id.nav_host_fragment_content_main).navigateUp() || super.onSupportNavigateUp()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Drops the view references so nothing outlives the activity's views; later readers use
        // binding?.
        binding = null
    }

    /**
     * Builds the completion message from the number of journal items written for this challenge.
     * It returns "" when no reminder is cached. Items are read from the ownJourney table for this
     * challenge's typeGroup, within a window from challengeStart minus one minute to now plus one
     * minute.
     */
    fun getChallengeFinishedInfo(): String {
        val reminder = viewModel.reminder
        if (reminder != null) {
            Logger.debug(
                "getChallengeFinishedInfo start: %s, end: %s",
                ReminderUtils.formatDateTime(reminder.challengeStart),
                ReminderUtils.formatDateTime(System.currentTimeMillis() + 5000)
            )
            // The database helper is a lazily created static shared through ReminderUtils and
            // built with the application context.
            if (ReminderUtils.database == null) {
                ReminderUtils.database = PositiveDatabaseHelper(
                    DailyPositiveFocusApplication.getContext()
                )
            }
            val database = ReminderUtils.database!!
            val typeGroup = reminder.timeStamp
            val startTime = reminder.challengeStart
            // Example with a 60000 ms margin and challengeStart = 1,000,000: rows need date >
            // 940,000 and date < now + 60,000. Both bounds are strict.
            val margin = 60000L
            val endTime = System.currentTimeMillis() + margin
            val readableDatabase = database.readableDatabase
            val list = ArrayList<JourneyItem>()
            val cursor = readableDatabase.rawQuery(
                "select * from ownJourney WHERE typeGroup=" + typeGroup + " and date>"
                        + (startTime - margin) + " and date<" + endTime + " ORDER BY date DESC", null
            )
            // Rows are read newest first. An entry with itemIndex 0 and count ≤ 1 is one item.
            // Longer entries accumulate text until the part where itemIndex + 1 == count, which
            // emits one item. For example, parts 0, 1 and 2 of a 3-part entry arriving in that
            // order yield a single item with all three texts joined.
            if (cursor != null && cursor.count > 0) {
                // Multi-part entries are joined into one item.
                var combinedText = ""
                while (cursor.moveToNext()) {
                    // The stored marker "HEITTO" is turned back into an apostrophe in both the
                    // category and the text.
                    val category = cursor.getString(cursor.getColumnIndex("category"))
                        .replace("HEITTO", "'")
                    val text = cursor.getString(cursor.getColumnIndex("text"))
                        .replace("HEITTO", "'")
                    val date = cursor.getLong(cursor.getColumnIndex("date"))
                    val itemIndex = cursor.getInt(cursor.getColumnIndex("itemIndex"))
                    val count = cursor.getInt(cursor.getColumnIndex("count"))
                    val itemGroup = cursor.getInt(cursor.getColumnIndex("itemGroup"))
                    val itemTypeGroup = cursor.getLong(cursor.getColumnIndex("typeGroup"))
                    if (itemIndex == 0 && count <= 1) {
                        list.add(JourneyItem(category, text, date, itemGroup, itemTypeGroup))
                    } else if (itemIndex + 1 == count) {
                        // Resetting combinedText keeps the next multi-part entry from inheriting
                        // this one's text.
                        list.add(JourneyItem(category, combinedText + text, date, itemGroup, itemTypeGroup))
                        combinedText = ""
                    } else {
                        combinedText += text
                    }
                }
            }
            cursor?.close()
            // Type codes choose one of five message strings; any code not listed gets the
            // positivity message.
            val messageRes = when (viewModel.reminderType) {
                3003, 3004 -> R.string.label_challenge_completed_info_message_gratitude
                3006 -> R.string.label_challenge_completed_info_message_know_yourself
                3007 -> R.string.label_challenge_completed_info_message_weekly
                3008, 3009, 3010, 3011, 3012, 3013,
                3016, 3017, 3018, 3019, 3020, 3021, 3022 ->
                    R.string.label_challenge_completed_info_message_affirmations
                else -> R.string.label_challenge_completed_info_message_positivity
            }
            // The message is formatted with the item count first and the challenge length second.
            return getString(messageRes, list.size, reminder.challengeLength)
        }
        return ""
    }

    fun showStartAgainPrompt() {
        // Points the tap-target prompt at the restart button with a rectangular highlight and
        // white text on the info bubble colour. It takes touches both inside and outside the
        // prompt, closes itself when touched, and disappears after 10000 ms. ChallengeQuitHandler
        // receives its state changes.
        val prompt = MaterialTapTargetPrompt.Builder(this)
        prompt.setTarget(binding!!.restartChallenge)
        prompt.setPrimaryText(R.string.label_challenge_completed_info_start_again)
        prompt.setBackgroundColour(ContextCompat.getColor(this, R.color.purple_500_first_time_info_bubble))
        prompt.setFocalColour(Color.WHITE)
        prompt.setPrimaryTextColour(Color.WHITE)
        prompt.setSecondaryTextColour(Color.WHITE)
        prompt.setAutoDismiss(true)
        prompt.setAutoFinish(true)
        prompt.setCaptureTouchEventOutsidePrompt(true)
        prompt.setCaptureTouchEventOnFocal(true)
        prompt.setPromptFocal(RectanglePromptFocal())
        prompt.setPromptStateChangeListener(ChallengeQuitHandler(this))
        prompt.showFor(10000L)
    }

    /**
     * Wraps text into lines that fit the canvas width minus 30 px on each side. Paragraphs split
     * on "\n". An empty paragraph becomes the single line "\n", so a blank line still uses a row.
     * Lines keep their trailing space.
     */
    fun splitTextToLines(
        canvas : Canvas, text: String, textPaint: Paint)
        : List<String> {
        val result = ArrayList<String>()
        val parts = text.split("\n")
        for (part in parts) {
            var line = part
            if (line.isEmpty()) {
                line = "\n"
            }

            while (line.isNotEmpty()) {
                // breakText returns how many leading characters fit. For a 1240 px canvas, the
                // limit is 1180 px.
                var numberOfCharacters = textPaint.breakText(
                    line, true,
                    ((canvas.width - 30 -30).toFloat()),
                    null)

                // Searches backwards from the first character that did not fit, including that
                // index.
                val lastWhitespace = line.lastIndexOf(' ', numberOfCharacters)

                // The cut moves back to just after the last space only if that space is at index
                // 71 or later; shorter lines are cut mid-word. Example: a fit of 90 with a space
                // at 80 keeps 81 characters, but a space at 50 leaves the cut at 90.
                if(lastWhitespace in 71..<numberOfCharacters){
                    numberOfCharacters = lastWhitespace+1
                }

                val subString = line.substring(0, numberOfCharacters)
                result.add(subString)
                line = line.substring(numberOfCharacters)
            }
        }
        return result
    }

    companion object {

        /**
         * The extra key "challenge" must match what onCreate and onNewIntent read.
         */
        fun createIntent(context: Context, reminderId: Long): Intent {
            val intent = Intent(context, ChallengeActivity::class.java)
            intent.putExtra("challenge", reminderId)
            return intent
        }

        /** createIntent under the name the challenges list uses. */
        fun newIntent(context: Context, reminderId: Long): Intent = createIntent(context, reminderId)

        /**
         * Called from the IO coroutine in onOptionsItemSelected. It draws every journey entry of
         * the challenge in order onto 1240×1754 pages. yLocation is the running baseline for text
         * and the top edge for images. Whenever content passes a threshold, the same four steps
         * run: finish the page, start the next numbered one, take its canvas, and reset yLocation
         * to 100.
         */
        @JvmStatic
        fun exportPdf(activity: ChallengeActivity){


            val pdfDocument = PdfDocument()

            val pageSizeWidth = 1240
            val pageSizeHeight = 1754

            var pageNumber = 1
            var pageInfo = PdfDocument.PageInfo.Builder(pageSizeWidth, pageSizeHeight, 1).create()
            // A first page is always started, so an empty journal still produces a one-page PDF
            // with the header.
            var page = pdfDocument.startPage(pageInfo)
            var canvas = page.canvas

            if(ReminderUtils.database == null){
                ReminderUtils.database = PositiveDatabaseHelper(
                    DailyPositiveFocusApplication.getContext())
            }
            val journal = ReminderUtils.database!!.getJourneyEntries(
                activity.viewModel.reminderId)


            // draw header title
            val headline = TextPaint().apply {
                color = ContextCompat.getColor(activity, ThemeBackgrounds.getThemeColor(activity))
                textAlign = Paint.Align.CENTER
                textSize = 50f
                typeface = Typeface.create(
                    Typeface.DEFAULT,
                    Typeface.NORMAL
                )
            }

            // Centre alignment makes the x position the middle of the page. The title baseline is
            // at y = 100.
            canvas.drawText(
                ChallengeInfoTitles.getInfoTitle(activity, activity.viewModel.reminderType),
                (canvas.width / 2).toFloat(),
                100f,
                headline
            )

            val dateHeadline = Paint().apply {
                color = ContextCompat.getColor(activity, ThemeBackgrounds.getThemeColor(activity))
                textSize = 32f
                typeface = Typeface.create(
                    Typeface.DEFAULT,
                    Typeface.NORMAL
                )
            }

            val questionPaint = TextPaint().apply {
                typeface = Typeface.create(
                    Typeface.DEFAULT,
                    Typeface.NORMAL,
                )
                textSize = 28f
            }

            val journalPaint = TextPaint().apply {
                typeface = Typeface.create(
                    Typeface.DEFAULT,
                    Typeface.NORMAL,
                )
                textSize = 24f
            }
            if (ReminderUtils.database == null) {
                ReminderUtils.database = PositiveDatabaseHelper(
                    DailyPositiveFocusApplication.getContext()
                )
            }
            val database = ReminderUtils.database!!
            // Entries start at y = 200, below the title.
            var yLocation = 200f

            // A date header is drawn only when an entry's formatted date differs from the previous
            // entry's, so consecutive entries of one day share a header.
            var previousJourneyDateWrite = ""

            journal.forEach { journalItem->

                val images = database.getImageFile(
                    1,
                    journalItem.date
                )

                val journalDateWrite = ReminderUtils.formatDate(
                    journalItem.date)
                if(journalDateWrite != previousJourneyDateWrite){

                    // Starts a new page when the header needs more than 150 px of room, or when
                    // pictures follow and the header plus one image row (400 px) would overflow.
                    // Example: y = 1500 with pictures gives 1900 > 1754, so a new page begins.
                    if(yLocation + 100 + 50 > pageSizeHeight
                        || (images != null && yLocation + 60 + (280 + 60 ) > pageSizeHeight)){

                        pageNumber += 1
                        pdfDocument.finishPage(page)
                        pageInfo = PdfDocument.PageInfo.Builder(pageSizeWidth, pageSizeHeight, pageNumber).create()
                        page = pdfDocument.startPage(pageInfo)
                        canvas = page.canvas
                        yLocation = 100f
                    }

                    // split date into multiple line
                    activity.splitTextToLines(
                        canvas,
                        ReminderUtils.formatDate(journalItem.date),
                        dateHeadline).forEach { textLine: String ->

                        var dateBottom = yLocation

                        canvas.drawText(
                            textLine,
                            (40).toFloat(),
                            dateBottom,
                            dateHeadline
                        )

                        // Each date line advances by journalPaint's line height, not
                        // dateHeadline's.
                        dateBottom += journalPaint.descent() - journalPaint.ascent()

                        yLocation = dateBottom

                        if (yLocation > 1600f) {
                            pageNumber += 1
                            pdfDocument.finishPage(page)
                            pageInfo = PdfDocument.PageInfo.Builder(pageSizeWidth, pageSizeHeight, pageNumber).create()
                            page = pdfDocument.startPage(pageInfo)
                            canvas = page.canvas
                            yLocation = 100f
                        }
                    }
                    // Adds a 30 px gap after the header unless a page break has just reset y to
                    // the top.
                    if(yLocation > 100f){
                        yLocation += 30
                    }
                    previousJourneyDateWrite = journalDateWrite
                }

                if(images != null) {
                    // Pictures go two per row: odd index on the left at x = 40, even index on the
                    // right at 80 plus the previous picture's scaled width. Each row is 340 px, a
                    // 280 px picture plus a 60 px gap. addY records that the last picture placed
                    // is alone on the left, so its row still needs closing.
                    val savedImagePaths = database.getImagePaths(
                        1,
                        journalItem.date
                    )


                    var index = 1

                    var startSplitXLocation = 0
                    var addY = false

                    // Left Right Left Right Alignment
                    savedImagePaths.forEach { currentPath: String ->
                        // check if image exists

                        if (File(currentPath).exists()) {

                            // Moves to a new page if a 300 px picture row would not fit.
                            if (yLocation + 300 > pageSizeHeight) {
                                pageNumber += 1
                                pdfDocument.finishPage(page)
                                pageInfo = PdfDocument.PageInfo.Builder(pageSizeWidth, pageSizeHeight, pageNumber).create()
                                page = pdfDocument.startPage(pageInfo)
                                canvas = page.canvas
                                yLocation = 100f
                            }

                            // Reads the EXIF orientation so rotated photos are drawn upright. Only
                            // 90, 180 and 270 rotate; other tags and read failures leave the
                            // picture as stored, and failures are logged.
                            var exif: ExifInterface? = null

                            var angle = 0
                            try {

                                @Suppress("DEPRECATION")
                                exif = ExifInterface(currentPath)
                                @Suppress("DEPRECATION")
                                val orientation: Int = exif!!.getAttributeInt(
                                    ExifInterface.TAG_ORIENTATION,
                                    ExifInterface.ORIENTATION_NORMAL
                                )

                                angle = when (orientation) {
                                    ExifInterface.ORIENTATION_ROTATE_90 -> 90
                                    ExifInterface.ORIENTATION_ROTATE_180 -> 180
                                    ExifInterface.ORIENTATION_ROTATE_270 -> 270
                                    ExifInterface.ORIENTATION_NORMAL -> 0
                                    else -> 0
                                }
                            } catch (e: Exception) {
                                Logger.error(e)
                            }
                            var bm = BitmapFactory.decodeFile(currentPath)
                            if (angle != 0) {

                                val m = Matrix()
                                m.postRotate(angle.toFloat())
                                // Rotates with filtering into a new bitmap whose width and height
                                // swap for 90 and 270.
                                bm = Bitmap.createBitmap(
                                    bm, 0, 0, bm.width,
                                    bm.height, m, true
                                );
                            }
                            // Scales to a height of 280 with the width in proportion. Example: a
                            // 4000×3000 photo becomes 373×280 and fits beside another picture,
                            // while a 3000×1000 photo becomes 840 wide, which is over half the
                            // page (620), so it counts as wide.
                            val scaledHeight = 280
                            val oldHeight = bm.height
                            val oldWidth = bm.width

                            val exactScaledWidth =
                                scaledHeight.toFloat() / oldHeight * oldWidth
                            val scaledWidth: Int = exactScaledWidth.toInt()
                            val placeBitmap1 =
                                Bitmap.createScaledBitmap(bm, scaledWidth, scaledHeight, false)

                            val wideImage = exactScaledWidth > pageSizeWidth / 2f

                            // a wide image gets its own row; new line if previous item was on left
                            if (wideImage) {
                                Logger.debug("wide picture calculate=$index")
                                // A wide picture takes a full row at x = 40. If the previous
                                // picture sits on the left (even index), its row is closed first.
                                // Otherwise index becomes 2, so after drawing and index++ the next
                                // picture starts on the left of a new row.
                                if (index % 2 == 0) {
                                    yLocation += 340
                                    if (yLocation + 300 > pageSizeHeight) {
                                        pageNumber += 1
                                        pdfDocument.finishPage(page)
                                        pageInfo = PdfDocument.PageInfo.Builder(pageSizeWidth, pageSizeHeight, pageNumber).create()
                                        page = pdfDocument.startPage(pageInfo)
                                        canvas = page.canvas
                                        yLocation = 100f

                                    }
                                } else {
                                    index = 2
                                }
                            }

                            placeBitmap1?.also { bitmap ->
                                val calculate = index % 2

                                val matrix = Matrix()
                                // Left-hand and wide pictures sit at x = 40; a right-hand picture
                                // starts 40 px past the left picture's right edge.
                                val xLocation =
                                    if (calculate != 0 || wideImage) 40f
                                    else 40f + 40f + (startSplitXLocation)

                                matrix.preTranslate(
                                    xLocation,
                                    yLocation
                                )

                                canvas.drawBitmap(bitmap, matrix, null)

                                // adjust new location values x,y after adding bitmap
                                if (calculate != 0 && !wideImage) {
                                    addY = true
                                } else {
                                    addY = false
                                    yLocation += 340
                                }
                            }
                            // Only existing files advance index and record the width used for the
                            // next right-hand placement; missing files are skipped.
                            index++
                            startSplitXLocation = scaledWidth
                        } else {
                            Logger.warning("Image not exist: $currentPath")
                        }
                    }
                    // add next line if last image was on the left side
                    if(addY){
                        yLocation += 340
                    }
                }

                // Breaks the page before the question if less than about 100 px remain.
                if (yLocation > 1650) {

                    pageNumber += 1
                    pdfDocument.finishPage(page)
                    pageInfo = PdfDocument.PageInfo.Builder(pageSizeWidth, pageSizeHeight, pageNumber).create()
                    page = pdfDocument.startPage(pageInfo)
                    canvas = page.canvas

                    yLocation = 100f

                }

                // question
                if(journalItem.questionCategory.isNotEmpty()){
                    // The question category is wrapped and drawn at x = 40, breaking the page past
                    // y = 1650. A 40 px gap follows unless a page break has just reset y.
                    val questionTextLines = activity.splitTextToLines(
                        canvas, journalItem.questionCategory, questionPaint)

                    questionTextLines.forEach { textLine: String ->
                        var qBottom = yLocation

                        canvas.drawText(
                            textLine,
                            (40).toFloat(),
                            qBottom,
                            questionPaint
                        )

                        qBottom += journalPaint.descent() - journalPaint.ascent()

                        yLocation = qBottom

                        if (yLocation > 1650) {
                            pageNumber += 1
                            pdfDocument.finishPage(page)
                            pageInfo = PdfDocument.PageInfo.Builder(pageSizeWidth, pageSizeHeight, pageNumber).create()
                            page = pdfDocument.startPage(pageInfo)
                            canvas = page.canvas
                            yLocation = 100f
                        }

                    }

                    if(yLocation > 100){
                        yLocation += 40f
                    }
                }

                if(journalItem.text.isNotEmpty()){
                    // journal text
                    val journalTextLines = activity.splitTextToLines(
                        canvas, journalItem.text, journalPaint)

                    journalTextLines.forEach { textLine: String ->

                        var journalTextBottom = yLocation

                        canvas.drawText(
                            textLine,
                            (40).toFloat(),
                            journalTextBottom,
                            journalPaint
                        )

                        journalTextBottom += journalPaint.descent() - journalPaint.ascent()

                        yLocation = journalTextBottom

                        if (yLocation > 1680) {
                            pageNumber += 1
                            pdfDocument.finishPage(page)
                            pageInfo = PdfDocument.PageInfo.Builder(pageSizeWidth, pageSizeHeight, pageNumber).create()
                            page = pdfDocument.startPage(pageInfo)
                            canvas = page.canvas
                            yLocation = 100f
                        }
                    }
                    yLocation += 30f
                }

                // A separator line spans the page between 40 px margins in the date colour,
                // followed by a 50 px gap. A page break occurs if y passes 1600.
                canvas.drawLine(40f, yLocation, (canvas.width - 40).toFloat(),
                    yLocation, dateHeadline)

                yLocation += 50f

                if (yLocation > 1600) {
                    pageNumber += 1
                    pdfDocument.finishPage(page)
                    pageInfo = PdfDocument.PageInfo.Builder(pageSizeWidth, pageSizeHeight, pageNumber).create()
                    page = pdfDocument.startPage(pageInfo)
                    canvas = page.canvas
                    yLocation = 100f
                }

            }

            // Closes the last page, which is always open at this point.
            pdfDocument.finishPage(page)

            var resultFile: File? = null

            // Writing and sharing happen only while the activity still has its binding. After
            // onDestroy the document is built but then just closed. The file goes to app-internal
            // storage under a fixed name, so each export overwrites the previous one.
            activity.binding?.also {
                val fileName = activity.getString(R.string.positive_file_name) + ".pdf"

                val folderPath = activity.filesDir.absolutePath + "/dailypositivefocus"

                val folder = File(folderPath)

                if (!folder.exists()) {
                    folder.mkdirs()
                }


                val file = File(
                    folderPath,
                    fileName)

                try {
                    // use closes the stream even if writeTo throws. resultFile is set only after a
                    // successful write, so a failed write skips sharing.
                    FileOutputStream(file).use { fileOutputStream ->
                        pdfDocument.writeTo(fileOutputStream)
                        fileOutputStream.flush()
                    }

                    resultFile = file

                } catch (exception: Exception){
                    exception.printStackTrace()
                }

                if(null != resultFile) {
                    val shareIntent:Intent = Intent()
                    shareIntent.setAction(Intent.ACTION_SEND)
                    // The FileProvider authority, package name plus ".provider", must match a
                    // provider declared for the app, or getUriForFile throws.
                    val imageUri =
                        FileProvider.getUriForFile(
                            activity,
                            activity.applicationContext.packageName
                                    + ".provider",
                            file)

                    shareIntent.putExtra(
                        Intent.EXTRA_STREAM,
                        imageUri)
                    shareIntent.setDataAndType(
                        imageUri,"application/pdf")
                    // Grants the app picked in the chooser read access to the content URI. If no
                    // chooser can start, a short error toast is shown instead.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                    try {
                        activity.startActivity(
                            Intent.createChooser(
                                shareIntent, activity.getString(R.string.label_share_screenshot)))
                    } catch (exception: Exception) {
                        Toast.makeText(
                            activity.applicationContext,
                            activity.getString(R.string.label_share_screenshot_error),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            // Releases the document's resources once the file is written or skipped.
            pdfDocument.close()
        }



    }

}
