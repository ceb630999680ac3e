package com.valsaza.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The video-ad unit the server assigns: its code id and the platform that serves it.
 */
data class VideoId(
    @SerializedName("Biucode_id") var codeId: String = "",
    @SerializedName("Biuplatform") var platform: Int = 0
) : Serializable
