package app.ui.home

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.util2.saveBoolean
import com.syvonix.dailypositiveaffirmations.R
import com.syvonix.dailypositivefocus.ui.home.HomeFragment

class HomeVisibilityClickListener(@JvmField val fragment: HomeFragment, @JvmField val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: android.view.View) {
        when (this.kind) {
            0 -> {
                val binding = this.fragment.binding!!
                binding.challengesLayout.setVisibility(View.GONE)
                // Besides hiding the section now, this stores false under the key so the choice
                // outlives this view.
                saveBoolean(this.fragment.o0(), "PREFERENCES_SHOW_CHALLENGES_IN_MAIN", false)
            }
            else -> {
                // Any failure finding the host or navigating is swallowed, so the tap does
                // nothing.
                try {
                    val navHost = this.fragment.n0().C().G(R.id.nav_host_fragment_content_main) as NavHostFragment
                    navHost.z0().m(R.id.actionHomeToAffirmations, null)
                } catch (e: Exception) {
                }
            }
        }
    }
}
