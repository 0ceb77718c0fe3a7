/*
 * Stand-in for Google Play Billing Library 5+ internal ImmutableList.copyOf (zzaf); no registry serves it.
 * Nothing here ever unlocks premium.
 */
package q5;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class i4_2 {
    private i4_2() {
    }

    public static <T> List<T> o(Collection<? extends T> items) {
        return Collections.unmodifiableList(new ArrayList<T>(items));
    }
}
