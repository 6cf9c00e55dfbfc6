// Stand-in for the Google Mobile Ads SDK's InterstitialAd: loads always succeed and show() only
// reports the usual events; all answers are posted on the main looper. No network.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    private static final long SHOWN_MS = 2000;

    private FullScreenContentCallback contentCallback;

    private InterstitialAd() {}

    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return contentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.contentCallback = callback;
    }

    /**
     * Reports shown, impression, then dismissed, each to the callback set when it runs; the user
     * closes the ad after {@link #SHOWN_MS}, as a shown ad is not closed at once.
     */
    public void show(Activity activity) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> { if (contentCallback != null) contentCallback.onAdShowedFullScreenContent(); });
        handler.post(() -> { if (contentCallback != null) contentCallback.onAdImpression(); });
        handler.postDelayed(() -> { if (contentCallback != null) contentCallback.onAdDismissedFullScreenContent(); }, SHOWN_MS);
    }
}
