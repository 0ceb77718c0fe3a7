/*
 * Stand-in for play-services-ads internal error reporter; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package app.util;

public interface so1 {
    void b(Throwable th, String str);
}
