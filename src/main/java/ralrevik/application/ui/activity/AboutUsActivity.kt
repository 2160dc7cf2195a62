package ralrevik.application.ui.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import app.ui.base.BaseActivity
import ralrevik.application.R
import ralrevik.application.ui.webview.WebViewForLinksActivity

/**
 * About us (from the account menu): the app's version; the terms of use and the privacy policy
 * open in the links web view, rating opens the store listing, sharing sends the app's link.
 */
class AboutUsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us)
        val version = runCatching { packageManager.getPackageInfo(packageName, 0).versionName }.getOrNull() ?: "1.0"
        findViewById<TextView>(R.id.aboutVersion).text = getString(R.string.about_version, version)
        findViewById<TextView>(R.id.aboutTerms).setOnClickListener {
            WebViewForLinksActivity.start(this, getString(R.string.terms_of_use), "")
        }
        findViewById<TextView>(R.id.aboutPrivacy).setOnClickListener {
            WebViewForLinksActivity.start(this, getString(R.string.privacy_policy), "")
        }
        findViewById<TextView>(R.id.aboutRate).setOnClickListener { rateApp() }
        findViewById<TextView>(R.id.aboutShare).setOnClickListener {
            val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, getString(R.string.about_share_text, storeUrl()))
            startActivity(Intent.createChooser(send, getString(R.string.about_share_app)))
        }
    }

    /** The store app's listing, or the web listing when no store app is there. */
    private fun rateApp() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl())))
        }
    }

    private fun storeUrl() = "http://play.google.com/store/apps/details?id=$packageName"
}
