package base;

/**
 * Base of the app's full-screen Hilt activities (the affirmation viewer): the app's Hilt activity
 * base, themes.PhotoPickerActivity, under the name its subclasses use.
 */
public abstract class BaseActivity extends themes.PhotoPickerActivity {
}
