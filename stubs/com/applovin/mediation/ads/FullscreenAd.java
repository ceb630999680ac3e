// Stand-in for AppLovin MAX (an ad service, not part of this code): what its interstitial and
// rewarded ads share. A load with a unit id succeeds, an empty id fails; show reports displayed,
// the reward (rewarded ads), the revenue, then hidden, on the main looper, or a display failure over
// a finishing activity.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

public abstract class FullscreenAd implements MaxAd {
    private final String unitId;
    private final Activity activity;
    private final Handler main = new Handler(Looper.getMainLooper());
    MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready;
    private String placement;

    FullscreenAd(String unitId, Activity activity) {
        this.unitId = unitId;
        this.activity = activity;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        main.post(() -> {
            ready = !unitId.isEmpty();
            if (ready) listener.onAdLoaded(this);
            else listener.onAdLoadFailed(unitId, error(204, "No fill"));
        });
    }

    public boolean isReady() {
        return ready;
    }

    void show(String placement) {
        this.placement = placement;
        ready = false;
        main.post(() -> {
            if (activity == null || activity.isFinishing()) {
                listener.onAdDisplayFailed(this, error(-23, "the activity is finishing"));
                return;
            }
            listener.onAdDisplayed(this);
            reward();
            revenueListener.onAdRevenuePaid(this);
            listener.onAdHidden(this);
        });
    }

    void reward() {
    }

    private static MaxError error(int code, String message) {
        return new MaxError() {
            public int getCode() {
                return code;
            }

            public String getMessage() {
                return message;
            }
        };
    }

    public String getAdUnitId() {
        return unitId;
    }

    public String getNetworkName() {
        return "stand-in network";
    }

    public String getNetworkPlacement() {
        return unitId;
    }

    public String getPlacement() {
        return placement;
    }

    public double getRevenue() {
        return 0.0125;
    }
}
