/*
 * Binding for a theme background card layout that declares no variables and observes no fields. It
 * only locates its views, and each pass just clears the pending flag. setVariable and
 * onFieldChange always return false, so neither binding variables nor model changes affect what it
 * shows.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.syvonix.dailypositiveaffirmations.R;

public final class ThemeBackgroundBinding extends ThemeBaseBinding 	 {

    /**
     * Ids of views found without tags fill slots 1 to 8. Slot 0 is the tagged root card.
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
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 9, null, VIEW_IDS));
    }

    private ThemeBackgroundBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        super(bindingComponent, rootView, (MaterialCardView) bindings[0]);
        this.themeCard.setTag(null);
        setRootTag(rootView);
        synchronized(this) {
                // Set so hasPendingBindings reports true until the first pass runs.
                this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // No view depends on data, so a pass only clears the flag.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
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
