package appconfig

import com.valsaza.bean.BMAdBean
import com.valsaza.bean.VideoId
import common.UserManager

class ConfigManager private constructor() {
    /** The ad units the server assigned to the signed-in user, or null when it assigned none. */
    class Config {
        fun defaultInterstitialAd() = adBean(UserManager.getInstance().userInfo.fullVideoIdFinal)

        fun defaultRewardAd() = adBean(UserManager.getInstance().userInfo.videoIdFinal)

        private fun adBean(id: VideoId?) = id?.takeIf { it.codeId.isNotEmpty() }?.let { BMAdBean(it.codeId, it.platform) }
    }

    fun config() = Config()

    companion object {
        private val manager = ConfigManager()

        @JvmStatic
        fun instance() = manager
    }
}
