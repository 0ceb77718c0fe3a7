/*
 * Stand-in for Tink (com.google.crypto.tink) internal extension registry; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package app.util;

public class wz1 {
    public static final wz1 c = new wz1();
}
