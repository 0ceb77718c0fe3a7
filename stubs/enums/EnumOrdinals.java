/*
 * Stand-in for Tink (com.google.crypto.tink) internal OutputPrefixType ordinal; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package enums;

public final class EnumOrdinals {
    private EnumOrdinals() {
    }

    public static int ordinalOf(Object value) {
        return 0;
    }
}
