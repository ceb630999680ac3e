// Stand-in for AppLovin MAX (an ad service, not part of this code).
package com.applovin.mediation.ads;

import android.app.Activity;

public class MaxInterstitialAd extends FullscreenAd {
    public MaxInterstitialAd(String unitId, Activity activity) {
        super(unitId, activity);
    }

    public void showAd() {
        show(null);
    }
}
