/*
 * Stand-in for play-services-ads internal handler; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package app.util;

public class b90 {
    public b90(int kind) {
    }
}
