package app.logging;

/**
 * The app logger under the name some callers import; every method hands over to logging.Logger2.
 */
public final class Logger2 {

    private Logger2() {
    }

    public static void log(String message, Object... args) {
        logging.Logger2.log(message, args);
    }

    public static void debug(String message, Object... args) {
        logging.Logger2.debug(message, args);
    }

    public static void error(String message, Object... args) {
        logging.Logger2.error(message, args);
    }

    public static void error(Throwable e) {
        logging.Logger2.error(e);
    }

    public static void logError(Throwable e) {
        logging.Logger2.logError(e);
    }

    public static void exception(Throwable e) {
        logging.Logger2.exception(e);
    }
}
