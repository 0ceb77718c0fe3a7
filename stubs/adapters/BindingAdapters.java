/*
 * Stand-in for androidx.databinding:databinding-adapters (CompoundButtonBindingAdapter), which no
 * registry serves here; the generated binding code calls it under this name. Same behaviour as the
 * library's adapter: checked state set only when it changes; one listener that forwards the change
 * and then tells the two-way binding.
 */
package adapters;

import android.widget.CompoundButton;

import androidx.databinding.InverseBindingListener;

public final class BindingAdapters {
    private BindingAdapters() {
    }

    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }

    public static void setListeners(CompoundButton view, final CompoundButton.OnCheckedChangeListener listener,
            final InverseBindingListener attrChange) {
        if (attrChange == null) {
            view.setOnCheckedChangeListener(listener);
        } else {
            view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (listener != null) {
                        listener.onCheckedChanged(buttonView, isChecked);
                    }
                    attrChange.onChange();
                }
            });
        }
    }

    /** setListeners under the other name the bindings use. */
    public static void bindCheckedListener(CompoundButton view, CompoundButton.OnCheckedChangeListener listener,
            InverseBindingListener attrChange) {
        setListeners(view, listener, attrChange);
    }
}
