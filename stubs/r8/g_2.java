/*
 * Stand-in for play-services-ads internal error callback; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package r8;

public interface g_2 {
    void e(Throwable th, String str, float f);
}
