/*
 * Names the session sampling rate by three string keys returned from L, M and O of w_2.
 */
package app.perf.config;

import androidx.fragment.app.w_2;

public final class SessionSamplingRateFlag extends w_2 {

  /**
   * Shared static slot for one instance. It starts null.
   */
  public static SessionSamplingRateFlag instance;

  @Override
  public final String L() {
    return "com.google.firebase.perf.SessionSamplingRate";
  }

  @Override
  public final String M() {
    return "sessions_sampling_percentage";
  }

  @Override
  public final String O() {
    return "fpr_vc_session_sampling_rate";
  }
}
