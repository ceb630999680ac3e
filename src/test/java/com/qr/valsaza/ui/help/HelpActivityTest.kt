/*
 * Drives HelpActivity under Robolectric against a StandInServer on the port parsed from the
 * api_base_url string. Each test first runs LauncherViewActivity so the translations are loaded.
 * The tests check the translated labels, the status-bar spacer height, the help list fetched by
 * the view model and the back button. They also check that repeated clicks on an item show one
 * dialog and that the back icon is mirrored only in left-to-right layouts. After each test the
 * server is stopped and the default locale is reset to US.
 */
package com.qr.valsaza.ui.help

import android.content.Intent
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.qr.valsaza.base.MyApplication
import com.qr.valsaza.ui.launcher.LauncherViewActivity
import com.qr.valsaza.ui.launcher.waitFor
import com.valsaza.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import server.StandInServer
import java.net.URI
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class HelpActivityTest {
    private val app = MyApplication.getInstance()
    /**
     * JUnit builds a new instance for each test, so each test starts its own server here on the
     * same port and closes it in stop().
     */
    private val server = StandInServer.start(URI(app.getString(R.string.api_base_url)).port)

    @After
    fun stop() {
        server.stop()
        // Resets the default locale so that a locale change made by one test does not carry into
        // the next.
        Locale.setDefault(Locale.US)
    }

    /** Opens the help screen as the game does, after a launch has loaded the translations. */
    private fun open(): HelpActivity {
        Robolectric.buildActivity(LauncherViewActivity::class.java).setup()
        // Waits until the launcher has fetched the translation bean, so the help screen's labels
        // come from the loaded translations.
        waitFor { app.translateBean.biut1714 == "Help" }
        return Robolectric.buildActivity(HelpActivity::class.java, Intent(app, HelpActivity::class.java)).setup().get()
    }

    @Test
    fun showsTranslatedLabelsLoadsTheHelpListAndGoesBack() {
        val help = open()
        assertEquals("Help", help.binding.tvTitle.text.toString())
        assertEquals("How to play", help.binding.tvFirstItem.text.toString())
        assertEquals("Contact us", help.binding.tvSecondItem.text.toString())
        // The spacer must match ImmersionBar's status-bar height and also be non-zero, so a zero
        // on both sides cannot pass.
        assertEquals(ImmersionBar.getStatusBarHeight(help), help.binding.statusBar.layoutParams.height)
        assertTrue(help.binding.statusBar.layoutParams.height > 0)
        waitFor { help.viewModel.helpList != null }
        assertEquals(listOf("Playing", "Account"), help.viewModel.helpList!!.map { it.name })
        help.binding.ivBack.performClick()
        assertTrue(help.isFinishing)
    }

    @Test
    fun eachItemShowsItsOwnCategoryOnce() {
        val help = open()
        waitFor { help.viewModel.helpList != null }
        help.binding.firstItem.performClick()
        help.binding.firstItem.performClick()
        // Two quick clicks on the same item leave exactly one shown dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        val first = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals("Playing", first.title.toString())
        assertTrue(first.message.toString().startsWith("How do I start?\nTap Play on the first screen.\n\nWhere is my progress?"))
        help.binding.secondItem.performClick()
        assertEquals("Account", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString())

        // With the server stopped, a fresh activity cannot load its list. After its item is
        // clicked, the total of shown dialogs across the whole test must be exactly 2.
        server.stop()
        val early = Robolectric.buildActivity(HelpActivity::class.java, Intent(app, HelpActivity::class.java)).setup().get()
        early.binding.firstItem.performClick()
        assertEquals(2, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun backIconIsMirroredOnlyLeftToRight() {
        // In left-to-right layout the back drawable is a bitmap made from common_back_icon through
        // a matrix whose x-scale is -1, which is a horizontal flip.
        val leftToRight = shadowOf((open().binding.ivBack.drawable as BitmapDrawable).bitmap)
        assertEquals(R.mipmap.common_back_icon, shadowOf(leftToRight.createdFromBitmap).createdFromResId)
        assertEquals(-1f, FloatArray(9).also { leftToRight.createdFromMatrix.getValues(it) }[Matrix.MSCALE_X])
        // Switches to Arabic with right-to-left layout. There the icon comes straight from the
        // resource, with no flipped copy.
        RuntimeEnvironment.setQualifiers("ar-ldrtl")
        val help = open()
        assertEquals(View.LAYOUT_DIRECTION_RTL, help.window.decorView.layoutDirection)
        assertEquals(R.mipmap.common_back_icon, shadowOf(help.binding.ivBack.drawable).createdFromResId)
    }
}
