package app.listeners;

import android.widget.EditText;

/**
 * Stand-in for Material's internal password-toggle end-icon delegate (not public in the served
 * library): the field whose text it hides or shows, and the toggle refresh. ClickActionListener
 * kind 0 reaches it; no app screen creates one.
 */
public class PasswordToggleHolder {
    public EditText editText;

    public void refreshToggleState() {
    }
}
