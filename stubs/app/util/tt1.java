/*
 * Stand-in for Tink (com.google.crypto.tink) internal proto prototype; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package app.util;

public class tt1 {
}
