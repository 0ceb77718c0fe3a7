/*
 * Stand-in for Tink (com.google.crypto.tink) internal InvalidProtocolBufferException; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package app.util;

public class InvalidProtoException extends java.io.IOException {
}
