// Stand-in for Google Mobile Ads (com.google.android.gms.ads), written for this build: the reward
// handed to OnUserEarnedRewardListener; no caller reads it, so it has no members.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
