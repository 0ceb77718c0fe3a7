package app.listeners;

import android.widget.EditText;

/**
 * Stand-in for Material's internal clear-text end-icon delegate (not public in the served
 * library): the field it clears and its own text state. MultiActionClickListener kind 0 reaches
 * it; no app screen creates one.
 */
public class ItemClickListener {
    public EditText editText;

    public void clearText() {
    }
}
