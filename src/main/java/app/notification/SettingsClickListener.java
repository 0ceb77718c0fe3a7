/*
 * Handles a settings row click by kind. Kind 0 navigates the settings fragment's nav controller to
 * the backup destination. Any other kind builds a plain-text share intent holding the store
 * details link for this package and shows it through a chooser.
 */
package app.notification;

import android.content.Intent;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.ui.settings.SettingsFragment;

/**
 * Settings rows: kind 0 opens the backup and restore screen, kind 1 shares a link to the app's
 * store page.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;
    public final int kind;

    public SettingsClickListener(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 0 falls into the share branch, not only 1.
        if (kind == 0) {
            NavHostFragment.findNavController(fragment).navigate(R.id.nav_backup);
        } else {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            // The package name comes from the running context, so the link follows the installed
            // application ID.
            share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + fragment.requireContext().getPackageName());
            fragment.startActivity(Intent.createChooser(share, fragment.getString(R.string.label_sharepositivity)));
        }
    }
}
