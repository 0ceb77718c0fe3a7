/*
 * Process-wide logger that writes debug, info, warning and error messages to logcat under one
 * fixed tag. It logs only while enabled is true, and enabled starts false. getInstance creates the
 * single instance lazily with double-checked locking. The constructor gets the shared LogSettings
 * singleton the same way, under a lock on the LogSettings class.
 */
package logging;

import android.util.Log;

import java.util.Locale;
import java.util.Objects;

public final class PerfLogger {

  public static volatile PerfLogger instance;

  /** Whether messages should be logged in the Android logcat. */
  public boolean enabled = false;

  public final LogSettings settings;

  public PerfLogger() {
    LogSettings logSettings;
    synchronized (LogSettings.class) {
      if (LogSettings.instance == null) {
        LogSettings.instance = new LogSettings();
      }
      logSettings = LogSettings.instance;
    }
    settings = logSettings;
  }

  public static PerfLogger getInstance() {
    if (instance == null) {
      synchronized (PerfLogger.class) {
        if (instance == null) {
          instance = new PerfLogger();
        }
      }
    }
    return instance;
  }

  public final void debug(final String msg) {
    if (enabled) {
      Objects.requireNonNull(settings);
      Log.d("FirebasePerformance", msg);
    }
  }

  public final void debugFormat(String msg, Object... args) {
    if (enabled) {
      // Formatting uses Locale.ENGLISH so numbers render the same on every device. It runs only
      // when logging is enabled, so disabled calls skip the cost of formatting, and a bad format
      // string throws only while logging is enabled.
      String formatted = String.format(Locale.ENGLISH, msg, args);
      Objects.requireNonNull(settings);
      Log.d("FirebasePerformance", formatted);
    }
  }

  public final void errorFormat(String msg, Object... args) {
    if (enabled) {
      String formatted = String.format(Locale.ENGLISH, msg, args);
      Objects.requireNonNull(settings);
      Log.e("FirebasePerformance", formatted);
    }
  }

  public final void infoFormat(String msg, Object... args) {
    if (enabled) {
      String formatted = String.format(Locale.ENGLISH, msg, args);
      Objects.requireNonNull(settings);
      Log.i("FirebasePerformance", formatted);
    }
  }

  public final void warn(final String msg) {
    if (enabled) {
      Objects.requireNonNull(settings);
      Log.w("FirebasePerformance", msg);
    }
  }

  public final void warnFormat(String msg, Object... args) {
    if (enabled) {
      String formatted = String.format(Locale.ENGLISH, msg, args);
      Objects.requireNonNull(settings);
      Log.w("FirebasePerformance", formatted);
    }
  }
}
