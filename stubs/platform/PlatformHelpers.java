/*
 * Stand-in for kotlin-stdlib internal PlatformImplementations (copied inline by app.util.AppHelpers.addSuppressedSafely); no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package platform;

public class PlatformHelpers {
    public static final PlatformHelpers implementation = new PlatformHelpers();

    public void addSuppressed(Throwable cause, Throwable exception) {
        cause.addSuppressed(exception);
    }
}
