package question;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.syvonix.dailypositivefocus.ui.gopro.GoPremiumActivity;

/**
 * Dialog button that leads to the premium screen. Kind 1: the "go pro" button of the type picker's
 * unlock-categories dialog; the host fragment starts GoPremiumActivity.
 */
public final class GoProClickListener implements DialogInterface.OnClickListener {
    public final Fragment host;
    public final int kind;

    public GoProClickListener(Fragment host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 1) {
            host.requireActivity().startActivity(GoPremiumActivity.launcher.createIntent(host.requireActivity()));
        }
    }
}
