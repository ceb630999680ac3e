package com.valsaza.bean

/**
 * The custom data an ad adapter sends with a rewarded ad, as JSON.
 */
data class AdInfoBean(var data: String?, var ecpm: String?)
