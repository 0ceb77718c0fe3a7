/*
 * Runs once after the first layout of the review fragment's view to open its bottom sheet fully
 * and arrange for a collapse to dismiss it.
 */
package app.review;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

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
		// Removed first so it runs only once, even when the dialog is absent.
		view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		final BottomSheetDialog dialog = (BottomSheetDialog) fragment.getDialog();
		if(dialog == null) return;
		final BottomSheetBehavior<FrameLayout> bottomSheetBehavior = dialog.getBehavior();
		Intrinsics.checkNotNullExpressionValue(bottomSheetBehavior,"dialog.behavior");
		// State 3 is expanded; with peek height 0 there is no partly open collapsed position, and
		// the added callback dismisses on collapse.
		bottomSheetBehavior.setState(3);
		bottomSheetBehavior.setPeekHeight(0);
		bottomSheetBehavior.addBottomSheetCallback(new BottomSheetCollapseCallback(fragment));
	}
}
