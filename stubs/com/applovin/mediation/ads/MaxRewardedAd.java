// Stand-in for AppLovin MAX (an ad service, not part of this code): a rewarded ad; the custom data
// it is shown with goes to the log, as it would go to the network's reward callback.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.util.Log;
import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd extends FullscreenAd {
    private MaxRewardedAd(String unitId, Activity activity) {
        super(unitId, activity);
    }

    public static MaxRewardedAd getInstance(String unitId, Activity activity) {
        return new MaxRewardedAd(unitId, activity);
    }

    public void showAd(String placement, String customData) {
        Log.i("MaxRewardedAd", "custom data " + customData);
        show(placement);
    }

    @Override
    void reward() {
        ((MaxRewardedAdListener) listener).onUserRewarded(this, new com.applovin.mediation.MaxReward() {});
    }
}
