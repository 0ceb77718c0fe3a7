/*
 * Stand-in for play-services-measurement internal flag value supplier; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package measurement;

public interface ValueSupplier {
    Object get();
}
