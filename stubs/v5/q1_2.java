/*
 * Stand-in for play-services-measurement internal value supplier; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package v5;

public interface q1_2 {
    Object zza_2();
}
