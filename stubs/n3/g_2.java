/*
 * Stand-in for play-services-ads internal marker; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package n3;

public interface g_2 {
}
