/*
 * Handles clicks on HomeFragment by navigating through the main nav host. Kind 0 goes to question
 * type selection, and any other kind goes to the someday tasks screen.
 */
package app.ui.home

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.syvonix.dailypositiveaffirmations.R
import com.syvonix.dailypositivefocus.ui.home.HomeFragment

class HomeNavClickListener(@JvmField val fragment: HomeFragment, @JvmField val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: android.view.View) {
        when (this.kind) {
            0 -> {
                // No try block guards this branch, so a missing nav host or an action not valid
                // from the current destination throws out of onClick.
                val navHost = this.fragment.requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
                navHost.navController.navigate(R.id.actionHomeToSelectQuestionType, null)
            }
            else -> {
                // In this branch, lookup or navigation failures are caught and ignored.
                try {
                    val navHost = this.fragment.requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
                    navHost.navController.navigate(R.id.actionHomeToSomedayTasks, null)
                } catch (e: Exception) {
                }
            }
        }
    }
}
