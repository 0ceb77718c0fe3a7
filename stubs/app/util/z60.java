/*
 * Stand-in for play-services-ads internal ad object; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package app.util;

public class z60 {
    public void destroy() {
    }
}
