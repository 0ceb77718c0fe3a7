package profiles;

import java.util.Collections;
import java.util.List;

/**
 * The empty list passed where no items are kept.
 */
public final class ProfileDefaults {
    public static final List INSTANCE = Collections.emptyList();

    private ProfileDefaults() {
    }
}
