package com.valsaza.bean

import com.google.gson.annotations.SerializedName

/**
 * The ad slot the server gives a scene; extra is set by the app, not read from the server.
 */
data class BMAdBean(
    @SerializedName("Biucode_id") var codeId: String = "",
    @SerializedName("Biuplatform") var platform: Int = 0,
    @SerializedName("Biuremain_count") var remainCount: Int = 0
) {
    var extra: String? = null
}
