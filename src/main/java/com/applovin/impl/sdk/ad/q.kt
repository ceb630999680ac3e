package com.applovin.impl.sdk.ad

import ads.BaseAdAdapter
import com.applovin.impl.pb

/** The rewarded ad's reward listener: the same as the rewarded interstitial's. */
class q(adapter: BaseAdAdapter) : pb(adapter)
