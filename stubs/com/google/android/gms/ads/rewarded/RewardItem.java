/*
 * Stand-in for play-services-ads RewardItem (no reward is ever given); no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
