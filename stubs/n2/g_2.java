/*
 * Stand-in for Tink (com.google.crypto.tink) internal AES-GCM parameters builder; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package n2;

public class g_2 {
    public int a;
    public int b;
    public int c;
    public app.util.qr1 d;

    public app.util.rr1 c() {
        return new app.util.rr1();
    }
}
