package app.rewardad

import ads.BaseAdAdapter

/** The rewarded ad's reward listener: the same as the rewarded interstitial's. */
class RewardedAdRewardListener(adapter: BaseAdAdapter) : RewardEarnedListener(adapter)
