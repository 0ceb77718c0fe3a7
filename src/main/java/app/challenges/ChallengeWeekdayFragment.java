/*
 * Shows the weekday step of challenge setup through a data-bound layout whose variable is a
 * ReminderSetupViewModel taken from the host activity. The model is fetched in onCreateView, so
 * getModel and getBinding throw until that has run. Save and close clicks are handed to listener
 * objects that receive this fragment.
 */
package app.challenges;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.syvonix.dailypositiveaffirmations.R;

import app.advertiser.WatchAdClickListener;
import app.ui.binding.CheckboxFooterBinding;
import app.listeners3.ActionClickListener;
import app.model.ReminderSetupViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class ChallengeWeekdayFragment extends Fragment {
    public static final int WEEKDAY_DEFAULT_FLAGS = 0;
    public CheckboxFooterBinding binding;
    public ReminderSetupViewModel model;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        LayoutInflater inflater = this.getLayoutInflater();
        int defaultFlags = CheckboxFooterBinding.DEFAULT_FLAGS;
        CheckboxFooterBinding inflate = (CheckboxFooterBinding) DataBindingUtil.inflate(inflater, R.layout.challenges_select_weekday_fragment, null, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        this.binding = inflate;
        // Using the activity as the provider owner gives the same instance to every fragment of
        // that activity that asks this way.
        ReminderSetupViewModel viewModel = new ViewModelProvider(this.requireActivity()).get(ReminderSetupViewModel.class);
        Intrinsics.checkNotNullParameter(viewModel, "<set-?>");
        this.model = viewModel;
        // Passing the model to the binding lets the layout's expressions read it directly.
        getBinding().setAlarm(this.getModel());
        // The save label replaces the default only for a dirty setup with reminder type 3007, the
        // very case that ChallengeSelectTimesFragment leaves out of its own save label.
        if (this.getModel().dirty && this.getModel().getReminderType() == 3007) {
            this.getBinding().saveButton.setText(this.getString(R.string.action_save));
        }
        this.getBinding().saveButton.setOnClickListener(new ActionClickListener(this, 5));
        this.getBinding().closeButton.setOnClickListener(new WatchAdClickListener(this, 6));
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    /**
     * Throws when read before onCreateView has assigned the model.
     */
    public final ReminderSetupViewModel getModel() {
        ReminderSetupViewModel viewModel = this.model;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        return viewModel;
    }

    public final CheckboxFooterBinding getBinding() {
        CheckboxFooterBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return binding;
    }
}
