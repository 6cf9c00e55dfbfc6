// Stand-in for the Google Mobile Ads SDK's RewardItem: the app only needs to be told a reward was earned.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
