// Stand-in for AppLovin MAX (an ad service, not part of this code).
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
