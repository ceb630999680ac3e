package utils

import android.content.Context
import com.google.gson.Gson
import common.UserManager

/**
 * Leaves the signed-in user's info in the common prefs, where the game reads it.
 */
object GameDataSync {
    fun sync(context: Context) {
        SpUtils.putString(context, "bm_key_game_user", Gson().toJson(UserManager.getInstance().userInfo))
    }
}
