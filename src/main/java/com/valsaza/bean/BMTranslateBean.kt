/*
 * Translated texts from the server; a field the JSON leaves out stays empty.
 */
package com.valsaza.bean

import com.google.gson.annotations.SerializedName

data class BMTranslateBean(
    @SerializedName("Biut1714") var biut1714: String = "",
    @SerializedName("Biut2005") var biut2005: String = "",
    @SerializedName("Biut2620") var biut2620: String = ""
)
