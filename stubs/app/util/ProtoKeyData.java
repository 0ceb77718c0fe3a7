/*
 * Stand-in for Tink (com.google.crypto.tink) internal ProtoKeySerialization; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package app.util;

public class ProtoKeyData implements KeySerialization {
    public String typeUrl;
    public Object value;
    public Object outputPrefixType;
    public Integer idRequirement;
}
