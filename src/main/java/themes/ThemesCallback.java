package themes;

/**
 * The activity component is cast to this in HiltThemesActivity.inject(); nothing of
 * ThemesActivity is injected.
 */
public interface ThemesCallback {
    void injectThemesActivity();
}
