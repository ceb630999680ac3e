/*
 * Gson maps the Biucontent JSON key onto privacy text.
 */
package com.valsaza.bean

import com.google.gson.annotations.SerializedName

data class BMPrivacyBean(
    @SerializedName("Biucontent") var content: String = ""
)
