package app.taldera.host

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import app.settings.navigation.AppNavigation
import app.ui.portfolio.LoginPromptBottomSheet
import ralrevik.application.ui.kyc.kycGlobal.KycActivity
import ralrevik.application.ui.webview.WebViewForLinksActivity

/**
 * The crypto packs' host: holds [PacksNavHost] (listing, detail, overview, buy / sell a pack, all
 * transactions) and carries out the packs screens' [AppNavigation] by starting the app's screens.
 * MainActivity opens it for a "packs" / "mypacks" deep link; [start] opens it on the user's packs
 * or on all packs.
 */
class PacksActivity : AppCompatActivity(), AppNavigation {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val showMyPacks = intent.getBooleanExtra(EXTRA_SHOW_MY_PACKS, true)
        setContent {
            MaterialTheme {
                Surface { PacksNavHost(showMyPacks = showMyPacks, mainNav = this) }
            }
        }
    }

    private fun loginPrompt() {
        if (supportFragmentManager.findFragmentByTag(LOGIN_PROMPT) == null) LoginPromptBottomSheet().show(supportFragmentManager, LOGIN_PROMPT)
    }

    /** Starts the activity named [className] when the build has it (several wait in src/pending). */
    private fun startNamed(className: String) {
        val cls = runCatching { Class.forName(className) }.getOrNull()
        if (cls == null || packageManager.resolveActivity(Intent(this, cls), 0) == null) {
            Log.w(TAG, "not in the build: $className")
            return
        }
        startActivity(Intent(this, cls))
    }

    private fun openLink(url: String) = WebViewForLinksActivity.openWebViewForLinksActivity(this, url, "")

    override fun openNewAccount() = startNamed(NEW_ACCOUNT)
    override fun openNewAccountWithTransition() = startNamed(NEW_ACCOUNT)
    override fun openAccountSetup() = startNamed(NEW_ACCOUNT)
    override fun openPricingPage() = openLink("https://exchange.example/features/pricing")
    override fun setBottomNavVisible(visible: Boolean) = Unit
    override fun openExternalLink() = openLink("https://exchange.example")
    override fun openFiatPayment() = startNamed(FIAT_PAYMENT)
    override fun openSupportCenter() = startNamed(SUPPORT_CENTER)
    override fun openAboutUs() = startNamed("ralrevik.application.ui.activity.AboutUsActivity")
    override fun openUpdateEmail() = startNamed(NEW_ACCOUNT)
    override fun openHelp() = startNamed(SUPPORT_CENTER)
    override fun openDraroTiaIfNeeded() = startNamed("ralrevik.application.ui.webview.DraroTiaActivity")
    override fun navigateToMenu() = startNamed(NEW_ACCOUNT)
    override fun navigateToLogin() = loginPrompt()
    override fun navigateToSignUp() = loginPrompt()
    override fun navigateToKyc() = startActivity(Intent(this, KycActivity::class.java))
    override fun navigateToKycDetail() = startActivity(Intent(this, KycActivity::class.java))
    override fun navigateToAddBank() = startNamed(FIAT_PAYMENT)
    override fun navigateToDeposit() = startNamed(FIAT_PAYMENT)
    override fun navigateToFeesTds() = openLink("https://exchange.example/fees")
    override fun navigateToRaiseTicket() = openLink(SUPPORT_PAGE)
    override fun navigateToContactUs() = openLink(SUPPORT_PAGE)

    companion object {
        private const val TAG = "PacksActivity"
        private const val LOGIN_PROMPT = "packsLoginPrompt"
        const val EXTRA_SHOW_MY_PACKS = "showMyPacks"
        private const val NEW_ACCOUNT = "ralrevik.application.ui.compose.NewAccountActivity"
        private const val SUPPORT_CENTER = "ralrevik.application.ui.support.SupportCenterActivity"
        /** The support page (the support centre's screens wait in src/pending). */
        const val SUPPORT_PAGE = "https://exchange.example/support"
        private const val FIAT_PAYMENT = "ralrevik.application.ui.webview.FiatPaymentActivity"

        @JvmStatic
        fun intent(context: Context, showMyPacks: Boolean): Intent =
            Intent(context, PacksActivity::class.java).putExtra(EXTRA_SHOW_MY_PACKS, showMyPacks)

        @JvmStatic
        fun start(context: Context, showMyPacks: Boolean) = context.startActivity(intent(context, showMyPacks))

        /** The packs page a deep link's last segment names: "mypacks" the user's, "packs" all; null otherwise. */
        @JvmStatic
        fun showMyPacksOf(key: String?): Boolean? = when (key?.lowercase()) {
            "mypacks" -> true
            "packs", "cryptopacks" -> false
            else -> null
        }
    }
}
