/*
 * Names the maximum session length in minutes by three string keys returned from L, M and O of
 * w_2.
 */
package app.perf.config;

import androidx.fragment.app.w_2;

public final class SessionMaxDurationFlag extends w_2 {

  /**
   * Shared static slot for one instance. It starts null.
   */
  public static SessionMaxDurationFlag instance;

  @Override
  public final String L() {
    return "com.google.firebase.perf.SessionsMaxDurationMinutes";
  }

  @Override
  public final String M() {
    return "sessions_max_length_minutes";
  }

  @Override
  public final String O() {
    return "fpr_session_max_duration_min";
  }
}
