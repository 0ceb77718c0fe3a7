/*
 * Handles a tap on a challenge index. It clears the grid fragment's model and the activity-scoped
 * reminder setup model, selects that index in both, and then opens the challenge info destination.
 */
package app.challenges

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.syvonix.dailypositiveaffirmations.R
import com.syvonix.dailypositivefocus.ui.challenges.ChallengesGridFragment
import app.model.ReminderSetupViewModel

class ChallengeSelectAction(private val fragment: ChallengesGridFragment) : (Int) -> Unit {

    override fun invoke(value: Int) {
        val intValue = value
        val gridFragment = fragment
        val defaultValue = ChallengesGridFragment.DEFAULT_VALUE
        gridFragment.getModel().reset()
        gridFragment.getModel().feature = 10004
        gridFragment.getModel().selectChallenge(intValue)
        // This model comes from the activity's provider, so any fragment of the same activity that
        // asks for it gets the instance reset and filled here.
        val reminderSetupViewModel = ViewModelProvider(gridFragment.requireActivity()).get(ReminderSetupViewModel::class.java)
        reminderSetupViewModel.reset()
        reminderSetupViewModel.selectChallenge(intValue)
        val navHostFragment = gridFragment.requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)
        val navController = (navHostFragment as NavHostFragment).navController
        navController.navigate(R.id.actionHomeToChallengeInfo, null)
    }
}
