/*
 * Stand-in for play-services-ads internal ad view; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package app.util;

public class xf0 {
    public void zzq() {
    }
}
