/*
 * Checks that AppEngineWebView tells its WebView provider's view delegate VISIBLE whatever window
 * visibility is dispatched to it.
 */
package com.qr.valsaza.widget

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebViewProvider
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class AppEngineWebViewTest {

    @Test
    fun tellsWebViewItsWindowIsAlwaysVisible() {
        // Created through LayoutInflater with an empty attribute set, the way a layout would
        // create it.
        val view = LayoutInflater.from(RuntimeEnvironment.getApplication())
            .createView(AppEngineWebView::class.java.name, null, Robolectric.buildAttributeSet().build())
        val told = mutableListOf<Int>()
        // Two dynamic proxies are set into the private mProvider field by reflection. The provider
        // hands out the delegate, the delegate records each value passed to
        // onWindowVisibilityChanged, and every other call returns null.
        val delegate = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebViewProvider.ViewDelegate::class.java)) { _, method, args ->
            if (method.name == "onWindowVisibilityChanged") told.add(args[0] as Int)
            null
        }
        val provider = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebViewProvider::class.java)) { _, method, _ ->
            if (method.name == "getViewDelegate") delegate else null
        }
        ReflectionHelpers.setField(view, "mProvider", provider)

        view.dispatchWindowVisibilityChanged(View.GONE)
        view.dispatchWindowVisibilityChanged(View.INVISIBLE)

        // Both GONE and INVISIBLE arrive as VISIBLE.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), told)
    }
}
