/*
 * Gives the new someday task dialog typed access to its nine child views. inflate parses the
 * layout against parent without attaching, optionally adds the root to parent, and then calls
 * bind. bind looks each view up by ID and walks parallel arrays of IDs and views. It throws a
 * NullPointerException naming the first missing ID before it calls the public constructor, which
 * itself checks nothing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.ui.utils.ImageEditText;

/**
 * View binding of modify_someday_task_dialog, the new someday task dialog.
 */
public final class ModifySomedayTaskDialogBinding implements ViewBinding {
    @NonNull
    public final View root;
    @NonNull
    public final RecyclerView iconList;
    @NonNull
    public final ImageEditText titleEdit;
    @NonNull
    public final ImageEditText noteEdit;
    @NonNull
    public final MaterialAutoCompleteTextView categories;
    @NonNull
    public final FloatingActionButton addImageFab;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final View dateLayout;
    @NonNull
    public final SwitchMaterial reminderSwitch;

    public ModifySomedayTaskDialogBinding(@NonNull View root, RecyclerView iconList, ImageEditText titleEdit, ImageEditText noteEdit, MaterialAutoCompleteTextView categories, FloatingActionButton addImageFab, TextView dateView, TextView timeView, View dateLayout, SwitchMaterial reminderSwitch) {
        this.root = root;
        this.iconList = iconList;
        this.titleEdit = titleEdit;
        this.noteEdit = noteEdit;
        this.categories = categories;
        this.addImageFab = addImageFab;
        this.dateView = dateView;
        this.timeView = timeView;
        this.dateLayout = dateLayout;
        this.reminderSwitch = reminderSwitch;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ModifySomedayTaskDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching lets the parent supply layout params for the root, and
        // the view is then added separately. With attachToParent true, parent must be non-null
        // despite @Nullable, because addView is called on it.
        View root = inflater.inflate(R.layout.modify_someday_task_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModifySomedayTaskDialogBinding bind(@NonNull View root) {
        // Each result is cast to its declared type on assignment, so a view of another class fails
        // with ClassCastException here, before the null scan runs.
        RecyclerView iconList = ViewBindings.findChildViewById(root, R.id.iconList);
        ImageEditText titleEdit = ViewBindings.findChildViewById(root, R.id.titleEdit);
        ImageEditText noteEdit = ViewBindings.findChildViewById(root, R.id.noteEdit);
        MaterialAutoCompleteTextView categories = ViewBindings.findChildViewById(root, R.id.categories);
        FloatingActionButton addImageFab = ViewBindings.findChildViewById(root, R.id.addImageFab);
        TextView dateView = ViewBindings.findChildViewById(root, R.id.dateView);
        TextView timeView = ViewBindings.findChildViewById(root, R.id.timeView);
        View dateLayout = ViewBindings.findChildViewById(root, R.id.dateLayout);
        SwitchMaterial reminderSwitch = ViewBindings.findChildViewById(root, R.id.reminderSwitch);
        // These are parallel arrays: index i of ids names the view at index i of views, so a new
        // view needs entries at the same position in both.
        int[] ids = {R.id.iconList, R.id.titleEdit, R.id.noteEdit, R.id.categories, R.id.addImageFab, R.id.dateView, R.id.timeView, R.id.dateLayout, R.id.reminderSwitch};
        Object[] views = {iconList, titleEdit, noteEdit, categories, addImageFab, dateView, timeView, dateLayout, reminderSwitch};
        // Stops at the first null in array order. With titleEdit and reminderSwitch both missing,
        // the message names titleEdit.
        for (int i = 0; i < ids.length; i++) {
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        return new ModifySomedayTaskDialogBinding(root, iconList, titleEdit, noteEdit, categories, addImageFab, dateView, timeView, dateLayout, reminderSwitch);
    }
}
