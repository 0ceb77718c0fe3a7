/*
 * Stand-in for kotlin-stdlib internal range type of the inline random pick (app.util.AppHelpers.randomInRange); no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package ranges;

public class IntBounds {
    public final int first;
    public final int last;

    public IntBounds(int first, int last) {
        this.first = first;
        this.last = last;
    }
}
