package app.rewardad

import ads.BaseAdAdapter
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

/** Keeps what a Google ad paid, in currency units, as the adapter's ecpm and reports Revenue. */
class PaidEventListener(private val adapter: BaseAdAdapter) : OnPaidEventListener {
    override fun onPaidEvent(value: AdValue) {
        adapter.ecpm = (value.valueMicros / 1_000_000.0).toString()
        adapter.reportEvent(BaseAdAdapter.AdEvent.Revenue)
    }
}
