/*
 * Stand-in for Tink (com.google.crypto.tink) internal Util.UTF_8; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package app.util;

public final class TextEncoding {
    public static final java.nio.charset.Charset charset = java.nio.charset.StandardCharsets.UTF_8;

    private TextEncoding() {
    }
}
