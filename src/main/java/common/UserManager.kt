/*
 * One shared instance, built by init from the VALSAZA_USER prefs; its fields are plain vars, so
 * changes stay in memory until save writes every one back. getInstance throws before init has run.
 */
package common

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.valsaza.bean.BMUserInfoBean

/**
 * The signed-in user. save() keeps it in prefs across a restart; logout() clears both.
 */
class UserManager private constructor(private val prefs: SharedPreferences) {
    var isLogin: Boolean = prefs.getBoolean("is_login", false)
    var token: String? = prefs.getString("token", null)
    var loginType: Int = prefs.getInt("login_type", 0)
    var logoutAt: Long = prefs.getLong("logout_at", 0L)
    var userId: Long = prefs.getLong("user_id", 0L)
    var displayFb: Int = prefs.getInt("display_fb", 0)
    /**
     * A missing entry gives a fresh BMUserInfoBean, so userInfo is never null.
     */
    var userInfo: BMUserInfoBean =
        prefs.getString("user_info", null)?.let { Gson().fromJson(it, BMUserInfoBean::class.java) } ?: BMUserInfoBean()

    fun save() {
        // apply updates the prefs in memory at once and writes to disk in the background.
        prefs.edit()
            .putBoolean("is_login", isLogin)
            .putString("token", token)
            .putInt("login_type", loginType)
            .putLong("logout_at", logoutAt)
            .putLong("user_id", userId)
            .putInt("display_fb", displayFb)
            .putString("user_info", Gson().toJson(userInfo))
            .apply()
    }

    fun logout() {
        prefs.edit().clear().apply()
        // Anyone still holding the old instance keeps the signed-out values, so read through
        // getInstance afterwards.
        instance = UserManager(prefs)
    }

    companion object {
        private lateinit var instance: UserManager

        @JvmStatic
        fun getInstance(): UserManager = instance

        /** Reads the saved user; the application calls it at start. */
        fun init(context: Context) {
            instance = UserManager(context.getSharedPreferences("VALSAZA_USER", Context.MODE_PRIVATE))
        }
    }
}
