/*
 * Gson maps JSON keys carrying a Biu prefix onto this login result, holding the session token,
 * gold balances and new-user and login-type flags.
 */
package com.valsaza.bean

import com.google.gson.annotations.SerializedName

/**
 * Because token and several flags have no default, Kotlin generates no no-argument constructor, so
 * Gson builds instances without running this constructor and the listed defaults apply only to
 * direct Kotlin calls.
 */
data class BMLoginResponse constructor(
    @SerializedName("Biudraw_gold") var drawGold: Int = 0,
    @SerializedName("Biugold") var gold: Long = 0L,
    @SerializedName("Biutoken") var token: String,
    @SerializedName("Biuis_new") var isNew: Int,
    @SerializedName("Biulogin_type") var login_type: Int,
    @SerializedName("Biudisplay_fb") var display_fb: Int,
    @SerializedName("Biunew_user") var new_user: Int,
    @SerializedName("BiuLogoutAt") var logoutAt: Long = 0L,
    @SerializedName("Biuid") var id: Long = 0L
)
