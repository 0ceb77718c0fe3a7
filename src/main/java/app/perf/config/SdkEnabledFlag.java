/*
 * Names the SDK enabled switch. It overrides only L and O, so M is left to w_2.
 */
package app.perf.config;

import androidx.fragment.app.w_2;

public final class SdkEnabledFlag extends w_2 {

  /**
   * Shared static slot for one instance. It starts null.
   */
  public static SdkEnabledFlag instance;

  @Override
  public final String L() {
    return "com.google.firebase.perf.SdkEnabled";
  }

  @Override
  public final String O() {
    return "fpr_enabled";
  }
}
