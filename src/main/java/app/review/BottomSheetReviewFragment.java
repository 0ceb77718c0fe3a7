/*
 * Hosts the review prompt in a bottom sheet that the user cannot cancel by back press or outside
 * tap, expands it after layout and dismisses it on collapse. It reads the review state from a
 * ViewModel scoped to the activity, so it shares that model with ReviewPromptFragment, and on
 * dismissal schedules the review dialog unless the review was shown.
 */
package app.review;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.syvonix.dailypositiveaffirmations.R;

import app.observers.LiveDataObserver;

import app.util.AppHelpers;

import app.model.ReviewPromptViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetReviewFragment extends BottomSheetDialogFragment
{
	public static final int initialState = 0;
	public ReviewPromptViewModel viewModel;
	
	@Override
	public final void onViewCreated(final View view, final Bundle savedInstanceState)
	{
		Intrinsics.checkNotNullParameter(view,"view");
		this.setCancelable(false);
		final Dialog dialog = this.getDialog();
		if(dialog != null)
		{
			dialog.setCancelable(false);
		}
		view.getViewTreeObserver().addOnGlobalLayoutListener(new BottomSheetLayoutListener(view, this));
	}
	
	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		this.viewModel = (ReviewPromptViewModel)(new ViewModelProvider(this.requireActivity())).get(ReviewPromptViewModel.class);
		// Observing with the view's lifecycle owner stops updates once the view is destroyed.
		this.getViewModel().reviewState.observe(this.getViewLifecycleOwner(), new LiveDataObserver(this, 9));
		return inflater.inflate(R.layout.bottom_sheet_fragment_container, container, false);
	}
	
	@Override
	public final void onDismiss(final DialogInterface dialog)
	{
		Intrinsics.checkNotNullParameter(dialog,"dialog");
		super.onDismiss(dialog);
		final Boolean isReviewShown = this.getViewModel().isReviewShown.getValue();
		// A null isReviewShown counts as false, so an unknown state also schedules the dialog.
		if(!(isReviewShown == null ? Boolean.FALSE : isReviewShown))
		{
			AppHelpers.scheduleReviewDialog(this.requireActivity());
		}
	}
	
	public final ReviewPromptViewModel getViewModel()
	{
		final ReviewPromptViewModel viewModel = this.viewModel;
		if(viewModel != null)
		{
			return viewModel;
		}
		// Throws if called before onCreateView assigns viewModel.
		Intrinsics.throwUninitializedPropertyAccessException("viewModel");
		throw null;
	}
	
	public final void showReviewScreen()
	{
		final ReviewPromptFragment reviewPromptFragment = new ReviewPromptFragment();
		final FragmentManager fragmentManager = this.getChildFragmentManager();
		androidx.fragment.app.FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
		// Enter, exit, pop-enter and pop-exit animations for the swap.
		beginTransaction.setCustomAnimations(R.anim.to_left_in, R.anim.to_left_out, R.anim.to_right_in, R.anim.to_right_out);
		// Replaces whatever is in fragment_container; the transaction is not added to the back
		// stack.
		beginTransaction.replace(R.id.fragment_container, reviewPromptFragment);
		beginTransaction.commit();
	}
}
