package verification

import android.app.Activity
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import ralrevik.application.ui.webview.WebViewForLinksActivity

/*
 * The two links in the mobile screen's terms line: each opens its page in the in-app web view.
 */

private fun Activity.openPolicy(page: String) {
    WebViewForLinksActivity.start(this, page, "")
}

/** The terms of service link. */
class ServiceTermsSpanListener(private val activity: Activity) : ClickableSpan() {
    override fun onClick(widget: View) = activity.openPolicy("Terms of use")
    override fun updateDrawState(ds: TextPaint) { ds.isUnderlineText = false }
}

/** The privacy policy link. */
class PrivacySpanListener(private val activity: Activity) : ClickableSpan() {
    override fun onClick(widget: View) = activity.openPolicy("Privacy policy")
    override fun updateDrawState(ds: TextPaint) { ds.isUnderlineText = false }
}
