/*
 * Stand-in for play-services-measurement internal flag holder; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package p5;

public class s9_2 {
    public static final s9_2 r = new s9_2();

    public s9_2 zza_5() {
        return this;
    }

    public Object zzo() {
        return null;
    }
}
