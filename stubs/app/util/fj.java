/*
 * Stand-in for play-services-ads internal flags; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package app.util;

public class fj {
    public static final Object W7 = new Object();
}
