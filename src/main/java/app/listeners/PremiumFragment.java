package app.listeners;

import androidx.fragment.app.Fragment;

import app.util2.ApplicationSettingsKt;

/**
 * A page that depends on the premium state; NavigationClickListener kind 0 asks it to read the
 * state again.
 */
public class PremiumFragment extends Fragment {
    public boolean isPremium;

    public void refreshPremium() {
        isPremium = ApplicationSettingsKt.isPremium(requireContext());
    }
}
