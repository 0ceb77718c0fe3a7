/*
 * Stand-in for play-services-measurement internal flag registry; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package flags;

public class FlagRegistry {
    public static final FlagRegistry instance = new FlagRegistry();

    public FlagRegistry flags() {
        return this;
    }

    public Object value() {
        return null;
    }
}
