/*
 * Stand-in for Tink (com.google.crypto.tink) internal proto key serialization; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package app.util;

public class du1 implements fu1 {
    public String q;
    public Object s;
    public int u;
    public Integer v;
}
