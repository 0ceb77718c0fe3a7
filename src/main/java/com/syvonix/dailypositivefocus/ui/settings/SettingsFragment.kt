/*
 * Builds a settings screen that wires its rows to click listeners, hides several rows, and shows a
 * battery optimization row only under certain conditions. It also exports either journal entries
 * or someday tasks as a hand-drawn PDF and shares it. An export goes from startExport onto an IO
 * coroutine, which calls exportJournal or exportSomedayTasks. Those lay out text and images page
 * by page with wrapText and drawTaskSection, then savePdf writes the file and shareFile offers it
 * through a chooser. Layout code moves a vertical cursor and starts a new page when the cursor
 * passes a threshold. Background code reaches the view only through the nullable binding field,
 * which onDestroyView clears.
 */
package com.syvonix.dailypositivefocus.ui.settings

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.media.ExifInterface
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import app.listeners3.ActionClickListener
import app.listeners3.SwitchClickListener
import app.advertiser.WatchAdClickListener
import androidx.core.content.ContextCompat
import app.data.PositiveDatabaseHelper
import app.data.SomedayTaskData
import databinding.SettingsFragmentBinding
import app.listeners.MultiActionClickListener
import app.listeners.NavigationClickListener
import logging.Logger2
import app.model.PlaceholderViewModel
import notification.NoThanksClickListener
import app.notification.SettingsClickListener
import app.theme.NotificationChannelHelper
import theme.getThemeColor
import utils.database
import utils.formatDate
import utils.formatDateTime

import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication
import com.syvonix.dailypositiveaffirmations.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

import java.io.File
import java.io.FileOutputStream

class SettingsFragment : Fragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView, so export code running off the
     * main thread checks this field instead of using binding.
     */
    private var _binding: SettingsFragmentBinding? = null
    /**
     * Non-null accessor for main-thread use while the view exists; reading it after onDestroyView
     * throws a NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetches or creates the view model scoped to the host activity, so other fragments of
        // that activity get the same instance; the returned object is not kept here.
        ViewModelProvider(requireActivity())[PlaceholderViewModel::class.java]
    }

    @SuppressLint("BatteryLife")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to container, because the fragment manager adds the returned
        // root view itself.
        _binding = SettingsFragmentBinding.inflate(inflater, container, false)
        // the second listener argument selects the click action
        binding.backupLayout.setOnClickListener(SettingsClickListener(this, 0))

        val sdkInt = Build.VERSION.SDK_INT

        binding.exportJournalLayout.setOnClickListener(
            NoThanksClickListener(this, 0)
        )
        binding.exportTasksLayout.setOnClickListener(
            ActionClickListener(this, 12)
        )
        // The export rows get listeners above but are hidden here, together with the privacy
        // policy row.
        binding.privacyPolicy.visibility = View.GONE
        binding.exportTasksLayout.visibility = View.GONE
        binding.exportJournalLayout.visibility = View.GONE

        binding.giveFeedbackLayout.setOnClickListener(WatchAdClickListener(this, 13))
        binding.moreAppsLayout.setOnClickListener(MultiActionClickListener(this, 11))
        binding.leaveReviewLayout.visibility = View.GONE
        binding.remindersLayout.setOnClickListener(SwitchClickListener(this, 14))
        binding.termsAndConditions.setOnClickListener(NavigationClickListener(this, 12))
        binding.sharePositivityLayout.setOnClickListener(SettingsClickListener(this, 1))
        // PowerManager is needed only for the battery optimization check below.
        val pm = requireActivity().getSystemService(Context.POWER_SERVICE) as PowerManager
        // Because && binds tighter than ||, the row shows in two cases: the device runs API 23 or
        // newer and the app is not exempt from battery optimizations, or it runs API 26 or newer
        // and NotificationChannelHelper.isSupported() returns true. The first SDK check guards
        // isIgnoringBatteryOptimizations, which exists from API 23.
        if (sdkInt >= Build.VERSION_CODES.M && !pm.isIgnoringBatteryOptimizations(requireContext().packageName) ||
            sdkInt >= Build.VERSION_CODES.O && NotificationChannelHelper.isSupported()) {

            binding.batteryOptimizationInfoLayout.visibility = View.VISIBLE
            binding.batteryOptimizationInfoLayout.setOnClickListener(NoThanksClickListener(this, 1))
        } else {
            binding.batteryOptimizationInfoLayout.visibility = View.GONE
        }
        binding.versionNumber.text = getString(R.string.label_app_version, "2.1.6")
        return binding.root
    }

    /**
     * Exports the journal when exportMode equals MODE_EXPORT_JOURNAL and someday tasks for any
     * other value, with the progress bar visible until the work ends. The export body catches
     * every Exception and logs it, so await does not rethrow failures from the export itself.
     */
    fun startExport(exportMode: Int) {
        binding.progressBar.visibility = View.VISIBLE
        // The IO dispatcher keeps database reads, bitmap decoding and file writing off the main
        // thread; the returned Deferred is awaited below to know when to hide the progress bar.
        val export = GlobalScope.async(Dispatchers.IO) {
            try {
                if (MODE_EXPORT_JOURNAL == exportMode) {
                    exportJournal()
                } else {
                    exportSomedayTasks()
                }
            } catch (e: Exception) {
                Logger2.error(e)
            }
        }
        MainScope().launch(Dispatchers.Main) {
            yield()
            // After one suspension, an export that has already finished takes this branch and the
            // bar is hidden at once. Otherwise the bar is shown again and hidden in finally once
            // await returns.
            if (!export.isActive) {
                export.await()
                _binding?.progressBar?.visibility = View.GONE
            } else {
                try {
                    // await runs only while the binding still exists; if the view is already gone,
                    // the block is skipped and finally finds nothing to hide.
                    _binding?.run {
                        progressBar.visibility = View.VISIBLE
                        export.await()
                    }
                } finally {
                    _binding?.progressBar?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Builds one PDF with a section for tasks from getSomedayTasksByDone(0), followed by one for
     * tasks from getSomedayTasksByDone(1), each under its own heading. The file is saved and
     * shared only while the view exists, then the document is closed.
     */
    fun exportSomedayTasks() {
        val pdfDocument = PdfDocument()

        var pageNumber = TASKS_FIRST_PAGE

        // The shared database helper is created on first use and stored back into database, so
        // later lookups reuse it.
        val somedayTasks =  (database ?: PositiveDatabaseHelper(DailyPositiveFocusApplication.getContext()).also { database = it })
            .getSomedayTasksByDone(0)
        val somedayTasksDone = (database ?: PositiveDatabaseHelper(DailyPositiveFocusApplication.getContext()).also { database = it })
            .getSomedayTasksByDone(1)

        // Each call finishes its own last page and returns that page's number, which is then
        // passed as the start page number of the second section.
        pageNumber = drawTaskSection(
            pdfDocument, somedayTasks, getString(R.string.someday_tasks), pageNumber)
        pageNumber = drawTaskSection(
            pdfDocument, somedayTasksDone, getString(R.string.someday_tasks_done), pageNumber)

        _binding?.run {
            val pdfFile = savePdf(pdfDocument,
                "${getString(R.string.someday_tasks_file_name)}.pdf")
            if (pdfFile != null && _binding != null) {
                shareFile(pdfFile)
            }
        }
        // Closing frees the document whether or not saving succeeded; it can't be written after
        // this.
        pdfDocument.close()
    }

    /**
     * Draws one titled section of tasks into pdfDocument and returns the number of the last page
     * it used. It opens a page at once, so it must be called with no page open. It finishes that
     * last page before returning, which lets a later call open its own page. Tasks are grouped
     * under category headers. Each task shows its images, note, title text, an optional done line
     * and a separator.
     */
    fun drawTaskSection(
        pdfDocument: PdfDocument,
        tasks: List<SomedayTaskData>,
        title: String,
        startPage: Int
    ): Int {
        val context = requireContext()
        var currentPage = startPage
        // The section title is centered at y 100 on this first page, and content starts lower at
        // FIRST_Y; pages opened later start content at 100.
        var pageInfo = PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, currentPage).create()
        var page = pdfDocument.startPage(pageInfo)
        var canvas: Canvas = page.canvas

        val paint = TextPaint()
        paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
        // getThemeColor yields a color resource resolved here. Only the title and header paints
        // are colored; the other paints keep Paint's default black.
        paint.color = ContextCompat.getColor(requireContext(), getThemeColor(context))
        paint.textSize = 50f
        val text = title
        // With center alignment, x is the middle of the text; on the 1240-wide page that is 620.
        val x = canvas.width / 2f
        val y = 100f
        paint.textAlign = Paint.Align.CENTER
        canvas.drawText(text, x, y, paint)

        val headerPaint = Paint()
        headerPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
        headerPaint.color = ContextCompat.getColor(requireContext(), getThemeColor(context))
        headerPaint.textSize = 32f

        val affirmationPaint = TextPaint()
        affirmationPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL); affirmationPaint.textSize = 28f

        val descriptionPaint = TextPaint()
        descriptionPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL); descriptionPaint.textSize = 24f

        val setDonePaint = TextPaint()
        setDonePaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL); setDonePaint.textSize = 20f

        var currentY = FIRST_Y
        var lastCategory = ""
        val database = (database ?: PositiveDatabaseHelper(DailyPositiveFocusApplication.getContext()).also { database = it })
        for (task in tasks) {
            // The getImageFile result serves only as a presence check for this task's images; the
            // paths themselves are fetched separately below.
            val affirmation = database.getImageFile(2, task.created)
            // A header is drawn only when the category differs from the previous task's, so tasks
            // are grouped by runs of equal categories in list order.
            if (task.category != lastCategory) {
                // Before a header, a new page starts when fewer than 150 remain below the cursor,
                // or fewer than WRAP_HEIGHT_FOR_CATEGORY (400) when the task has images, so a
                // header is not stranded at the bottom. Example: at currentY 1400 a task without
                // images stays (1550 ≤ 1754), but one with images moves on (1800 > 1754).
                if (currentY + SPACE_FOR_END_OF_PAGE > PAGE_HEIGHT_F ||
                    (affirmation != null && currentY + WRAP_HEIGHT_FOR_CATEGORY > PAGE_HEIGHT_F)) {
                    // Every page break follows this order: the number goes up, the current page is
                    // finished, then the next one is started, since PdfDocument allows only one
                    // open page at a time.
                    currentPage++
                    pageInfo = PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, currentPage).create()
                    pdfDocument.finishPage(page)
                    page = pdfDocument.startPage(pageInfo)
                    canvas = page.canvas
                    currentY = 100f
                }

                val categoryLines = wrapText(canvas, task.category, headerPaint)
                for (line in categoryLines) {
                    canvas.drawText(line, X_AFFIRMATION, currentY, headerPaint)
                    // Each header line advances by the line height of descriptionPaint (descent
                    // minus ascent at size 24), not of headerPaint.
                    currentY += descriptionPaint.descent() - descriptionPaint.ascent()
                    // Crossing 1600 mid-header moves the remaining header lines to a new page.
                    if (currentY > 1600f) {
                        currentPage++
                        pageInfo = PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, currentPage).create()
                        pdfDocument.finishPage(page)
                        page = pdfDocument.startPage(pageInfo)
                        canvas = page.canvas
                        currentY = 100f
                    }
                }
                // The gap is skipped when a page break just reset the cursor to the top at 100.
                if (currentY > 100f) {
                    currentY += EXTRA_CATEGORY
                }
                lastCategory = task.category
            }

            if (affirmation != null) {
                // images from affirmation
                var imageColumn = 1
                // Images fill a two-column grid. An odd imageColumn means the left slot,
                // lastImageWidth places a right-slot image, and drawNext records a left image
                // whose row height has not been added yet.
                var isWideImage: Boolean
                var lastImageWidth = 0
                var drawNext = false
                val imagePaths = database.getImagePaths(2, task.created)

                for (imagePath in imagePaths) {
                    val file = File(imagePath)
                    if (!file.exists()) {
                        Logger2.warning("Task image not exist: $imagePath")
                        continue
                    }
                    // A new page starts when fewer than 300 remain, enough for a 280-high image;
                    // in effect this happens once currentY exceeds 1454.
                    if (currentY + 300 > PAGE_HEIGHT_F) {
                        currentPage++
                        pageInfo = PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, currentPage).create()
                        pdfDocument.finishPage(page)
                        page = pdfDocument.startPage(pageInfo)
                        canvas = page.canvas

                        currentY = 100f
                    }

                    // If reading the orientation fails, the error is logged and the image is drawn
                    // unrotated.
                    val orientation = try {
                        ExifInterface(imagePath).getAttributeInt(
                            ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL
                        )
                    } catch (e: Exception) {
                        Logger2.error(e)
                        ExifInterface.ORIENTATION_NORMAL
                    }
                    // decodeFile returns null for data it can't decode; such images are skipped
                    // without moving the cursor or changing the column.
                    var rotated = BitmapFactory.decodeFile(imagePath)
                    if (rotated == null) {
                        Logger2.warning("Task image not decodable: $imagePath")
                        continue
                    }
                    val rotationDegree = when (orientation) {
                        ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                        ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                        ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                        else -> null
                    }
                    if (rotationDegree != null) {
                        val matrix = Matrix().apply { postRotate(rotationDegree) }
                        // Only the three rotation tags produce a rotated, filtered copy; normal,
                        // flipped and unknown orientations keep the decoded bitmap.
                        rotated = Bitmap.createBitmap(
                            rotated, 0, 0, rotated.width, rotated.height, matrix, true)
                    }
                    // Every image is scaled to a fixed height of 280, keeping its aspect ratio.
                    // Example: a 4000x3000 photo gives ratio 0.0933 and width 373, so it is
                    // narrow. A 3000x1000 one gives width 840 > 620, so it is wide.
                    val ratio = IMAGE_SIZE / rotated.height.toFloat()
                    val width = (ratio * rotated.width)
                    val bitmap = Bitmap.createScaledBitmap(rotated, width.toInt(), IMAGE_SIZE, false)
                    isWideImage = width > 620
                    // A wide image takes a row alone. If a narrow image already holds the left
                    // slot (even column), the cursor first drops 340 below that row and may break
                    // the page. Otherwise the column is forced to 2 so the drawing below closes
                    // the row, and the increment makes the next image start a fresh left slot at
                    // 3.
                    if (isWideImage) {
                        Logger2.info("wide picture calculate=$imageColumn")
                        if (imageColumn % 2 == 0) {
                            currentY += IMAGE_SIZE + 2 * PADDING

                            if (currentY + 300 > PAGE_HEIGHT_F) {
                                currentPage++
                                pageInfo = PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, currentPage).create()
                                pdfDocument.finishPage(page)
                                page = pdfDocument.startPage(pageInfo)
                                canvas = page.canvas
                                currentY = 100f
                            }
                        } else {
                            imageColumn = 2
                        }
                    }
                    if (bitmap != null) {
                        val matrix = Matrix()
                        // A narrow right-slot image sits after the left image plus two margins,
                        // e.g. 373 + 40 + 40 = 453. Every other image starts at 40, with its top
                        // at the cursor.
                        matrix.preTranslate(
                            if (imageColumn % 2 == 0 && !isWideImage)
                                lastImageWidth + X_AFFIRMATION + X_AFFIRMATION
                            else X_AFFIRMATION.toFloat()
                            ,
                            currentY
                        )
                        canvas.drawBitmap(bitmap, matrix, null)
                        // A narrow left image leaves the row open for a partner on the right; any
                        // other image closes the row by 280 + 2 * 30 = 340.
                        if (imageColumn % 2 != 0 && !isWideImage) {
                            drawNext = true
                        } else {
                            currentY += IMAGE_SIZE + 2 * PADDING
                            drawNext = false
                        }
                    }
                    imageColumn++
                    lastImageWidth = width.toInt()
                }
                // A final left image without a right partner still needs its row height added.
                if (drawNext) currentY += IMAGE_SIZE + 2 * PADDING
            }

            // print task text
            if (task.note.isNotEmpty()) {
                // The note is drawn before the title text, in affirmationPaint, with a page check
                // before each line once the cursor passes 1650.
                for (line in wrapText(canvas, task.note, affirmationPaint)) {
                    if (currentY > 1650f) {
                        currentPage++
                        pageInfo = PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, currentPage).create()
                        pdfDocument.finishPage(page)
                        page = pdfDocument.startPage(pageInfo)
                        canvas = page.canvas
                        currentY = 100f
                    }
                    canvas.drawText(line, X_AFFIRMATION, currentY, affirmationPaint)
                    // Line height here also comes from descriptionPaint, not from the paint used
                    // to draw.
                    currentY += descriptionPaint.descent() - descriptionPaint.ascent()
                }
                if (currentY > 100f) {
                    currentY += 40f
                }
            }

            // print task description
            if (task.title.isNotEmpty()) {
                val descriptionLines = wrapText(
                    canvas, task.title, descriptionPaint)
                val length = descriptionLines.size
                var count = 0
                for (line in descriptionLines) {
                    count++
                    canvas.drawText(line, X_AFFIRMATION, currentY, descriptionPaint)
                    currentY += descriptionPaint.descent() - descriptionPaint.ascent()
                    // count < length stops a break from following the final line, so the title
                    // never opens a page only to leave it empty; the check after this block may
                    // still break.
                    if (count < length && currentY > 1690f) {
                        currentPage++
                        pageInfo = PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, currentPage).create()
                        pdfDocument.finishPage(page)
                        page = pdfDocument.startPage(pageInfo)
                        canvas = page.canvas
                        currentY = 100f
                    }
                }
                if (currentY > 100f) {
                    currentY += TEXT_AND_SET_DONE
                }
            }

            // Breaks before the done line and separator when the cursor is past 1650.
            if (currentY > 1650f) {
                currentPage++
                pageInfo = PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, currentPage).create()
                pdfDocument.finishPage(page)
                page = pdfDocument.startPage(pageInfo)
                canvas = page.canvas
                currentY = 100f
            }

            // Only tasks whose isDone equals 1 get a line with formatDateTime(task.setDone) placed
            // in the someday_task_set_as_done string.
            if (task.isDone == 1) {
                if (currentY > 100f) {
                    currentY += 40f
                }
                val setDoneText = getString(R.string.someday_task_set_as_done,
                    formatDateTime(task.setDone))
                canvas.drawText(setDoneText, X_AFFIRMATION, currentY, setDonePaint)
                currentY += SET_DONE_AND_LINE
            }
            // The separator runs from 40 to 1200 in the header paint's color.
            canvas.drawLine(X_AFFIRMATION, currentY, PAGE_WIDTH - X_AFFIRMATION,
                currentY, headerPaint)
            currentY += LINE_AND_NEXT

            // Past 1600 the next task starts on a fresh page instead of near the bottom.
            if (currentY > 1600f) {
                currentPage++
                pageInfo = PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, currentPage).create()
                pdfDocument.finishPage(page)
                page = pdfDocument.startPage(pageInfo)
                canvas = page.canvas
                currentY = 100f
            }
        }

        // Finish the last page
        pdfDocument.finishPage(page)
        return currentPage
    }

    /**
     * Sends the PDF through a chooser with ACTION_SEND. FileProvider.getUriForFile needs a
     * provider registered with the package name plus ".provider" as its authority, and its
     * configured paths must cover the file's folder.
     */
    fun shareFile(file: File) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND

        val value = FileProvider.getUriForFile(
            requireActivity(), requireActivity().applicationContext.packageName +
                    ".provider", file)
        shareIntent.putExtra(Intent.EXTRA_STREAM, value)
        shareIntent.setDataAndType(value, "application/pdf")
        // The read grant lets the receiving app open the content URI it gets.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(Intent.createChooser(
                shareIntent, getString(R.string.label_share_screenshot)))
        } catch (e: Exception) {
            // If starting the chooser throws, a short toast is shown instead of crashing.
            Toast.makeText(
                context?.applicationContext,
                getString(R.string.label_share_screenshot_error),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Splits text on newlines, then cuts each paragraph into lines that fit the canvas width minus
     * 60, which is 1180 on these pages. Every line keeps its original characters, so joining the
     * lines of a paragraph restores it.
     */
    fun wrapText(canvas: Canvas, text: String, paint: Paint): List<String> {
        val lines = mutableListOf<String>()

        val descriptions = text.split("\n")

        for (paragraph in descriptions) {
            // An empty paragraph becomes "\n" so it still yields one line and takes vertical space
            // where the lines are drawn.
            var remainingText = paragraph.ifEmpty { "\n" }

            while (remainingText.isNotEmpty()) {
                // breakText measures forward and returns how many leading characters fit within
                // the width.
                val breakIndex = paint.breakText(
                    remainingText, true, canvas.width - 60f, null)

                val spaceIndex = remainingText.lastIndexOf(' ', breakIndex)
                // break after the last space only when it lies beyond the 70th character
                val finalBreakIndex = if (spaceIndex in 71 until breakIndex) spaceIndex + 1 else breakIndex

                // Example: with breakIndex 90 and the last space at 80, the line is the first 81
                // characters, keeping the trailing space, and the next line starts at the word.
                // With the last space at 50, the cut falls at 90 inside a word. A space exactly at
                // breakIndex is outside the range, so the cut stays at breakIndex.
                val line = remainingText.substring(0, finalBreakIndex)
                lines.add(line)
                remainingText = remainingText.substring(finalBreakIndex)
            }
        }
        return lines
    }

    /**
     * Builds a single-section PDF of entries from getJourneyEntries(0L), grouped under date
     * headers. Each entry shows its images, question category, text and a separator. The last page
     * is finished before saving, saving and sharing happen only while the view exists, and the
     * document is closed afterwards.
     */
    fun exportJournal() {
        val context = requireContext()
        val pdfDocument = PdfDocument()

        var currentPage = 1
        var pageInfo = PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, currentPage).create()
        var page = pdfDocument.startPage(pageInfo)
        var canvas: Canvas = page.canvas

        val paint = TextPaint()
        paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
        paint.color = ContextCompat.getColor(requireContext(), getThemeColor(context))
        paint.textSize = 50f
        val title = getString(R.string.label_my_journey)
        val x: Float = canvas.width / 2f
        val y = 100f
        paint.textAlign = Paint.Align.CENTER
        canvas.drawText(title, x, y, paint)

        val datePaint = Paint()
        datePaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
        datePaint.color = ContextCompat.getColor(requireContext(), getThemeColor(context))
        datePaint.textSize = 32f

        // Category and entry text paints keep the default black color.
        val categoryPaint = TextPaint()
        categoryPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
        categoryPaint.textSize = 28f

        val affirmationPaint = TextPaint()
        affirmationPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
        affirmationPaint.textSize = 24f

        val journeyEntries = (database ?: PositiveDatabaseHelper(DailyPositiveFocusApplication.getContext()).also { database = it })
            .getJourneyEntries(0L)

        var currentY = FIRST_Y
        var lastDate = ""
        val database = (database ?: PositiveDatabaseHelper(DailyPositiveFocusApplication.getContext()).also { database = it })
        for (item in journeyEntries) {
            val affirmation = database.getImageFile(1, item.date)

            // Entries are grouped by the formatted date string, so different timestamps that
            // format to the same date share one header.
            val currentDate = formatDate(item.date)
            if (currentDate != lastDate) {
                // Uses the same room rule as the task headers: 150 normally, or 400 when the entry
                // has images.
                if (currentY + SPACE_FOR_END_OF_PAGE > PAGE_HEIGHT_F ||
                    (affirmation != null && currentY + WRAP_HEIGHT_FOR_CATEGORY > PAGE_HEIGHT_F)) {
                    currentPage++
                    pageInfo = PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, currentPage).create()
                    pdfDocument.finishPage(page)
                    page = pdfDocument.startPage(pageInfo)
                    canvas = page.canvas
                    currentY = 100f
                }
                val dateLines = wrapText(canvas, formatDate(item.date), datePaint)
                for (descriptionLine in dateLines) {
                    canvas.drawText(descriptionLine, X_AFFIRMATION, currentY, datePaint)
                    // Date header lines advance by affirmationPaint's line height, not
                    // datePaint's.
                    currentY += affirmationPaint.descent() - affirmationPaint.ascent()
                    if (currentY > 1600f) {
                        currentPage++
                        pageInfo = PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, currentPage).create()
                        pdfDocument.finishPage(page)
                        page = pdfDocument.startPage(pageInfo)
                        canvas = page.canvas
                        currentY = 100f
                    }
                }
                // The gap is skipped when a page break just reset the cursor to 100.
                if (currentY > 100f) {
                    currentY += AFFIRMATION_AND_TEXT
                }

                lastDate = currentDate
            }

            if (affirmation != null) {
                // images from journey entry
                var imageColumn = 1
                var isWideImage: Boolean
                var lastImageWidth = 0
                var drawNext = false
                // These paths feed the same two-column image grid as the task export, with the
                // same scaling, rotation and page checks.
                val imagePaths = database.getImagePaths(1, item.date)
                for (imagePath in imagePaths) {
                    val file = File(imagePath)
                    if (!file.exists()) {
                        Logger2.warning("Image not exist: $imagePath")
                        continue
                    }
                    if (currentY + 300 > PAGE_HEIGHT_F) {
                        currentPage++
                        pageInfo = PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, currentPage).create()
                        pdfDocument.finishPage(page)
                        page = pdfDocument.startPage(pageInfo)
                        canvas = page.canvas

                        currentY = 100f
                    }

                    val orientation = try {
                        ExifInterface(imagePath).getAttributeInt(
                            ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL
                        )
                    } catch (e: Exception) {
                        Logger2.error(e)
                        ExifInterface.ORIENTATION_NORMAL
                    }
                    var rotated = BitmapFactory.decodeFile(imagePath)
                    if (rotated == null) {
                        Logger2.warning("Image not decodable: $imagePath")
                        continue
                    }
                    val rotationDegree = when (orientation) {
                        ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                        ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                        ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                        else -> null
                    }
                    if (rotationDegree != null) {
                        val matrix = Matrix()
                        matrix.postRotate(rotationDegree)
                        rotated = Bitmap.createBitmap(rotated, 0, 0, rotated.width,
                            rotated.height, matrix, true)
                    }
                    val ratio = IMAGE_SIZE / rotated.height.toFloat()
                    val width = (ratio * rotated.width)
                    val bitmap = Bitmap.createScaledBitmap(rotated, width.toInt(), IMAGE_SIZE, false)
                    isWideImage = width > 620
                    if (isWideImage) {
                        Logger2.info("wide picture calculate=$imageColumn")
                        if (imageColumn % 2 == 0) {
                            currentY += IMAGE_SIZE + 2 * PADDING

                            if (currentY + 300 > PAGE_HEIGHT_F) {
                                currentPage++
                                pageInfo = PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, currentPage).create()
                                pdfDocument.finishPage(page)
                                page = pdfDocument.startPage(pageInfo)
                                canvas = page.canvas
                                currentY = 100f
                            }
                        } else {
                            imageColumn = 2
                        }
                    }
                    if (bitmap != null) {
                        val matrix = Matrix()
                        matrix.preTranslate(
                            if (imageColumn % 2 == 0 && !isWideImage)
                                lastImageWidth + X_AFFIRMATION + X_AFFIRMATION
                            else X_AFFIRMATION.toFloat()
                            ,
                            currentY
                        )
                        canvas.drawBitmap(bitmap, matrix, null)
                        if (imageColumn % 2 != 0 && !isWideImage) {
                            drawNext = true
                        } else {
                            currentY += IMAGE_SIZE + 2 * PADDING
                            drawNext = false
                        }
                    }
                    imageColumn++
                    lastImageWidth = width.toInt()
                }
                if (drawNext) currentY += IMAGE_SIZE + 2 * PADDING
            }

            // description before affirmation
            if (currentY > 1650f) {
                currentPage++
                pageInfo = PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, currentPage).create()
                pdfDocument.finishPage(page)
                page = pdfDocument.startPage(pageInfo)
                canvas = page.canvas
                currentY = 100f
            }

            if (item.questionCategory.isNotEmpty()) {
                val categorySubLines = wrapText(canvas, item.questionCategory, categoryPaint)
                for (descriptionLine in categorySubLines) {
                    canvas.drawText(descriptionLine, X_AFFIRMATION, currentY, categoryPaint)
                    // Category lines advance by affirmationPaint's line height and break after any
                    // line that ends past 1650.
                    currentY += affirmationPaint.descent() - affirmationPaint.ascent()
                    if (currentY > 1650f) {
                        currentPage++
                        pageInfo = PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, currentPage).create()
                        pdfDocument.finishPage(page)
                        page = pdfDocument.startPage(pageInfo)
                        canvas = page.canvas
                        currentY = 100f
                    }
                }
                if (currentY > 100f) {
                    currentY += QUESTION_CATEGORY_AND_TEXT
                }
            }

            // Draw affirmation text
            if (item.text.isNotEmpty()) {
                for (line in wrapText(canvas, item.text, affirmationPaint)) {
                    canvas.drawText(line, X_AFFIRMATION, currentY, affirmationPaint)
                    currentY += affirmationPaint.descent() - affirmationPaint.ascent()
                    // Entry text breaks after a line once the cursor passes 1680, a little later
                    // than the other blocks.
                    if (currentY > 1680f) {
                        currentPage++
                        pageInfo = PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, currentPage).create()
                        pdfDocument.finishPage(page)
                        page = pdfDocument.startPage(pageInfo)
                        canvas = page.canvas
                        currentY = 100f
                    }
                }
                // This gap is added even right after a page break reset the cursor.
                currentY += AFFIRMATION_AND_LINE
            }

            // Draw line between entries
            canvas.drawLine(X_AFFIRMATION, currentY, PAGE_WIDTH - X_AFFIRMATION,
                currentY, datePaint)
            // After the separator, a cursor past 1600 starts the next entry on a fresh page.
            currentY += LINE_AND_NEXT

            if (currentY > 1600f) {
                currentPage++
                pageInfo = PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, currentPage).create()
                pdfDocument.finishPage(page)
                page = pdfDocument.startPage(pageInfo)
                canvas = page.canvas
                currentY = 100f
            }
        }
        // The last page is finished here so it is included when the document is written.
        pdfDocument.finishPage(page)
        // If the view was destroyed during the export, nothing is saved or shared and the document
        // is only closed.
        _binding?.run {
            val pdfFile =
                savePdf(pdfDocument, "${getString(R.string.my_journal_file_name)}.pdf")
            if (pdfFile != null) {
                shareFile(pdfFile)
            }
        }
        pdfDocument.close()
    }

    /**
     * Writes the document to the dailypositivefocus folder under the app's private files directory
     * and returns the file, or null after printing any exception. A file with the same name is
     * overwritten on each export. The mkdirs result is not checked; if the folder can't be made,
     * opening the stream throws and null is returned.
     */
    fun savePdf(pdfDocument: PdfDocument, fileName: String): File? {
        val direct = File(requireActivity().filesDir.absolutePath + "/" +
                "dailypositivefocus")
        if (!direct.exists()) {
            direct.mkdirs()
        }
        val file = File(
            requireActivity().filesDir.absolutePath + "/" +
                    "dailypositivefocus", fileName)
        try {
            // use closes the stream even if writeTo throws.
            FileOutputStream(file).use { outputStream ->
                pdfDocument.writeTo(outputStream)
                outputStream.flush()
            }
            return file
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Clearing the binding drops references to the destroyed view; export code checks _binding and
     * skips view work after this.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    companion object {
        /**
         * Any mode value other than this one exports tasks.
         */
        private const val MODE_EXPORT_JOURNAL = 1

        /**
         * Every page gets this size; PAGE_HEIGHT_F is the same height as a Float for cursor
         * comparisons.
         */
        const val PAGE_WIDTH = 1240
        const val PAGE_HEIGHT = 1754
        const val PAGE_HEIGHT_F = 1754f


        /**
         * Left margin for text, images and separators, and the right inset of each separator (1240
         * - 40 = 1200).
         */
        const val X_AFFIRMATION = 40f
        const val SPACE_FOR_END_OF_PAGE = 150
        const val EXTRA_CATEGORY = 30f
        /**
         * Every drawn image is scaled to this height, so one image row takes IMAGE_SIZE + 2 *
         * PADDING = 340.
         */
        const val IMAGE_SIZE = 280
        const val PADDING = 30
        const val AFFIRMATION_AND_TEXT = 30f
        const val TEXT_AND_SET_DONE = 30f
        const val LINE_AND_NEXT = 50f
        const val SET_DONE_AND_LINE = 20f
        const val QUESTION_CATEGORY_AND_TEXT = 40f
        const val AFFIRMATION_AND_LINE = 30f
        private const val TASKS_FIRST_PAGE = 1
        /**
         * 60 + 280 + 60 = 400: room for a header plus one image row.
         */
        private const val WRAP_HEIGHT_FOR_CATEGORY = 60f + IMAGE_SIZE + 2 * PADDING

        /**
         * Starting point for content on the first page, leaving room under the title drawn at 100.
         */
        private const val FIRST_Y = 200f

    }
}
