/*
 * Checks under Robolectric that building Glide for the application logs, under the Glide tag, a
 * message ending with MyGlideModule's class name, so the module was picked up.
 */
package com.bm.base.support

import android.util.Log
import org.robolectric.RuntimeEnvironment
import com.bumptech.glide.Glide
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MyGlideModuleTest {

    @Test
    fun glideBuildsWithTheAppModule() {
        // Lets Log.isLoggable report DEBUG as enabled for the Glide tag, so that debug messages
        // guarded by that check are written and captured.
        ShadowLog.setLoggable("Glide", Log.DEBUG)
        Glide.get(RuntimeEnvironment.getApplication())
        assertTrue(ShadowLog.getLogsForTag("Glide").any { it.msg.endsWith(MyGlideModule::class.java.name) })
    }
}
