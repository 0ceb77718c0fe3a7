/*
 * Stand-in for Tink (com.google.crypto.tink) internal ExtensionRegistryLite; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package app.util;

public class ProtoRegistry {
    public static final ProtoRegistry empty = new ProtoRegistry();
}
