/*
 * Stand-in for Tink (com.google.crypto.tink) internal AES-GCM proto holder; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package app.util;

public class sr1 {
    public static final tt1 a = new tt1();
}
