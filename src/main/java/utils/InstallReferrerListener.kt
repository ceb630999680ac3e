/*
 * Handles the install-referrer connection result. On OK it reads the referrer text from the client
 * held in ReferrerClientHolder and writes it to the common prefs.
 */
package utils

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.qr.valsaza.base.MyApplication

/**
 * An OK answer stores the referrer and sets "bm_key_google_referrer", so it is not asked again.
 */
class InstallReferrerListener : InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        val client = ReferrerClientHolder.client
        // A null client or any other response code stores nothing here.
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK && client != null) {
            MyApplication.getInstance().getSharedPreferences("VALSAZA_COMMON_DATA", Context.MODE_PRIVATE).edit()
                .putString("bm_key_referrer", client.installReferrer.installReferrer)
                .putBoolean("bm_key_google_referrer", true)
                .apply()
        }
    }

    /**
     * A lost connection is ignored.
     */
    override fun onInstallReferrerServiceDisconnected() {}
}
