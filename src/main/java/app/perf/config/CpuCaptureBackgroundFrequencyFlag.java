/*
 * Names the background CPU capture frequency setting by three string keys returned from L, M and O
 * of w_2.
 */
package app.perf.config;

import androidx.fragment.app.w_2;

public final class CpuCaptureBackgroundFrequencyFlag extends w_2 {

  /**
   * Shared static slot for one instance. It starts null.
   */
  public static CpuCaptureBackgroundFrequencyFlag instance;

  @Override
  public final String L() {
    return "com.google.firebase.perf.SessionsCpuCaptureFrequencyBackgroundMs";
  }

  @Override
  public final String M() {
    return "sessions_cpu_capture_frequency_bg_ms";
  }

  @Override
  public final String O() {
    return "fpr_session_gauge_cpu_capture_frequency_bg_ms";
  }
}
