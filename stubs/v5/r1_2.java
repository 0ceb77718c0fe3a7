/*
 * Stand-in for play-services-measurement internal flag; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package v5;

public class r1_2 {
}
