/*
 * Stand-in for play-services-measurement internal record builder; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package records;

public class RecordBuilder {
    public Object build() {
        return null;
    }
}
