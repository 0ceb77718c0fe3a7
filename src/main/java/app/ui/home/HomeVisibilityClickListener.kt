/*
 * Handles clicks on HomeFragment. Kind 0 hides the challenge list and records that choice as a
 * preference. Any other kind navigates to the affirmations destination through the main nav host.
 */
package app.ui.home

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.util2.ApplicationSettingsKt.saveBoolean
import com.syvonix.dailypositiveaffirmations.R
import com.syvonix.dailypositivefocus.ui.home.HomeFragment

class HomeVisibilityClickListener(@JvmField val fragment: HomeFragment, @JvmField val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: android.view.View) {
        when (this.kind) {
            0 -> {
                val binding = this.fragment.binding!!
                binding.challengeListLayout2.setVisibility(View.GONE)
                // Storing false under this key keeps the hidden state beyond the current view,
                // instead of only applying it to the layout.
                saveBoolean(this.fragment.requireContext(), "PREFERENCES_SHOW_CHALLENGES_IN_MAIN", false)
            }
            else -> {
                // Lookup or navigation failures are swallowed, so the click then does nothing.
                try {
                    val navHost = this.fragment.requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
                    navHost.navController.navigate(R.id.actionHomeToAffirmations, null)
                } catch (e: Exception) {
                }
            }
        }
    }
}
