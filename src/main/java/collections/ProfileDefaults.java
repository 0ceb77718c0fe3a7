package collections;

import java.util.Collections;
import java.util.List;

/**
 * The empty id list stored with reminders that use random items.
 */
public final class ProfileDefaults {
    public static final List<Integer> DEFAULT_ITEMS = Collections.emptyList();

    private ProfileDefaults() {
    }
}
