package app.rewardad

import ads.BaseAdAdapter
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

/** Reports a Google ad's reward and marks the adapter rewarded. */
open class RewardEarnedListener(private val adapter: BaseAdAdapter) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(item: RewardItem) {
        adapter.reportEvent(BaseAdAdapter.AdEvent.Reward)
        adapter.rewarded = true
    }
}
