/*
 * Stand-in for Tink (com.google.crypto.tink) internal XChaCha20Poly1305Key; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package app.util;

import java.security.GeneralSecurityException;

import keys.ParsedKey;

public class ChaChaKey extends ParsedKey {
    public static ChaChaKey create(KeyVariant variant, SecretKeyBytes keyBytes, Integer idRequirement) throws GeneralSecurityException {
        throw new GeneralSecurityException("Tink is not available");
    }
}
