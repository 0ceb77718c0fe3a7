/*
 * Stand-in for play-services-measurement internal string lookup; no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package measurement;

public interface StringLookup {
    String lookup(String name, String value);
}
