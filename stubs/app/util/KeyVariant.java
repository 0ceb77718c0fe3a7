/*
 * Stand-in for Tink (com.google.crypto.tink) internal XChaCha20Poly1305Parameters.Variant; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package app.util;

public class KeyVariant {
    public static final KeyVariant tink = new KeyVariant();
    public static final KeyVariant crunchy = new KeyVariant();
    public static final KeyVariant noPrefix = new KeyVariant();
}
