/*
 * Stand-in for play-services-ads internal event target; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package app.util;

public class ig0 {
    public void n(Object event) {
    }
}
