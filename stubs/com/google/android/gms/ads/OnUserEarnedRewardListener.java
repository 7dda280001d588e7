// Stand-in for Google Mobile Ads (com.google.android.gms.ads), written for this build: the reward
// listener handed to RewardedAd.show.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
