/*
 * Stand-in for play-services-ads internal error callback; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package app.util;

public interface jb2 {
    void J(Throwable th);
}
