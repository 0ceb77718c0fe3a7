/*
 * Stand-in for play-services-measurement internal mapping function; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package functions;

public interface Mapper {
    Object apply(Object value);
}
