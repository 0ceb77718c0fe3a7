/*
 * Stand-in for Tink (com.google.crypto.tink) internal marker; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package app.util;

public interface xt1 {
}
