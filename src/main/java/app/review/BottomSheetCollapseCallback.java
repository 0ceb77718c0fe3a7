/*
 * Dismisses the review bottom sheet fragment when the sheet reaches the collapsed state; slide
 * progress is ignored.
 */
package app.review;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetCollapseCallback extends BottomSheetBehavior.BottomSheetCallback
{
	public final BottomSheetReviewFragment fragment;
	
	public BottomSheetCollapseCallback(final BottomSheetReviewFragment fragment)
	{
		super();
		this.fragment = fragment;
	}
	
	@Override
	public final void onSlide(final View view, final float slideOffset)
	{
	
	}
	
	@Override
	public final void onStateChanged(final View view,final int newState)
	{
		// state 4: the sheet has been collapsed
		if(newState == 4)
		{
			// Other states, such as expanded or dragging, leave the fragment open.
			fragment.dismiss();
		}
	}
}
