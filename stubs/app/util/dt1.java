/*
 * Stand-in for Tink (com.google.crypto.tink) internal primitive constructor; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package app.util;

import java.security.GeneralSecurityException;

public interface dt1 {
    Object b(ac.a_2 key) throws GeneralSecurityException;
}
