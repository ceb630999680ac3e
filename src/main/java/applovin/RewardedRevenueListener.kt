/*
 * Records each paid impression's revenue, as a string, in the adapter's ecpm and then reports a
 * Revenue event.
 */
package applovin

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import ads.BaseRewardAdapter

class RewardedRevenueListener(private val adapter: RewardedAdapter) : MaxAdRevenueListener {
    override fun onAdRevenuePaid(ad: MaxAd) {
        val revenue = ad.revenue.toString()
        with(adapter) {
            ecpm = revenue
            reportEvent(BaseRewardAdapter.AdEvent.Revenue)
        }
    }

}
