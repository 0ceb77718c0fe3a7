/*
 * Gives the someday task info screen typed access to its views. It holds each editable title, note
 * and category view together with a separate "Uneditable" view found under its own ID. inflate
 * parses the layout against parent without attaching, optionally adds the root, and then calls
 * bind. bind looks up nineteen views, walks parallel arrays of IDs and views, and throws a
 * NullPointerException naming the first missing ID before calling the public constructor. That
 * constructor also sets two alias fields to views it already holds, so each alias and its original
 * are one object.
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
import com.google.android.material.textfield.TextInputLayout;
import com.syvonix.dailypositiveaffirmations.R;
import com.syvonix.dailypositivefocus.ui.utils.ImageEditText;

/**
 * View binding of someday_task_info_fragment, the someday task info screen (read-only texts, edit fields, images, done switch, reminder).
 */
public final class SomedayTaskInfoBinding implements ViewBinding {
    /**
     * Typed as plain View, so bind accepts a root of any class and getRoot needs no cast.
     */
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
    /**
     * These read-only TextViews are distinct objects from the editable views above; writing text
     * to one does not change the other.
     */
    @NonNull
    public final TextView categoriesUneditable;
    @NonNull
    public final TextView titleUneditable;
    @NonNull
    public final TextView noteUneditable;
    /**
     * Each TextInputLayout has a companion "Uneditable" field typed as plain View, so that
     * companion may be any view class in the layout.
     */
    @NonNull
    public final TextInputLayout filledCategoriesTextField;
    @NonNull
    public final View filledCategoriesTextFieldUneditable;
    @NonNull
    public final TextInputLayout filledTitleTextField;
    @NonNull
    public final View filledTitleTextFieldUneditable;
    @NonNull
    public final TextInputLayout noteFilledTextField;
    @NonNull
    public final View noteFilledTextFieldUneditable;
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
    @NonNull
    public final SwitchMaterial doneSwitch;

    /** The names ReminderSwitchListener uses for dateLayout and doneSwitch. */
    @NonNull
    public final View reminderLayout;
    /**
     * The same object as doneSwitch, so checking or unchecking it is checking or unchecking the
     * done switch.
     */
    @NonNull
    public final SwitchMaterial alternateSwitch;

    public SomedayTaskInfoBinding(@NonNull View root, RecyclerView iconList, ImageEditText titleEdit, ImageEditText noteEdit, MaterialAutoCompleteTextView categories, TextView categoriesUneditable, TextView titleUneditable, TextView noteUneditable, TextInputLayout filledCategoriesTextField, View filledCategoriesTextFieldUneditable, TextInputLayout filledTitleTextField, View filledTitleTextFieldUneditable, TextInputLayout noteFilledTextField, View noteFilledTextFieldUneditable, FloatingActionButton addImageFab, TextView dateView, TextView timeView, View dateLayout, SwitchMaterial reminderSwitch, SwitchMaterial doneSwitch) {
        this.root = root;
        this.iconList = iconList;
        this.titleEdit = titleEdit;
        this.noteEdit = noteEdit;
        this.categories = categories;
        this.categoriesUneditable = categoriesUneditable;
        this.titleUneditable = titleUneditable;
        this.noteUneditable = noteUneditable;
        this.filledCategoriesTextField = filledCategoriesTextField;
        this.filledCategoriesTextFieldUneditable = filledCategoriesTextFieldUneditable;
        this.filledTitleTextField = filledTitleTextField;
        this.filledTitleTextFieldUneditable = filledTitleTextFieldUneditable;
        this.noteFilledTextField = noteFilledTextField;
        this.noteFilledTextFieldUneditable = noteFilledTextFieldUneditable;
        this.addImageFab = addImageFab;
        this.dateView = dateView;
        this.timeView = timeView;
        this.dateLayout = dateLayout;
        this.reminderSwitch = reminderSwitch;
        this.doneSwitch = doneSwitch;
        // Copied from the parameters, so reminderLayout is dateLayout and alternateSwitch is
        // doneSwitch by reference. The fields are final, so the pairs can never diverge.
        this.reminderLayout = dateLayout;
        this.alternateSwitch = doneSwitch;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static SomedayTaskInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching lets it supply layout params for the root. When
        // attachToParent is true, parent must be non-null despite @Nullable, because addView is
        // then called on it.
        View root = inflater.inflate(R.layout.someday_task_info_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SomedayTaskInfoBinding bind(@NonNull View root) {
        // Each lookup returns null when the ID is absent. The cast to the declared type happens on
        // assignment, so a view of a different class throws ClassCastException here, before the
        // null scan below.
        RecyclerView iconList = ViewBindings.findChildViewById(root, R.id.iconList);
        ImageEditText titleEdit = ViewBindings.findChildViewById(root, R.id.titleEdit);
        ImageEditText noteEdit = ViewBindings.findChildViewById(root, R.id.noteEdit);
        MaterialAutoCompleteTextView categories = ViewBindings.findChildViewById(root, R.id.categories);
        TextView categoriesUneditable = ViewBindings.findChildViewById(root, R.id.categoriesUneditable);
        TextView titleUneditable = ViewBindings.findChildViewById(root, R.id.titleUneditable);
        TextView noteUneditable = ViewBindings.findChildViewById(root, R.id.noteUneditable);
        TextInputLayout filledCategoriesTextField = ViewBindings.findChildViewById(root, R.id.filledCategoriesTextField);
        View filledCategoriesTextFieldUneditable = ViewBindings.findChildViewById(root, R.id.filledCategoriesTextFieldUneditable);
        TextInputLayout filledTitleTextField = ViewBindings.findChildViewById(root, R.id.filledTitleTextField);
        View filledTitleTextFieldUneditable = ViewBindings.findChildViewById(root, R.id.filledTitleTextFieldUneditable);
        TextInputLayout noteFilledTextField = ViewBindings.findChildViewById(root, R.id.noteFilledTextField);
        View noteFilledTextFieldUneditable = ViewBindings.findChildViewById(root, R.id.noteFilledTextFieldUneditable);
        FloatingActionButton addImageFab = ViewBindings.findChildViewById(root, R.id.addImageFab);
        TextView dateView = ViewBindings.findChildViewById(root, R.id.dateView);
        TextView timeView = ViewBindings.findChildViewById(root, R.id.timeView);
        View dateLayout = ViewBindings.findChildViewById(root, R.id.dateLayout);
        SwitchMaterial reminderSwitch = ViewBindings.findChildViewById(root, R.id.reminderSwitch);
        SwitchMaterial doneSwitch = ViewBindings.findChildViewById(root, R.id.doneSwitch);
        // Parallel arrays: index i of ids names the view at index i of views, both in field order.
        // Adding a view means inserting it at the same index in both arrays as well as in the
        // constructor call.
        int[] ids = {R.id.iconList, R.id.titleEdit, R.id.noteEdit, R.id.categories, R.id.categoriesUneditable, R.id.titleUneditable, R.id.noteUneditable, R.id.filledCategoriesTextField, R.id.filledCategoriesTextFieldUneditable, R.id.filledTitleTextField, R.id.filledTitleTextFieldUneditable, R.id.noteFilledTextField, R.id.noteFilledTextFieldUneditable, R.id.addImageFab, R.id.dateView, R.id.timeView, R.id.dateLayout, R.id.reminderSwitch, R.id.doneSwitch};
        Object[] views = {iconList, titleEdit, noteEdit, categories, categoriesUneditable, titleUneditable, noteUneditable, filledCategoriesTextField, filledCategoriesTextFieldUneditable, filledTitleTextField, filledTitleTextFieldUneditable, noteFilledTextField, noteFilledTextFieldUneditable, addImageFab, dateView, timeView, dateLayout, reminderSwitch, doneSwitch};
        // Reports only the lowest index whose view is null. Example: with noteUneditable at index
        // 6 and doneSwitch at index 18 both missing, the message names noteUneditable and
        // doneSwitch goes unreported.
        for (int i = 0; i < ids.length; i++) {
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // Reached only when all nineteen lookups succeeded, so every field, including the two
        // aliases, is non-null for bindings made through bind.
        return new SomedayTaskInfoBinding(root, iconList, titleEdit, noteEdit, categories, categoriesUneditable, titleUneditable, noteUneditable, filledCategoriesTextField, filledCategoriesTextFieldUneditable, filledTitleTextField, filledTitleTextFieldUneditable, noteFilledTextField, noteFilledTextFieldUneditable, addImageFab, dateView, timeView, dateLayout, reminderSwitch, doneSwitch);
    }
}
