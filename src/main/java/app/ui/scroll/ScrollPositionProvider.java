/*
 * Exposes a scrolling list's orientation and its first and last visible item positions.
 */
package app.ui.scroll;

public interface ScrollPositionProvider
{
    int getOrientation();
    int getFirstVisiblePosition();
    int getFirstCompletelyVisiblePosition();
    int getLastCompletelyVisiblePosition();
}
