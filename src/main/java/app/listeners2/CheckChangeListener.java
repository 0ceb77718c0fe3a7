package app.listeners2;

import android.view.View;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.syvonix.dailypositivefocus.ui.themes.SetFontFragment;
import com.syvonix.dailypositivefocus.ui.timepicker.DailyPositiveTimePickerFragment;

import app.checkable.ChipCheckedCallback;

import app.runtime.Intrinsics;

import app.util2.ApplicationSettingsKt;

/**
 * One listener serves three kinds of target. mode picks the cast and the action, so target must
 * match its mode or the cast throws ClassCastException.
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener
{
	public final Object target;
	public final int mode;
	
	public CheckChangeListener(final Object target, final int mode)
	{
		this.mode = mode;
		this.target = target;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// Any mode other than 0 or 1 falls to the time picker branch.
		switch(mode)
		{
			case 0:
			{
				Chip chip = (Chip) target;
				ChipCheckedCallback<Chip> callback = chip.z;
				// The chip's own callback runs first, then the listener set on the chip, both with
				// the same event.
				if(callback != null) callback.onCheckedChanged();
				final CompoundButton.OnCheckedChangeListener listener = chip.y;
				if(listener != null)
				{
					listener.onCheckedChanged(buttonView, isChecked);
				}
				break;
			}
			case 1:
			{
				SetFontFragment setFontFragment = (SetFontFragment) target;
				Intrinsics.checkNotNullParameter(setFontFragment,"this$0");
				// The stored flag and the shadow options are kept in step. Checked shows both;
				// unchecked hides them with GONE so they take no space.
				ApplicationSettingsKt.saveBoolean(setFontFragment.o0(),
					"PREFERENCES_USE_TEXT_SHADOW", isChecked);
				setFontFragment.getBinding().textShadowOptionsLabel.setVisibility(isChecked ? View.VISIBLE : View.GONE);
				setFontFragment.getBinding().textShadowOptionsLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
				break;
			}
			default:
			{
				DailyPositiveTimePickerFragment dailyPositiveTimePickerFragment =
					(DailyPositiveTimePickerFragment) target;
				Intrinsics.checkNotNullParameter(
					dailyPositiveTimePickerFragment, "this$0");
				dailyPositiveTimePickerFragment.getBinding()
					.extraOptionsLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
				break;
			}
		}
	}
}
