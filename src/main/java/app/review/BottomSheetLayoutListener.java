package app.review;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.runtime.Intrinsics;

/**
 * One-shot listener that sets up the sheet behavior after the first layout pass.
 */
public final class BottomSheetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	public final View view;
	public final BottomSheetReviewFragment fragment;
	
	public BottomSheetLayoutListener(final View view, final BottomSheetReviewFragment fragment)
	{
		this.view = view;
		this.fragment = fragment;
	}
	
	@Override
	public final void onGlobalLayout()
	{
		// Removed first so the setup runs once even though layout passes repeat.
		view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		final BottomSheetDialog dialog = (BottomSheetDialog) fragment.B0;
		// Without a dialog nothing is set up, and since the listener is already removed, there is
		// no retry.
		if(dialog == null) return;
		final BottomSheetBehavior<FrameLayout> bottomSheetBehavior = dialog.l();
		Intrinsics.checkNotNullExpressionValue(bottomSheetBehavior,"dialog.behavior");
		bottomSheetBehavior.F(3);
		bottomSheetBehavior.E(0);
		bottomSheetBehavior.C(new BottomSheetCollapseCallback(fragment));
	}
}
