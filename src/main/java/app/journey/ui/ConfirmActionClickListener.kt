/*
 * Handles the positive button of a confirmation dialog for one of two host fragments, chosen by
 * the type passed in. Type 0 treats the host as a journey screen: it removes attached image files
 * that are not among those saved for the journey, then closes the screen by finishing its activity
 * or by navigating up. Any other type treats the host as the own-question dialog and saves its
 * text, replacing the earlier question when one is being edited. Both paths create the shared
 * database helper in ReminderUtils on first use.
 */
package app.journey.ui

import android.content.DialogInterface
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputEditText
import com.syvonix.dailypositiveaffirmations.R
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication
import com.syvonix.dailypositivefocus.ui.journey.JourneyInfoActivity
import com.syvonix.dailypositivefocus.ui.journey.JourneyInfoFragment
import app.data.PositiveDatabaseHelper
import logging.Logger2
import app.theme.Affirmation
import app.media.FileHelper
import app.question.AddOwnQuestionDialogFragment
import app.reminders.ReminderUtils
import views.ViewUtils

/**
 * The host must match the type: 0 needs a JourneyInfoFragment and any other value an
 * AddOwnQuestionDialogFragment, otherwise the cast in onClick throws ClassCastException.
 */
class ConfirmActionClickListener(val host: Fragment, val type: Int) : DialogInterface.OnClickListener {

    override fun onClick(p0: DialogInterface?, p1: Int) {
        when (type) {
            0 -> {
                val j_fragment = host as JourneyInfoFragment
                // Images already saved for the journey's date. With no journey the list
                // stays empty and every entry is checked below.
                val oldImages = mutableListOf<Affirmation>()
                j_fragment.viewModel.getJourney()?.let { j ->
                    if (ReminderUtils.database == null) {
                        ReminderUtils.database = PositiveDatabaseHelper(DailyPositiveFocusApplication.contextHelper.appContext())
                    }
                    ReminderUtils.database!!.getImageFiles(1, j.date)
                        .also { oldImages.addAll(it) }
                }


                // Any exception from this loop is logged, so the screen still closes.
                try {
                    j_fragment.viewModel.getEntries()?.forEach {
                        // contains uses Affirmation equality, so an entry also in the saved list
                        // keeps its file; a log line is written only when deleteFiles reports
                        // success.
                        if (!oldImages.contains(it) && FileHelper.deleteFiles(it))
                            Logger2.logD("onRemoveImage deleted: %s", it)
                    }
                }catch (e: Exception){
                    // failures while deleting leftover images are logged
                    Logger2.logE(e)
                }


                /** close fragment */
                if (j_fragment.requireActivity() is JourneyInfoActivity) {
                    j_fragment.requireActivity().finish()
                } else {
                    ViewUtils.hideKeyboard(j_fragment)
                    // The !! below throws if the activity has no nav host fragment with that id,
                    // and no try covers it.
                    val navHostFragment = j_fragment.requireActivity().supportFragmentManager
                        .findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment?
                    navHostFragment!!.navController.navigateUp()
                }

            }
            else -> {
                val fragment = host as AddOwnQuestionDialogFragment
                try {
                    // toString never yields null, so the let always runs; only the emptiness check
                    // decides whether anything is saved.
                    val question: String? = (fragment.binding.ownQuestionEdit as TextInputEditText).text.toString()
                    question?.let {
                        if (it.isNotEmpty()) {
                            if (ReminderUtils.database == null) {
                                ReminderUtils.database = PositiveDatabaseHelper(
                                    DailyPositiveFocusApplication.contextHelper.appContext()
                                )
                            }
                            // The old question is deleted before the new text is saved, so an edit
                            // replaces it instead of adding a second copy.
                            if (!fragment.question.isNullOrEmpty()) {
                                ReminderUtils.database!!.deleteOwnQuestion(fragment.type, fragment.question!!)
                            }
                            // Affirmation and weekly challenge types are also written to the affirmations.
                            if (ReminderUtils.isAffirmationType(fragment.type)
                                || ReminderUtils.isWeeklyChallenge(fragment.type)
                            ) {
                                ReminderUtils.database!!.saveAffirmation(it)
                            }
                            ReminderUtils.database!!.saveOwnQuestion(fragment.type, it, true)
                        }
                    }
                    // Empty text still dismisses without saving; if a database call throws, this
                    // line is skipped, the error is logged and a toast is shown while the dialog
                    // stays open.
                    fragment.dismiss()
                } catch (e: Exception) {
                    Logger2.logE(e)
                    Toast.makeText(
                        fragment.requireActivity().applicationContext,
                        R.string.save_not_succeed,
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
            }
        }
    }
}
