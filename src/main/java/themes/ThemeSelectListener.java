package themes;

/**
 * The activity component is cast to this in HiltAppCompatActivityBase.inject(); nothing of
 * PhotoPickerActivity is injected.
 */
public interface ThemeSelectListener {
    void injectPhotoPickerActivity();
}
