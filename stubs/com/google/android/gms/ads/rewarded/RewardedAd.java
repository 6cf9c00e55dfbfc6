// Stand-in for the Google Mobile Ads SDK's RewardedAd: loads always succeed and show() reports the
// usual events and grants the reward; all answers are posted on the main looper. No network.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private FullScreenContentCallback contentCallback;

    private RewardedAd() {}

    public static void load(Context context, String adUnitId, AdRequest request,
                            RewardedAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new RewardedAd()));
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return contentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.contentCallback = callback;
    }

    /**
     * Reports shown, impression, the reward, then dismissed; callback events go to the callback set
     * when each runs.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> { if (contentCallback != null) contentCallback.onAdShowedFullScreenContent(); });
        handler.post(() -> { if (contentCallback != null) contentCallback.onAdImpression(); });
        handler.post(() -> listener.onUserEarnedReward(new RewardItem() {}));
        handler.post(() -> { if (contentCallback != null) contentCallback.onAdDismissedFullScreenContent(); });
    }
}
