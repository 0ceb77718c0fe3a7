/*
 * Handles clicks on HomeFragment, with kind choosing the action. Kind 0 starts
 * ChallengesMainActivity. Any other kind refreshes the activity-scoped JourneyViewModel and then
 * navigates to the journal destination.
 */
package app.ui.home

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.model.JourneyViewModel
import com.syvonix.dailypositiveaffirmations.R
import com.syvonix.dailypositivefocus.ui.challenges.ChallengesMainActivity
import com.syvonix.dailypositivefocus.ui.home.HomeFragment

class HomeChallengesClickListener(@JvmField val fragment: HomeFragment, @JvmField val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: android.view.View) {
        when (this.kind) {
            0 -> this.fragment.startActivity(Intent(this.fragment.requireContext(), ChallengesMainActivity::class.java))
            else -> {
                // Any exception from the nav host lookup, the refresh or the navigation is
                // swallowed, so a failing click does nothing.
                try {
                    val navHost = this.fragment.requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
                    // Getting the view model from the activity reaches the instance that the
                    // activity's fragments share, and it is refreshed before the journal opens.
                    ViewModelProvider(this.fragment.requireActivity()).get(JourneyViewModel::class.java).refresh()
                    navHost.navController.navigate(R.id.actionHomeToJournal, null)
                } catch (e: Exception) {
                }
            }
        }
    }
}
