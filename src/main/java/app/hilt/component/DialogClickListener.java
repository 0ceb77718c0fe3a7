package app.hilt.component;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.MainActivity;
import com.syvonix.dailypositivefocus.ui.gopro.GoPremiumActivity;
import com.syvonix.dailypositivefocus.ui.home.HomeFragment;

import app.model.ChallengeImageViewModel;

/**
 * Click listener shared by two views; kind selects the body. 0: the drawer header's
 * goPremiumButton of MainActivity opens GoPremiumActivity. 8: HomeFragment's fourth add button
 * opens a new someday task, the same way SomedayTasksFragment.openNewTaskEdit does.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final Object host;
    public final int kind;

    public DialogClickListener(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            MainActivity activity = (MainActivity) host;
            activity.startActivity(new Intent(activity, GoPremiumActivity.class));
        } else {
            HomeFragment fragment = (HomeFragment) host;
            new ViewModelProvider(fragment.requireActivity()).get(ChallengeImageViewModel.class).reset();
            NavHostFragment.findNavController(fragment).navigate(R.id.actionSomedayTasksToTaskEdit, null);
        }
    }
}
