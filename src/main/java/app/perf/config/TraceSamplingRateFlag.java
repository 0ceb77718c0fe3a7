/*
 * Names the trace sampling rate. It overrides only L and O, so M is left to w_2.
 */
package app.perf.config;

import androidx.fragment.app.w_2;

public final class TraceSamplingRateFlag extends w_2 {

  /**
   * Shared static slot for one instance. It starts null.
   */
  public static TraceSamplingRateFlag instance;

  @Override
  public final String L() {
    return "com.google.firebase.perf.TraceSamplingRate";
  }

  @Override
  public final String O() {
    return "fpr_vc_trace_sampling_rate";
  }
}
