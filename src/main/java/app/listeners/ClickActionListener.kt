/*
 * Routes click handling for many screens through one View.OnClickListener, selected by an integer
 * id given with a target object. On each click, onClick switches on that id, casts the target to
 * the one type that branch expects, and runs that screen's action: toggling password visibility,
 * starting activities, requesting permissions, advancing setup or review view-model steps, or
 * showing pickers. The only shared state it touches is the static ReminderUtils.databaseHelper,
 * which several branches create on first use before reading or saving reminders. Ids 0 to 16 come
 * from the companion object, and any other id falls through to the theme grid adapter branch.
 */
package app.listeners

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import app.alarms.AlarmHandler
import app.challenges.ChallengeSelectTimesFragment
import app.challenges.SelectDaysFragment
import app.data.PositiveDatabaseHelper
import app.data.ReminderData
import app.helpers.CommonUtils
import app.logging.Logger2
import app.model.ReminderSetupViewModel.SetupStep
import app.model.ReviewPromptViewModel.ReviewState
import app.notification.PromoFragment
import app.reminders.ReminderUtils
import app.review.ReviewPromptFragment
import reminder.ReminderScheduler
import app.someday.ReminderDatePickerListener
import app.theme.NotificationChannelHelper
import utils.ViewUtils
import androidx.core.app.ActivityCompat
import com.google.android.material.datepicker.MaterialDatePicker
import com.syvonix.dailypositiveaffirmations.R
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication
import com.syvonix.dailypositivefocus.MainActivity
import com.syvonix.dailypositivefocus.notifications.NotificationActivity
import com.syvonix.dailypositivefocus.notifications.NotificationsFragment
import com.syvonix.dailypositivefocus.ui.affirmations.DailyPositiveAffirmationsFragment
import com.syvonix.dailypositivefocus.ui.challenges.ChallengeInfoFragment
import com.syvonix.dailypositivefocus.ui.gallery.GalleryFragment
import com.syvonix.dailypositivefocus.ui.home.HomeFragment
import com.syvonix.dailypositivefocus.ui.journey.JourneyInfoFragment
import com.syvonix.dailypositivefocus.ui.someday.ModifySomedayTaskFragment
import com.syvonix.dailypositivefocus.ui.someday.SomedayTaskReminderFragment
import com.syvonix.dailypositivefocus.ui.themes.DailyPositiveThemesFragment
import com.syvonix.dailypositivefocus.ui.themes.ThemesActivity
import gopro.GoProItem
import themes.PhotoPickerActivity
import themes.ThemeGridAdapter
import java.util.Calendar
import java.util.Random

/**
 * The pairing of target and id is fixed at construction; target must be an instance of the type
 * the id's branch casts to, or the click throws ClassCastException.
 */
class ClickActionListener (val target: Any, val id: Int) : View.OnClickListener {
  override fun onClick(v: View?) {

    when (id) {
      ID_0 -> {
        with ((target as PasswordToggleHolder)) {
          editText?.let {
            // The selection end is saved before the transformation method changes and re-applied
            // afterwards, so the cursor position is carried across the toggle; TextView reports -1
            // when there is no selection, which the check below skips.
            val selectionStart = it.selectionEnd
            // Toggles visibility: a password-masked field becomes plain (null transformation), and
            // any other state becomes masked.
            it.transformationMethod = when (it.transformationMethod) {
              is PasswordTransformationMethod -> null
              else -> PasswordTransformationMethod.getInstance()
            }
            if (selectionStart >= 0) {
              it.setSelection(selectionStart)
            }
            refreshToggleState()
          }
        }
      }
      ID_1 -> {
        with ((target as NotificationActivity)) {
          startActivity(
            Intent(
              this,
              ThemesActivity::class.java
            )
          )
        }
      }
      ID_2 -> {
        val fragment = (target as NotificationsFragment)
        try {
          // Request code 1 is passed with this permission request; any exception from the request
          // or from the follow-up permission handling is logged, and the click then does nothing
          // more.
          ActivityCompat.requestPermissions(fragment.requireActivity(), arrayOf("com.huawei.permission.external_app_settings.USE_COMPONENT"), 1)
          NotificationChannelHelper.handlePermissions(fragment)
        } catch (e: Exception) {
          Logger2.exception(e)
        }
      }
      ID_3 -> {
        with ((target as View)) {
          performLongClick()
        }
      }
      ID_4 -> {
        val fragment = (target as DailyPositiveAffirmationsFragment)
        fragment.requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
      }
      ID_5 -> {
        val fragment = (target as ChallengeInfoFragment)
        fragment.getViewModel().apply {
          // Moving the step first lets observers of step react before the reminder type is handed
          // to ViewUtils with the fragment's activity.
          step.value = SetupStep.HOW_MANY_DAYS
          ViewUtils.onReminderTypeSelected(fragment.requireActivity(), reminderType)
        }
      }
      ID_6 -> {
        val fragment = (target as SelectDaysFragment)
        fragment.getViewModel().apply {
          step.value = SetupStep.QUIT
        }
      }
      ID_7 -> {
        val fragment = (target as ChallengeSelectTimesFragment)
        fragment.challengeViewModel.apply {
          // When dirty is false, the selected time only goes into the view model, start or end,
          // before moving to the next step.
          if (dirty) {
            if (reminderType == 3007 || ReminderUtils.isWeeklyChallenge(
                this.reminderType
              )
            ) {
              // Before the review has been shown, the picked time is the start time; after it, the
              // same picker sets the end time.
              if (this.reviewShown.not()) {
                hourOfDay = fragment.selectedHour
                minuteOfHour = fragment.selectedMinute
              } else {
                endHour = fragment.selectedHour
                endMinute = fragment.selectedMinute
              }
            } else {
              //update current challenge!
              // the shared database helper is created on first use
              if (ReminderUtils.databaseHelper == null) {
                // The stored challenge is looked up by startMillis; if no item matches, nothing is
                // saved or rescheduled, but the step still becomes QUIT.
                ReminderUtils.databaseHelper = PositiveDatabaseHelper(DailyPositiveFocusApplication.appContext())
              }
              ReminderUtils.databaseHelper!!.getItemByTime(startMillis)?.let {
                // More than one ongoing day keeps the stored challenge start; otherwise the new
                // time is written to the view model and the start is recomputed from
                // getStartDayMillis, so a challenge on its first day starts at the new time.
                val ongoingDays = if (ReminderUtils.getOngoingDays(it) > 1) {
                   it.challengeStart
                } else {
                  hourOfDay = fragment.selectedHour
                  minuteOfHour = fragment.selectedMinute
                  getStartDayMillis()
                }
                //set hour and minute!!
                val newItem = ReminderData(
                  it.type,
                  10004,
                  it.id,
                  emptyList(),
                  it.repeatIds,
                  fragment.selectedHour,
                  fragment.selectedMinute,
                  "",
                  it.challengeLength,
                  it.timeStamp,
                  1,
                  it.secondaryHour,
                  it.secondaryMinute,
                  ongoingDays
                )
                if (ReminderUtils.databaseHelper == null) {
                  ReminderUtils.databaseHelper = PositiveDatabaseHelper(DailyPositiveFocusApplication.appContext())
                }
                ReminderUtils.databaseHelper!!.saveItem(newItem)
                // After saving, the alarm for the same id is rescheduled at the new hour and
                // minute, and the returned next trigger time is logged in readable form.
                val nextAlarmTime = ReminderScheduler.setRescheduleAlarm(fragment.requireContext(), newItem.id, false, fragment.selectedHour, fragment.selectedMinute)
                Logger2.debug("new reminder time: %s", ReminderUtils.formatDateTime(nextAlarmTime))
                Toast.makeText(
                  fragment.requireActivity().applicationContext,
                  R.string.label_reminder_time_updated,
                  Toast.LENGTH_LONG
                ).show()
              }
              step.value = SetupStep.QUIT
              // Returning here skips moveToNextStep below, so editing a running challenge ends
              // setup instead of advancing it.
              return
            }
          } else {
            if (this.reviewShown.not()) {
              hourOfDay = fragment.selectedHour
              minuteOfHour = fragment.selectedMinute
              } else {

              endHour = fragment.selectedHour
              endMinute = fragment.selectedMinute
            }
          }
          moveToNextStep()
        }
      }
      ID_8 -> {
        // runs a random challenge day by day and checks the questions picked for each day
        val fragment = (target as GalleryFragment)
        val cal = Calendar.getInstance()
        val hour = cal.get(Calendar.HOUR_OF_DAY)
        val minute = cal[Calendar.MINUTE]

        // The reminder id is a random non-negative int, so each run saves a fresh row rather than
        // overwriting one.
        val id = Random().nextInt(Integer.MAX_VALUE)
        if (ReminderUtils.databaseHelper == null) {
          ReminderUtils.databaseHelper = PositiveDatabaseHelper(DailyPositiveFocusApplication.appContext())
        }
        val db = ReminderUtils.databaseHelper!!
        val existingReminder = db.getItemByType(3007)
        val timeSelected = cal.timeInMillis
        // An existing reminder of type 3007 supplies its timestamp as the challenge start; without
        // one, the current time is used.
        val challengeStart = existingReminder?.timeStamp?:System.currentTimeMillis()

        val reminder = ReminderData(
          3007,
          10004,
          id,
          emptyList(),
          ReminderUtils.singletonListOf(100),
          hour,
          minute,
          "",
          24,
          challengeStart, //in millis
          1,
          0,
          0,
          timeSelected
        )

        if (ReminderUtils.databaseHelper == null) {
          ReminderUtils.databaseHelper = PositiveDatabaseHelper(DailyPositiveFocusApplication.appContext())
        }
        ReminderUtils.databaseHelper!!.saveItem(reminder)


        val listStrings = arrayListOf<String>()
        var dayCount = 1
        // Each pass fires the alarm handler once and must yield exactly 8 strings. Any other count
        // logs an error and stops the check before the final total.
        // Nothing here moves the clock, so the walk also stops after the challenge's length in weeks.
        while (ReminderUtils.isChallengeCompleted(reminder).not() && dayCount <= reminder.challengeLength) {
          // Each pass fires the alarm for this reminder, then reads the questions stored for it
          // back as strings.
          AlarmHandler.handleAlarm(fragment.requireContext(), reminder.id)
          val selectedStrings = CommonUtils.getQuestionsForAlarm(fragment.requireContext(), reminder.id, -1).map { it as String }

          Logger2.debug("TESTING $dayCount ongoing $selectedStrings")
          if(selectedStrings.size == 8) {
            listStrings.addAll(selectedStrings)
          } else {
            Logger2.error("TYPE TESTING todayStrings.size != 2 $selectedStrings")
            return
          }

          cal.add(Calendar.WEEK_OF_YEAR, 1)
          cal.timeInMillis
          dayCount++
        }

        // With 24 as the challenge length and 8 strings per pass, a full run collects 24 × 8 = 192
        // strings, which is the total checked here.
        if(listStrings.size != 192) {
          Logger2.error("listStrings.size != challengeDays * 2")
        } else {
          Logger2.debug("TESTING PASSED!!! !!!! !!!! $listStrings")
        }
      }
      ID_9 -> {
        (target as GoProItem).onItemClick.invoke()
      }
      ID_10 -> {
        val fragment = (target as HomeFragment)
        try {
          val navHostFragment =
            fragment.requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
          // Navigation errors, including a host fragment that is not a NavHostFragment, are caught
          // and ignored, so the click silently does nothing.
          navHostFragment.navController.navigate(R.id.actionHomeToQuestions, null)
        } catch (e: Exception) {
        }
      }
      ID_11 -> {
        val fragment = (target as JourneyInfoFragment)
        // Storage permission is requested only when the hosting activity is a PhotoPickerActivity;
        // any other host makes the click a no-op.
        if (fragment.requireActivity() is PhotoPickerActivity) {
          (fragment.requireActivity() as PhotoPickerActivity).requestStoragePermission()
        }
      }
      ID_12 -> {
        val fragment = (target as ReviewPromptFragment)
        // A yes to the like question moves the review flow to the feedback prompt; any other
        // answer ends it with NO_THANKS.
        if (fragment.viewModel.isDoYouLike()) {
          fragment.viewModel.apply {
            reviewState.value = ReviewState.WOULD_YOU_LIKE_TO_GIVE_FEEDBACK
          }
        } else {
          //NO_THANKS
          fragment.viewModel.apply {
            reviewState.value = ReviewState.NO_THANKS
          }
        }
      }
      ID_13 -> {
        with((target as PromoFragment)) {
          // The store app link is tried first; if starting it throws, for example when no app
          // handles that scheme, the same listing is opened through the web URL.
          try {
            val intent = Intent(
              Intent.ACTION_VIEW,
              Uri.parse("market://details?id=com.example.otherapp")
            )
            startActivity(intent)
          } catch (e: Exception) {
            val intent = Intent(
              Intent.ACTION_VIEW,
              Uri.parse("https://play.google.com/store/apps/details?id=com.example.otherapp")
            )
            startActivity(intent)
          }
        }
      }
      ID_14 -> {
        (target as ModifySomedayTaskFragment).showTimePicker()
      }
      ID_15 -> {
        with((target as SomedayTaskReminderFragment)) {
          val timeSelected = viewModel.calendar.timeInMillis
          val builder: MaterialDatePicker.Builder<Long> = MaterialDatePicker.Builder.datePicker()
          // The picker opens preselected on the date held by the view model's calendar, converted
          // by ReminderUtils.localDateToPicked; a positive click goes to
          // ReminderDatePickerListener with this fragment.
          builder.setSelection(ReminderUtils.localDateToPicked(timeSelected))
          val picker: MaterialDatePicker<Long> = builder.build()
          picker.addOnPositiveButtonClickListener(ReminderDatePickerListener(this))
          picker.show(childFragmentManager, MaterialDatePicker::class.java.canonicalName)
        }
      }
      ID_16 -> {
        val fragment = (target as DailyPositiveThemesFragment)
        // Both host checks run independently, and each requires the clicked view to be non-null
        // because it is passed on with v!!.
        if (fragment.requireActivity() is MainActivity) {
          (fragment.requireActivity() as MainActivity).onChangePurpleThemeClicked(v!!)
        }
        if (fragment.requireActivity() is ThemesActivity) {
          (fragment.requireActivity() as ThemesActivity).onChangePurpleThemeClicked(v!!)
        }
      }
      else -> {
        with((target as ThemeGridAdapter)) {
          // Any id outside 0 to 16 lands here; the theme listener is notified only if the adapter
          // has a view model with a listener set.
          viewModel?.themeListener?.onThemeUpdated()
        }
      }
    }
  }

  /**
   * Each id constant equals its own number, and these are the values the when in onClick matches
   * on.
   */
  companion object {
    const val ID_8 = 8
    const val ID_7 = 7
    const val ID_6 = 6
    const val ID_5 = 5
    const val ID_4 = 4
    const val ID_3 = 3
    const val ID_2 = 2
    const val ID_1 = 1
    const val ID_0 = 0
    const val ID_9 = 9
    const val ID_10 = 10
    const val ID_11 = 11
    const val ID_12 = 12
    const val ID_13 = 13
    const val ID_14 = 14
    const val ID_15 = 15
    const val ID_16 = 16
  }
}
