package app.listeners2;

import android.view.View;
import android.widget.CompoundButton;

import com.syvonix.dailypositivefocus.ui.themes.SetFontFragment;
import com.syvonix.dailypositivefocus.ui.timepicker.DailyPositiveTimePickerFragment;

import kotlin.jvm.internal.Intrinsics;

import app.util2.ApplicationSettingsKt;

/**
 * One listener serves two kinds of target. mode picks the cast and the action, so target must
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
		// Any mode other than 1 falls to the time picker branch.
		switch(mode)
		{
			case 1:
			{
				SetFontFragment setFontFragment = (SetFontFragment) target;
				// The stored flag and the shadow options are kept in step. Checked shows both;
				// unchecked hides them with GONE so they take no space.
				ApplicationSettingsKt.saveBoolean(setFontFragment.requireContext(),
					"PREFERENCES_USE_TEXT_SHADOW", isChecked);
				setFontFragment.getBinding().recurringLabel.setVisibility(isChecked ? View.VISIBLE : View.GONE);
				setFontFragment.getBinding().recurringOptionsLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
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
