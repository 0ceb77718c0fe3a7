/*
 * Stand-in for a Tink primitive that CommonUtils' primitive constructor builds from one key
 * (new kc0((xu1) key)). Tink (tink-android) is served and in the build, but no single real class
 * can be named: in the served Tink both ChunkedHmacImpl(HmacKey) and ChunkedAesCmacImpl(AesCmacKey)
 * fit that shape. Only the members the app code uses.
 */
package app.util;

public class kc0 {
    public kc0(xu1 key) {
    }
}
