package fn

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import ralrevik.application.ui.webview.WebViewForLinksActivity

/**
 * A link in a text, drawn in [color] without underline; a tap opens [link] in the app's web view.
 */
class LinkSpan(private val context: Context, private val color: Int, private val link: String) : ClickableSpan() {
    override fun onClick(widget: View) {
        WebViewForLinksActivity.start(context, link, "")
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
