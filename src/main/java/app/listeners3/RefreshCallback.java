/*
 * Single-method callback through which one object asks another to refresh.
 */
package app.listeners3;

public interface RefreshCallback {
    void refresh();
}
