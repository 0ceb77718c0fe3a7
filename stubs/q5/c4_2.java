/*
 * Stand-in for Google Play Billing Library 5+ internal Preconditions.checkNotNull (zzaa); no registry serves it.
 * Nothing here ever unlocks premium.
 */
package q5;

public final class c4_2 {
    private c4_2() {
    }

    public static Object c(Object reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
