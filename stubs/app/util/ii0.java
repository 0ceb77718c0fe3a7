/*
 * Stand-in for play-services-ads internal callback; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package app.util;

public interface ii0 {
    void zza(Object obj);
}
