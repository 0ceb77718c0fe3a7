package app.expiry;

import android.text.TextUtils;

import app.reminders.ReminderUtils;
import com.google.firebase.installations.local.PersistedInstallationEntry;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * Checks whether cached entries are missing or about to expire.
 */
public final class CacheExpiryChecker {

    /**
     * One hour in seconds, added to the current time when checking expiry.
     */
    public static final long expirySeconds = TimeUnit.HOURS.toSeconds(1L);

    /**
     * Pattern of a valid id: "A" followed by 38 word characters or dashes.
     */
    public static final Pattern idPattern = Pattern.compile("\\AA[\\w-]{38}\\z");

    /**
     * The time utility.
     */
    public final ReminderUtils timeSource;

    /**
     * The singleton instance, created on first use.
     *
     * @return The instance
     */
    public static CacheExpiryChecker getInstance() {
        // The ReminderUtils singleton is created first, so the checker is never built with a null
        // time source through this path.
        if (ReminderUtils.cachedInstance == null) {
            ReminderUtils.cachedInstance = new ReminderUtils();
        }
        ReminderUtils utils = ReminderUtils.cachedInstance;
        if (instance == null) {
            instance = new CacheExpiryChecker(utils);
        }
        return instance;
    }

    /**
     * Instance of the class.
     */
    public static CacheExpiryChecker instance;

    /**
     * Creates a cache checker with the given time utility.
     *
     * @param utils the utility
     */
    public CacheExpiryChecker(ReminderUtils utils) {
        this.timeSource = utils;
    }

    public final long now() {
        // Only checks that timeSource is present. The time itself always comes from the system
        // clock.
        Objects.requireNonNull(timeSource);
        return System.currentTimeMillis();
    }

    public final long nowSeconds() {
        return TimeUnit.MILLISECONDS.toSeconds(now());
    }

    public final boolean isExpired(PersistedInstallationEntry cacheEntry) {
        // A null or empty auth token always counts as expired.
        if (TextUtils.isEmpty(cacheEntry.getAuthToken())) {
            return true;
        }

        long storedTtl = cacheEntry.getExpiresInSecs();
        long tenant = cacheEntry.getTokenCreationEpochInSecs();
        // An entry counts as expired if it ends within the next hour. Example: created at 1000
        // with ttl 3000, it ends at 4000. At now 500 the limit is 500 + 3600 = 4100, so it is
        // expired.
        return tenant + storedTtl < nowSeconds() + expirySeconds;
    }
}
