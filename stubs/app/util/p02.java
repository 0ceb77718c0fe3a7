/*
 * Stand-in for play-services-ads internal destroy callback; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package app.util;

public interface p02 {
    void a(Object obj);
}
