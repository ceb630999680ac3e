/*
 * Gson parses a named help category holding a nullable list of entries with title, content and
 * display flags; both levels implement Serializable.
 */
package com.valsaza.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * List has no default, so Gson bypasses this constructor and the other defaults apply only to
 * direct Kotlin calls.
 */
data class HelpBean(
    @SerializedName("Biuid") var id: Int = 0,
    @SerializedName("Biuname") var name: String = "",
    @SerializedName("Biulist") var list: List<listContent>?
): Serializable{
    /**
     * Every parameter has a default, so Kotlin adds a no-argument constructor that Gson can use,
     * keeping defaults for missing keys.
     */
    data class listContent(
        @SerializedName("Biucontent") var content: String = "",
        @SerializedName("Biutitle") var title: String = "",
        @SerializedName("Biuisshow") var isshow: Boolean = false,
        @SerializedName("Biuid") var id: Int = 0,
        @SerializedName("Biuindex") var index: Int = 0,
        @SerializedName("BiuhiddenLine") var hiddenLine: Boolean = false
    ): Serializable
}
