package app.logging;

import logging.Logger2;

/**
 * Error logging under the name some screens use (logging.Logger2).
 */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void logError(Throwable error) {
        Logger2.logError(error);
    }
}
