/*
 * A single callback, onRefresh, for types that can be asked to reload.
 */
package app.affirmations.items;

public interface Refreshable {
    void onRefresh();
}
