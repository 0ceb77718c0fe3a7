/*
 * Stand-in for play-services-ads internal ad event listener; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package app.util;

public interface AdEventListener {
    void notifyEvent();
}
