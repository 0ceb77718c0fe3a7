/*
 * Writes float, long and string values into the app's private SharedPreferences, named after the
 * package. The preferences are opened on the given executor and published through the volatile
 * prefs field. Each put first asks loadPrefs to start loading, using the DefaultApp context.
 * Because that load is queued rather than awaited, a put can find prefs still null and return
 * false without storing anything.
 */
package app.perf.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ExecutorService;

import app.core.DefaultApp;
import logging.PerfLogger;

public final class PrefsStore {
  public static final PerfLogger logger = PerfLogger.getInstance();

  public static PrefsStore instance;
  /**
   * Volatile, so a value assigned on the executor thread becomes visible to callers on other
   * threads.
   */
  public volatile SharedPreferences prefs;
  public final ExecutorService executor;

  public PrefsStore(ExecutorService executor) {
    this.executor = executor;
  }

  public final synchronized void loadPrefs(final Context ctx) {
    // Nothing is queued once prefs is set, or when no context is available.
    if (this.prefs == null && ctx != null) {
      // Get the preferences in a background thread.
      executor.execute(
              new Runnable() {
                @Override
                public void run() {
                  String mainSharedPrefsName = ctx.getPackageName();
                  SharedPreferences p =
                          ctx.getSharedPreferences(mainSharedPrefsName, Context.MODE_PRIVATE);
                  PrefsStore.this.prefs = p;
                }
              });
    }
  }

  // Returns null while the default app instance is not available.
  public final Context getAppContext() {
    try {
      // The first call only probes whether DefaultApp exists, which is signalled by
      // IllegalStateException. Only after it succeeds is the instance read and verified.
      DefaultApp.getInstance();
    } catch (IllegalStateException e) {
      return null;
    }

    DefaultApp app = DefaultApp.getInstance();
    app.verify();
    return app.applicationContext;
  }

  public final boolean putFloat2(String key, float value) {
    if (this.prefs == null) {
      loadPrefs(getAppContext());
      // Still null right after loadPrefs when the queued load has not run yet.
      if (this.prefs == null) {
        return false;
      }
    }
    this.prefs.edit().putFloat(key, value).apply();
    return true;
  }

  public final boolean putLong2(String key, long value) {
    if (this.prefs == null) {
      loadPrefs(getAppContext());
      if (this.prefs == null) {
        return false;
      }
    }
    this.prefs.edit().putLong(key, value).apply();
    return true;
  }

  public final boolean putString2(String key, String value) {
    if (this.prefs == null) {
      loadPrefs(getAppContext());
      if (this.prefs == null) {
        return false;
      }
    }
    (value == null ? this.prefs.edit().remove(key) : this.prefs.edit().putString(key, value))
            .apply();
    return true;
  }

}
