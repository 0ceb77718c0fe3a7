/*
 * Stand-in for play-services-measurement internal flags; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package v5;

public class s1_2 {
    public static final r1_2 b = new r1_2();
}
