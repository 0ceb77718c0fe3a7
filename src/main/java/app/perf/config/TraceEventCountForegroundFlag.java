/*
 * Names the foreground trace event count. It overrides only L and O, so M is left to w_2.
 */
package app.perf.config;

import androidx.fragment.app.w_2;

public final class TraceEventCountForegroundFlag extends w_2 {

  /**
   * Shared static slot for one instance. It starts null.
   */
  public static TraceEventCountForegroundFlag instance;

  @Override
  public final String L() {
    return "com.google.firebase.perf.TraceEventCountForeground";
  }

  @Override
  public final String O() {
    return "fpr_rl_trace_event_count_fg";
  }
}
