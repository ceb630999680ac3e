// Stand-in for Google Mobile Ads (an ad service, not part of this code): a load with a unit id
// succeeds, an empty id fails, on the main looper; a shown ad pays 12,500 micros.
package com.google.android.gms.ads.rewarded;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class RewardedAd extends FullScreenAd {
    private ServerSideVerificationOptions options;
    private OnPaidEventListener paidListener;

    public static void load(Context context, String unitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (unitId.isEmpty()) loadCallback.onAdFailedToLoad(new LoadAdError(1, "empty ad unit id"));
            else loadCallback.onAdLoaded(new RewardedAd());
        });
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo(new AdapterResponseInfo("stand-in network"));
    }

    public ServerSideVerificationOptions getServerSideVerificationOptions() {
        return options;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void setOnPaidEventListener(OnPaidEventListener paidListener) {
        this.paidListener = paidListener;
    }

    @Override
    protected void paid() {
        paidListener.onPaidEvent(new AdValue(12500));
    }
}
