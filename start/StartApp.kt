/*
 * Starts the application from its launch intent, with a StandInServer on the api_base_url port. A
 * loop idles the main looper and drops steps whose check now passes, printing each one. It stops
 * at the first fragment shown, when the activity finishes into the game, or after 500 rounds. The
 * server is stopped in every case.
 */
import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import com.qr.valsaza.base.MyApplication
import com.valsaza.android.R
import common.UserManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import utils.SpUtils
import java.net.URI

/**
 * The start: the stand-in server, then the app under Robolectric as Android launches it, followed
 * until the game screen opens or a dialog waits. Each step it reaches is printed.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val app = MyApplication.getInstance()
        println("MyApplication started")
        // Robolectric's device has no android_id of its own.
        Settings.Secure.putString(app.contentResolver, "android_id", "start-device")
        val server = StandInServer.start(URI(app.getString(R.string.api_base_url)).port)
        println("stand-in server answering at ${app.getString(R.string.api_base_url)}")
        // The launcher class is read from the launch intent's component and is then built with
        // that same intent.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<AppCompatActivity>
        val activity = Robolectric.buildActivity(launcher, intent).setup().get()
        println("${launcher.simpleName} shown")
        // Insertion order keeps the printed steps in launch order within a round. Each step is
        // removed once reached, so it prints only once.
        val steps = linkedMapOf<String, () -> Boolean>(
            "translations loaded" to { app.translateBean.biut1714.isNotEmpty() },
            "device id saved" to { SpUtils.getString(app, "VALSAZA_UUID", null) != null },
            "signed in" to { UserManager.getInstance().token != null },
            "user info loaded" to { UserManager.getInstance().isLogin },
        )
        try {
            repeat(500) {
                shadowOf(Looper.getMainLooper()).idle()
                steps.entries.removeIf { (name, reached) -> reached().also { if (it) println(name) } }
                // Any fragment here is taken as a dialog waiting for the user, and it ends the
                // run.
                val dialog = activity.supportFragmentManager.fragments.firstOrNull()
                if (dialog != null) {
                    println("${dialog.javaClass.simpleName} waits for its action")
                    return
                }
                if (activity.isFinishing) {
                    println("game screen opened: ${shadowOf(activity).nextStartedActivity.component!!.className}")
                    return
                }
                // 500 rounds of 20 ms sleep give about ten seconds before the run gives up.
                Thread.sleep(20)
            }
            println("the launch stopped before the game screen")
        } finally {
            server.stop()
        }
    }
}
