/*
 * Declares one no-argument callback, onThemeChanged, for objects reacting to a theme change.
 */
package themes;

public interface ThemeChangeListener {
    void onThemeChanged();
}
