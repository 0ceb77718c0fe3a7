/*
 * Sends every message to Android's log under one tag at debug, info, warning or error level. The
 * debug level has three method names and the Throwable form of error has five, each behaving the
 * same, so callers can use whichever name they import.
 */
package logging;

import android.util.Log;

/**
 * The app's debug logger. Messages are String.format patterns with their arguments.
 */
public final class Logger2 {
    private static final String TAG = "DailyPositive";

    private Logger2() {
    }

    /**
     * Formats only when arguments are given, so a message with a literal % and no arguments is
     * logged as is; a bad pattern falls back to the raw text, e.g. ("count %d", "x") throws
     * IllegalFormatConversionException and logs "count %d".
     */
    private static String format(String message, Object... args) {
        if (message == null) return "null";
        if (args == null || args.length == 0) return message;
        try {
            return String.format(message, args);
        } catch (RuntimeException e) {
            return message;
        }
    }

    public static void log(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void logD(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void debug(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void info(String message, Object... args) {
        Log.i(TAG, format(message, args));
    }

    public static void warning(String message, Object... args) {
        Log.w(TAG, format(message, args));
    }

    public static void error(String message, Object... args) {
        Log.e(TAG, format(message, args));
    }

    /**
     * The exception's toString becomes the message and the Throwable itself is passed on, so its
     * stack trace is logged too.
     */
    public static void error(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void logError(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void logE(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void logException(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void exception(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
