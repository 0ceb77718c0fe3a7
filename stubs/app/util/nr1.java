/*
 * Stand-in for Tink (com.google.crypto.tink) internal AES-GCM key builder; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package app.util;

import java.security.GeneralSecurityException;

public class nr1 {
    public rr1 a;
    public Object b;
    public Integer c;

    public ac.a_2 a() throws GeneralSecurityException {
        throw new GeneralSecurityException("Tink is not available");
    }
}
