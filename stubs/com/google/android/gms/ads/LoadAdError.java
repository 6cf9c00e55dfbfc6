// Stand-in for the Google Mobile Ads SDK's LoadAdError: the error type of failed loads (loads never fail here).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
