/*
 * Shows and edits the reminder settings: switches for reminders and their sound, the reminder
 * tone, and the battery optimisation rows. Creating the view fills each view from stored
 * preferences and attaches its listener. Resuming hides the optimisation row once the app is
 * exempt. The tone picker result comes back under request code 10034 and is stored, and the label
 * is then rebuilt. Destroying the fragment applies the reminder switch, either restarting alarms
 * in the background or cancelling every active alarm.
 */
package com.syvonix.dailypositivefocus.notifications

import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import app.hilt.component.DialogClickListener
import app.listeners.ClickActionListener
import app.listeners3.ActionClickListener
import app.listeners3.NotificationToggleListener
import app.listeners3.ReminderToggleListener
import app.listeners3.resetNotificationChannelPreference
import app.reminders.ReminderUtils
import kotlinx.coroutines.GlobalScope as GlobalScopes
import kotlinx.coroutines.Dispatchers
import app.data.PositiveDatabaseHelper
import app.theme.NotificationChannelHelper
import app.ui.binding.NotificationsBinding
import app.util2.getReminderSound
import app.util2.isReminderSoundEnabled
import app.util2.isRemindersEnabled
import app.util2.setReminderSound
import reminder.ReminderScheduler

import com.syvonix.dailypositiveaffirmations.R
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication

class NotificationsFragment : Fragment() {

    /**
     * Assigned only in onCreateView, so onResume and onActivityResult must run after the view
     * exists.
     */
    lateinit var binding: NotificationsBinding

    companion object{
        const val ZERO = 0
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NotificationsBinding.inflate(layoutInflater)
        val context = requireContext()
        binding.disableSwitch.isChecked = isRemindersEnabled(context)
        binding.disableSwitch.setOnCheckedChangeListener(ReminderToggleListener(this,context))
        binding.soundSwitch.isChecked = isReminderSoundEnabled(context)
        binding.soundSwitch.setOnCheckedChangeListener(NotificationToggleListener(this,context))
        val uri = getReminderSound(requireContext())
        // An empty stored value becomes null, which getToneTitle shows as the default tone. Any
        // other string is parsed, so the SILENT_SOUND marker arrives as a Uri whose text is still
        // that marker.
        binding.reminderTone.text = getToneTitle(uri = if (uri.isEmpty()) null else Uri.parse(uri))
        binding.selectToneLayout.setOnClickListener(DialogClickListener(this, 2))
        // The extra battery row shows only on Android O and above, and only when the channel
        // helper reports the channel as configurable. Its click listener is attached even when the
        // row is gone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (NotificationChannelHelper.isChannelConfigurable()) {
                binding.batteryExtraTitle.text = getString(R.string.to_get_notifications_extra_title_common)
                binding.batteryExtraInfo.text = NotificationChannelHelper.getChannelName(context)
            } else {
                binding.batteryOptimazationExtraInfoLayout.visibility = View.GONE
            }
            binding.batteryOptimazationExtraInfoLayout.setOnClickListener(ClickActionListener(this, 2))
        } else {
            binding.batteryOptimazationExtraInfoLayout.visibility =   View.GONE
        }
        binding.batteryOptimazationLayout.setOnClickListener(ActionClickListener(this, 1))

        return binding.root
    }


    /**
     * Leaving the screen applies the reminder switch. With reminders on,
     * ReminderScheduler.restartAlarms is handed to ReminderUtils.launchCoroutine with GlobalScope
     * and the IO dispatcher. With reminders off, each active alarm from the database is cancelled
     * directly on the calling thread.
     */
    override fun onDestroy() {
        super.onDestroy()
        val appContext = DailyPositiveFocusApplication.contextHelper.getAppContext()
        if (isRemindersEnabled(appContext)) {
            ReminderUtils.launchCoroutine(
                scope = GlobalScopes,
                dispatcher = Dispatchers.IO,
                block = {
                    ReminderScheduler.restartAlarms(context = appContext)
                }
            )

        } else {
            // The shared database helper is created on first need with the application context, so
            // the reference kept in ReminderUtils does not hold this fragment's activity.
            if (ReminderUtils.database == null) {
                ReminderUtils.database =
                    PositiveDatabaseHelper(
                        DailyPositiveFocusApplication.contextHelper.getAppContext()
                    )
            }
            val alarms = ReminderUtils.database!!.activeAlarms
            for (it in alarms) {
                ReminderScheduler.cancelAlarm(appContext, it.alarmId.toInt())
            }

        }

    }

    override fun onResume() {
        super.onResume()
        // Below Android M there is no battery optimisation check, so the short-circuit treats the
        // app as exempt and hides the row. From M on, the row stays visible until the app ignores
        // optimisations.
        val pm = requireActivity().getSystemService(Context.POWER_SERVICE) as PowerManager
        val isIgnoringBatteryOptimazation =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.M || pm.isIgnoringBatteryOptimizations(
                requireContext().packageName
            )
        binding.batteryOptimazationLayout.visibility =
            if (isIgnoringBatteryOptimazation) View.GONE else View.VISIBLE
    }

    /**
     * Tone row: opens the system notification-tone picker on the stored tone; the pick comes back
     * in onActivityResult with request code 10034.
     */
    @Suppress("DEPRECATION")
    fun pickTone() {
        val stored = getReminderSound(requireContext())
        val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION)
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, getString(R.string.label_reminder_tone))
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true)
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true)
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, Settings.System.DEFAULT_NOTIFICATION_URI)
        intent.putExtra(
            RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
            when {
                // Maps the stored value to the picker's preselection. Empty means the default
                // notification sound, and the SILENT_SOUND marker becomes null, which the picker
                // shows as silent. Anything else is parsed as a tone URI.
                stored.isEmpty() -> Settings.System.DEFAULT_NOTIFICATION_URI
                "SILENT_SOUND" == stored -> null
                else -> Uri.parse(stored)
            }
        )
        try {
            startActivityForResult(intent, 10034)
        } catch (e: Exception) {
            // no tone picker on this device
        }
    }

    /**
     * Null gives the default-tone label and the SILENT_SOUND marker gives the silence label.
     * Otherwise the title comes from RingtoneManager, falling back to the default label when no
     * Ringtone can be made for the URI.
     */
    fun getToneTitle(uri:Uri?):String {
        return if (uri == null) getString(R.string.label_default_tone)
        else if ("SILENT_SOUND" == uri.toString()) getString(R.string.label_silence_tone)
        else {
            val ringtone = RingtoneManager.getRingtone(requireContext(),uri)
            ringtone?.getTitle(requireContext()) ?: getString(R.string.label_default_tone)
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results for the picker's request code that carry an intent are handled.
        if (10034 == requestCode && data != null) {
            // A null pick means silent and is saved as the SILENT_SOUND marker. The default
            // ringtone URI is swapped for the default notification URI, so picking the default
            // stores the notification sound.
            var uri :Uri? = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
            if (Settings.System.DEFAULT_RINGTONE_URI == uri) uri = Settings.System.DEFAULT_NOTIFICATION_URI
            resetNotificationChannelPreference( requireContext())
            setReminderSound(requireContext(), uri?.toString() ?: "SILENT_SOUND")
            // The label is rebuilt from the stored value, so it shows exactly what
            // setReminderSound saved.
            val uriString = getReminderSound(requireContext())
            binding.reminderTone.text = getToneTitle(uri = if (uriString.isEmpty()) null else Uri.parse(uriString))
        }
    }
}
