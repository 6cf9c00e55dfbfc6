// Stand-in for the Google Mobile Ads SDK's AdView: an empty FrameLayout; loadAd only makes it take
// the banner's height, so the layout keeps the banner's place. Nothing is fetched or drawn.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String unitId;
    private AdSize size;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return unitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.unitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.size = adSize;
    }

    public void loadAd(AdRequest adRequest) {
        if (size == null) return;
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight(Math.round(size.heightDp * density));
        requestLayout();
    }
}
