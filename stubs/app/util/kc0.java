/*
 * Stand-in for Tink (com.google.crypto.tink) internal AES-GCM primitive; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package app.util;

public class kc0 {
    public kc0(xu1 key) {
    }
}
