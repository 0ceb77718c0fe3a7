/*
 * Stand-in for Tink (com.google.crypto.tink) internal key parser; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package app.util;

import java.security.GeneralSecurityException;

import keys.ParsedKey;

public interface KeyParser {
    ParsedKey parseKey(KeySerialization serialization) throws GeneralSecurityException;
}
