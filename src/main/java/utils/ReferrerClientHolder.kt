package utils

import com.android.installreferrer.api.InstallReferrerClient

/**
 * The install-referrer client that was last asked, if any.
 */
object ReferrerClientHolder {
    var client: InstallReferrerClient? = null
}
