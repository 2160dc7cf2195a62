/*
 * Hosts the crypto packs' Compose graph in an activity and answers the graph's requests to leave
 * it. Each request becomes one of three things: another activity started by class, a page in the
 * app's web view, or the login bottom sheet. The boolean extra read in onCreate decides whether
 * the listing opens on the user's packs. The companion builds that intent, and it maps a deep
 * link's last segment to the same boolean. The activity passes itself as the AppNavigation, so
 * every request from a packs screen ends in one of the overrides here.
 */
package app.taldera.host

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import app.settings.navigation.AppNavigation
import app.ui.portfolio.LoginPromptBottomSheet
import ralrevik.application.ui.activity.AboutUsActivity
import ralrevik.application.ui.compose.NewAccountActivity
import ralrevik.application.ui.kyc.kycGlobal.KycActivity
import ralrevik.application.ui.support.SupportCenterActivity
import ralrevik.application.ui.webview.DraroTiaActivity
import ralrevik.application.ui.webview.FiatPaymentActivity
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
        // With no extra, the default of true opens the user's packs, for example when the activity
        // is started by class alone.
        val showMyPacks = intent.getBooleanExtra(EXTRA_SHOW_MY_PACKS, true)
        setContent {
            MaterialTheme {
                // Inside these content lambdas `this` is the activity itself, handed to the graph
                // as its AppNavigation.
                Surface { PacksNavHost(showMyPacks = showMyPacks, mainNav = this) }
            }
        }
    }

    private fun loginPrompt() {
        // Login and sign-up both land here. The tag lookup keeps a second request from stacking
        // another sheet on top of one that is already attached.
        if (supportFragmentManager.findFragmentByTag(LOGIN_PROMPT) == null) LoginPromptBottomSheet().show(supportFragmentManager, LOGIN_PROMPT)
    }

    /**
     * The intent is explicit and carries no extras, so each target opens in its default state.
     */
    private fun start(activity: Class<*>) = startActivity(Intent(this, activity))

    private fun openLink(url: String) = WebViewForLinksActivity.openWebViewForLinksActivity(this, url, "")

    override fun openNewAccount() = start(NewAccountActivity::class.java)
    override fun openNewAccountWithTransition() = start(NewAccountActivity::class.java)
    override fun openAccountSetup() = start(NewAccountActivity::class.java)
    override fun openPricingPage() = openLink("https://exchange.example/features/pricing")
    /**
     * The request is ignored, and nothing on this screen changes.
     */
    override fun setBottomNavVisible(visible: Boolean) = Unit
    override fun openExternalLink() = openLink("https://exchange.example")
    override fun openFiatPayment() = start(FiatPaymentActivity::class.java)
    override fun openSupportCenter() = start(SupportCenterActivity::class.java)
    override fun openAboutUs() = start(AboutUsActivity::class.java)
    override fun openUpdateEmail() = start(NewAccountActivity::class.java)
    override fun openHelp() = start(SupportCenterActivity::class.java)
    override fun openDraroTiaIfNeeded() = start(DraroTiaActivity::class.java)
    override fun navigateToMenu() = start(NewAccountActivity::class.java)
    override fun navigateToLogin() = loginPrompt()
    override fun navigateToSignUp() = loginPrompt()
    /**
     * Starting the activity directly does the same as the private start helper.
     */
    override fun navigateToKyc() = startActivity(Intent(this, KycActivity::class.java))
    override fun navigateToKycDetail() = startActivity(Intent(this, KycActivity::class.java))
    override fun navigateToAddBank() = start(FiatPaymentActivity::class.java)
    override fun navigateToDeposit() = start(FiatPaymentActivity::class.java)
    override fun navigateToFeesTds() = openLink("https://exchange.example/fees")
    override fun navigateToRaiseTicket() = openLink(SUPPORT_PAGE)
    override fun navigateToContactUs() = openLink(SUPPORT_PAGE)

    companion object {
        // This is the fragment tag for the login sheet, and it is checked before a new sheet is
        // shown.
        private const val LOGIN_PROMPT = "packsLoginPrompt"
        // The extra is public so callers outside this class can build the intent; onCreate reads
        // it back.
        const val EXTRA_SHOW_MY_PACKS = "showMyPacks"
        /** The support page (raise a ticket, contact us). */
        const val SUPPORT_PAGE = "https://exchange.example/support"

        // JvmStatic lets Java callers use PacksActivity.intent(...) without going through
        // Companion.
        @JvmStatic
        fun intent(context: Context, showMyPacks: Boolean): Intent =
            Intent(context, PacksActivity::class.java).putExtra(EXTRA_SHOW_MY_PACKS, showMyPacks)

        // Builds the intent and starts it from the given context in one call.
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
