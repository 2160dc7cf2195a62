// Stand-in for the CleverTap SDK's CTWebInterface (not served here): the JavaScript bridge a web page
// reaches as window.CleverTap; it hands the page's events to the CleverTapAPI stand-in, nothing leaves the machine.
package com.clevertap.android.sdk

import android.webkit.JavascriptInterface
import org.json.JSONObject

/** The web page's bridge to [cleverTap]: the events it pushes are recorded there. */
class CTWebInterface(private val cleverTap: CleverTapAPI?) {

    @JavascriptInterface
    fun pushEvent(eventName: String?) {
        cleverTap?.pushEvent(eventName, null)
    }

    /** [eventActions] is the page's JSON object of the event's properties. */
    @JavascriptInterface
    fun pushEvent(eventName: String?, eventActions: String?) {
        val json = eventActions?.takeIf { it.isNotBlank() }?.let { JSONObject(it) }
        cleverTap?.pushEvent(eventName, json?.keys()?.asSequence()?.associateWith { json.get(it) })
    }
}
