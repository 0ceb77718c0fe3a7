/*
 * Captures the activity's content view as a bitmap, saves it as a JPEG in an app-private folder
 * and offers it to other apps through a share chooser. The file is shared as a FileProvider
 * content URI with read permission granted to the receiver, not as a file path. A failed capture,
 * write or chooser launch stops the remaining sharing steps: memory and chooser failures show a
 * toast, while other capture errors and write errors stay silent. Every path ends in the
 * view-restoring block at the bottom.
 */
package app.listeners3

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import app.reminders.ReminderUtils
import com.syvonix.dailypositiveaffirmations.R
import com.syvonix.dailypositivefocus.notifications.NotificationActivity
import java.io.File
import java.io.FileOutputStream

fun SlideshowFragment2.shareScreenshot() {

    // Capture the activity's whole content view
    val contentView = requireActivity().window.decorView.findViewById<View>(android.R.id.content)

    // null marks a failed capture; OutOfMemoryError is caught on its own so the user is told,
    // while any other exception skips sharing silently.
    val bitmap: Bitmap? = try {
        captureBitmap(contentView)
    } catch (error: OutOfMemoryError) {
        Toast.makeText(
            requireContext().applicationContext,
            getString(R.string.label_no_memory_for_screenshot),
            Toast.LENGTH_LONG
        ).show()
        null
    } catch (error: Exception) {
        null
    }

    if (bitmap != null) {
        val fileName = getString(R.string.screenshot_file_name)
        var folderPath = requireActivity().filesDir.absolutePath + "/dailypositivefocus"
        val folder = File(folderPath)
        if (!folder.exists())
            folder.mkdirs()
        // The name comes from a fixed string resource, so each share overwrites the previous
        // screenshot instead of adding a new file.
        val file = File(folderPath, fileName)
        // This also acts as the success flag: it is set to null when writing fails, so the share
        // step below is skipped.
        var screenShotFileName: File? = file
        try {
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out)
                out.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            screenShotFileName = null
        }
        if (screenShotFileName != null) {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            // The authority must match a FileProvider declared as the package name plus
            // ".provider", and the file must lie under a path that provider exposes, or
            // getUriForFile throws IllegalArgumentException.
            val uri = FileProvider.getUriForFile(
                requireActivity(),
                requireActivity().applicationContext.packageName.toString() + ".provider",
                screenShotFileName
            )
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            shareIntent.setDataAndType(uri, "image/*")
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            try {
                startActivity(
                    Intent.createChooser(
                        shareIntent,
                        getString(R.string.label_share_screenshot)
                    )
                )
            } catch (error: Exception) {
                Toast.makeText(context?.applicationContext, getString(R.string.label_share_screenshot_error), Toast.LENGTH_SHORT).show()
            }
        }
    }

    // Restore the regular views after the screenshot
    (activity as? NotificationActivity?)?.setButtonsVisible(true)

    // Runs whether or not the capture, write or share succeeded; the favourite icon and challenge
    // button come back only when isFavorite or viewModel.hasChallenge() allow it.
    binding.buttonsLayout.visibility = View.VISIBLE
    binding.screenshotHeader.visibility = View.GONE
    binding.favoriteIcon.visibility = if (isFavorite) View.VISIBLE else View.GONE
    binding.screenshotFooter.visibility = View.GONE
    binding.challengeButton.visibility = if (!viewModel.hasChallenge()) View.GONE else View.VISIBLE
}
