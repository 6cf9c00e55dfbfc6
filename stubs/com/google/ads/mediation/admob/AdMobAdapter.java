// Stand-in for the AdMob mediation adapter class; the app only uses it as the key of network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {}
}
