/*
 * Stand-in for play-services-ads OnUserEarnedRewardListener (rewarded ads never load, so it is never called); no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
