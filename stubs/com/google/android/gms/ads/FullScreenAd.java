// Stand-in for Google Mobile Ads (an ad service, not part of this code): what its rewarded and
// rewarded interstitial ads share. Show reports displayed, the reward, what the ad paid (rewarded
// ads), then dismissed, on the main looper, or a show failure over a finishing activity.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    public FullScreenContentCallback getFullScreenContentCallback() {
        return callback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity.isFinishing()) {
                callback.onAdFailedToShowFullScreenContent(new AdError(4, "the activity is finishing"));
                return;
            }
            callback.onAdShowedFullScreenContent();
            rewardListener.onUserEarnedReward(new RewardItem() {});
            paid();
            callback.onAdDismissedFullScreenContent();
        });
    }

    protected void paid() {
    }
}
