/*
 * Stand-in for play-services-ads internal event factory; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package app.util;

public class ab1 {
    public static Object d(int code, Object first, Object second) {
        return null;
    }
}
