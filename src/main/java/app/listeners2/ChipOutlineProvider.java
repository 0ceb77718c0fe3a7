/*
 * Supplies the outline of whichever view it is set on from the chip's ChipDrawable, so its shape
 * and shadow follow the drawn chip; with no drawable the outline is made fully transparent.
 */
package app.listeners2;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

public final class ChipOutlineProvider extends ViewOutlineProvider
{
	public final Chip chip;
	
	public ChipOutlineProvider(final Chip chip)
	{
		super();
		this.chip = chip;
	}
	
	@Override
	public final void getOutline(final View view,final Outline outline)
	{
		final ChipDrawable drawable = (ChipDrawable) chip.getChipDrawable();
		if(drawable != null)
		{
			drawable.getOutline(outline);
			return;
		}
		outline.setAlpha(0.0f);
	}
}
