/*
 * Stand-in for Tink (com.google.crypto.tink) internal Key; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package keys;

public class ParsedKey {
}
