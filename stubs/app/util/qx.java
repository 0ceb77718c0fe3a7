/*
 * Stand-in for play-services-ads internal value supplier; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package app.util;

public interface qx {
    Object zza();
}
