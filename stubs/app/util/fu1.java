/*
 * Stand-in for Tink (com.google.crypto.tink) internal key serialization; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package app.util;

public interface fu1 {
}
