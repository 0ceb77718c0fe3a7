/*
 * Stand-in for Tink (com.google.crypto.tink) internal engine factory (EngineWrapper); no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package app.util;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public interface my1 {
    Object c(String algorithm, Provider provider) throws NoSuchAlgorithmException;
}
