/*
 * Stand-in for the Tink key type that kc0 is built from (HmacKey or AesCmacKey in the served Tink:
 * which one cannot be told, see kc0). Only the members the app code uses.
 */
package app.util;

public interface xu1 {
}
