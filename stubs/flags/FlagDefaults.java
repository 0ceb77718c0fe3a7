/*
 * Stand-in for play-services-measurement internal flag defaults; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package flags;

public class FlagDefaults {
}
