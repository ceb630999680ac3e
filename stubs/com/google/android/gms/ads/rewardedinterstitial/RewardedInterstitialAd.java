// Stand-in for Google Mobile Ads (an ad service, not part of this code): a load with a unit id
// succeeds, an empty id fails, on the main looper.
package com.google.android.gms.ads.rewardedinterstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;

public class RewardedInterstitialAd extends FullScreenAd {
    public static void load(Context context, String unitId, AdRequest request, RewardedInterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (unitId.isEmpty()) loadCallback.onAdFailedToLoad(new LoadAdError(1, "empty ad unit id"));
            else loadCallback.onAdLoaded(new RewardedInterstitialAd());
        });
    }
}
