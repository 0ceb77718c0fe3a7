/*
 * Abstract base for bindings of a recurring-day selection layout. It holds a SelectionViewModel
 * and the eight check boxes that a subclass passes in, and leaves setViewModel to that subclass.
 * The static inflate builds the concrete binding from the layout resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import app.model.SelectionViewModel;
import com.syvonix.dailypositiveaffirmations.R;

public abstract class RecurringBaseBinding extends ViewDataBinding {
	public static final int DEFAULT_VALUE = 0;
    public SelectionViewModel viewModel;
	public final MaterialCheckBox everyDayCheckBox;
	public final MaterialCheckBox monCheckBox;
	public final MaterialCheckBox tueCheckBox;
	public final MaterialCheckBox wedCheckBox;
	public final MaterialCheckBox thuCheckBox;
	public final MaterialCheckBox friCheckBox;
	public final MaterialCheckBox satCheckBox;
	public final MaterialCheckBox sunCheckBox;

	/**
	 * Stores the boxes in parameter order, from everyDayCheckBox to sunCheckBox. The 1 passed up
	 * is the number of observable slots a subclass may register.
	 */
	public RecurringBaseBinding(Object _bindingComponent, View _root, MaterialCheckBox checkbox1, MaterialCheckBox checkbox2, MaterialCheckBox checkbox3, MaterialCheckBox checkbox4, MaterialCheckBox checkbox5, MaterialCheckBox checkbox6, MaterialCheckBox checkbox7, MaterialCheckBox checkbox8	) {
		super(_bindingComponent, _root, 1);
		this.everyDayCheckBox = checkbox1;
		this.monCheckBox = checkbox2;
		this.tueCheckBox = checkbox3;
		this.wedCheckBox = checkbox4;
		this.thuCheckBox = checkbox5;
		this.friCheckBox = checkbox6;
		this.satCheckBox = checkbox7;
		this.sunCheckBox = checkbox8;
	}
    public abstract void setViewModel(SelectionViewModel viewModel);

	/**
	 * Inflates daily_positive_select_recurring_fragment through the app's binder mapper.
	 */
	public static RecurringBaseBinding inflate(LayoutInflater inflater) {
		// Inflates the layout with a null parent and without attaching it, so the caller must
		// place the root view itself.
		return ViewDataBinding.inflateInternal(inflater, R.layout.daily_positive_select_recurring_fragment, null, false, DataBindingUtil.getDefaultComponent());
	}
}
