package com.qr.valsaza.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView

/**
 * Takes the two-argument constructor, so it can be inflated from layout XML.
 */
class AppEngineWebView(context: Context, attrs: AttributeSet) : WebView(context, attrs) {

    // Always pass VISIBLE on, whatever visibility the window reports
    public override fun onWindowVisibilityChanged(visibility: Int) {
        // The WebView is told its window is visible even when it is hidden, so it keeps behaving
        // as shown.
        super.onWindowVisibilityChanged(View.VISIBLE)
    }

}
