package logging;

import java.util.Collections;
import java.util.List;

/**
 * The app logger under the name some callers import; every method hands over to Logger2.
 * targets holds the one log target (Timber-style "for each target" calls).
 */
public final class Logger {
    public static final List<Target> targets = Collections.singletonList(new Target());

    private Logger() {
    }

    public static void log(String message, Object... args) {
        Logger2.log(message, args);
    }

    public static void debug(String message, Object... args) {
        Logger2.debug(message, args);
    }

    public static void warning(String message, Object... args) {
        Logger2.warning(message, args);
    }

    public static void error(String message, Object... args) {
        Logger2.error(message, args);
    }

    public static void error(Throwable e) {
        Logger2.error(e);
    }

    public static void logError(Throwable e) {
        Logger2.logError(e);
    }

    /** A log target. */
    public static class Target {
        public void debug(Throwable e, Object... args) {
            Logger2.logError(e);
        }
    }
}
