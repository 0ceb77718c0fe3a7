package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.syvonix.dailypositiveaffirmations.R;
import resources.BindingIds;

/**
 * This binding has no variables: its views are collected once and never updated.
 */
public final class ThemeBackgroundBinding extends ThemeBaseBinding 	 {

    /**
     * Slot 0 is the root card itself. The size passed to k, 9, must stay above the highest slot,
     * 8.
     */
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.backgroundLayout, 1);
        VIEW_IDS.put(R.id.backgroundImage, 2);
        VIEW_IDS.put(R.id.addBackgroundButton, 3);
        VIEW_IDS.put(R.id.themeSelectedCheckBox, 4);
        VIEW_IDS.put(R.id.editButton, 5);
        VIEW_IDS.put(R.id.backgroundText, 6);
        VIEW_IDS.put(R.id.selectedItem, 7);
        VIEW_IDS.put(R.id.lockedItem, 8);
    }

    public long dirtyFlags = -1L;

    public ThemeBackgroundBinding(DataBindingComponent bindingComponent, View rootView) {
        Object[] bindings = ViewDataBinding.k(bindingComponent, rootView, 9, VIEW_IDS);
        MaterialCardView materialCardView = (MaterialCardView) bindings[0];
        super(bindingComponent, rootView, materialCardView);
        this.themeCard.setTag(null);
        rootView.setTag(BindingIds.dataBinding, this);
        // Keeps hasPendingBindings true until the first executeBindings pass clears it.
        synchronized(this) {
                this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * There is nothing to bind, so a pass only clears the flags.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
