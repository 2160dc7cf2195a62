/*
 * Hosts the account and profile Compose screen and turns each user action from NewAccountScreen
 * into navigation, analytics events, preference writes or view-model calls. setUpContent injects
 * dependencies, starts loading the account, installs a back handler, and then sets the content,
 * passing the optional "Deeplink" extra through. The actions object is the only bridge between the
 * screen and the rest of the app. Most callbacks start another activity, and some (logout, blocked
 * account, forgotten PIN) also finish this one. Fingerprint setup reports back through an
 * activity-result launcher that reloads the account, so the screen reflects the new setting.
 */
package ralrevik.application.ui.compose

import app.about.AboutUsAction
import app.auth.ui.AccountAction
import app.auth.ui.ActionTarget
import app.di4.AnalyticsTracker
import android.content.Context
import android.content.Intent
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowCompat
import base.BaseComposeActivity
import app.transfer.WithdrawViewModel
import Ej.ComposeUtils
import injection.InjectionHelper
import app.common.nav.openMainInstantTab
import app.common.nav.startKyc
import disposables.ApiResponseListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import prefs.PreferenceStore
import ralrevik.application.ui.compose.NewAccountActions as ProfileActionHandler
import navigation.ActivityRestarter
import common.StringUtils
import feature.future.listing.ListItemAction
import ralrevik.application.R
import ralrevik.application.data.local.database.RoomDataBaseHelper
import ralrevik.application.data.managers.CountryManager
import ralrevik.application.data.managers.EventManager
import ralrevik.application.data.models.RalreVikEvent
import ralrevik.application.data.remote.apimanager.AnalyticsProvider
import ralrevik.application.data.remote.apimanager.ApiManager2
import ralrevik.application.data.remote.apimanager.FingerprintStatus
import ralrevik.application.data.remote.apimanager.FromScreenType
import ralrevik.application.data.remote.apimanager.PinRequestType
import ralrevik.application.data.remote.apimanager.TicketType
import ralrevik.application.ui.activity.AccountBlockActivity
import ralrevik.application.ui.activity.ForgetPinHelperActivity
import ralrevik.application.ui.activity.SetUpFingerPrintActivity
import ralrevik.application.ui.confirmation.ConfirmationActivity
import ralrevik.application.ui.lend.LendActivity
import ralrevik.application.ui.main.ui.orders.OrderHistoryActivity
import ralrevik.application.ui.user.account.BraveRewardsActivity
import ralrevik.application.ui.user.password.PasswordActivity
import ralrevik.application.ui.webview.DraroTiaActivity
import ralrevik.application.ui.webview.FiatPaymentActivity
import ralrevik.application.ui.webview.FreshdeskActivity
import ralrevik.application.ui.webview.WebViewForLinksActivity
import ralrevik.application.utils.Utils

class NewAccountActivity : BaseComposeActivity() {
    private val analytics: AnalyticsTracker by inject()
    private val accountViewModel: WithdrawViewModel by viewModel()

    override fun onResume() {
        super.onResume()
        Utils.s()
    }

    override fun onPause() {
        super.onPause()
        Utils.r()
    }

    /**
     * Opens this screen with the isDetails extra set to true, from any context.
     */
    companion object DetailsLauncher {
        fun startDetails(context: Context) {
            val intent = Intent(context, NewAccountActivity::class.java).apply {
                putExtra("isDetails", true)
            }
            context.startActivity(intent)
        }
    }

    fun extractAccountPath(uri: String): String? {
        val regex = Regex("""v\.exchange\.example/aa/(.*)""")
        val match = regex.find(uri)
        val accountPath = match?.groupValues?.get(1)
        return accountPath
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * activity-result API requires. Returning from fingerprint setup reloads the account whatever
     * the result code is.
     */
    private val fingerprintLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            accountViewModel.loadAccount()
        }

    private val actions = object : ProfileActionHandler {
        override fun onVerifyIdentity() {
            openMainInstantTab(this@NewAccountActivity)
        }

        override fun onKycClick() {
            analytics.track("KYC") { }
            startKyc(this@NewAccountActivity)
        }

        override fun onBankClick() {
            analytics.track("Bank") { }
            DraroTiaActivity.Launcher.launch(this@NewAccountActivity)
        }

        override fun onFiatPayment() {
            FiatPaymentActivity.launch(1, this@NewAccountActivity)
        }

        override fun onLend() {
            startActivity(Intent(this@NewAccountActivity, LendActivity::class.java))
        }

        override fun onOrderHistory() {
            startActivity(Intent(this@NewAccountActivity, OrderHistoryActivity::class.java))
        }

        // A single tap sends two separate tracker events, one under each name.
        override fun onBraveWallet() {
            analytics.track("Brave Wallet Tab") { }
            analytics.track("Brave Wallet_Menu") { }
            startActivity(Intent(this@NewAccountActivity, BraveRewardsActivity::class.java))
        }

        override fun onShareApp() {
            ActivityRestarter.shareApp(this@NewAccountActivity)
        }

        // When contactRepository is null, nothing is cleared, yet the restart still runs.
        override fun onClearData() {
            val database = RoomDataBaseHelper.getDatabase(this@NewAccountActivity)
            database.contactRepository?.clearAll()
            ActivityRestarter.restartAfterClear(this@NewAccountActivity)
        }

        override fun onLegalLinkClick(action: AboutUsAction) {
            // The analytics name and page title are picked together. Because the when is used as a
            // value, it must cover every AboutUsAction, so a new action needs a new branch here.
            val (analyticsEvent, title) = when (action) {
                AboutUsAction.Terms -> "about-us-term-of-use" to getString(R.string.terms_of_use)
                AboutUsAction.Policy -> "about-us-privacy-policy" to getString(R.string.privacy_policy)
            }
            EventManager.trackSimpleEvent(analyticsEvent)
            // Launches the link viewer with the localized title and the two-letter ISO code of the
            // country in the current settings.
            WebViewForLinksActivity.Launcher.launch(
                this@NewAccountActivity,
                title,
                CountryManager.getInstance().getSettings().getCountry().twoLetterIsoCode,
            )
        }

        override fun onFeesClick(isZbUser: Boolean) {

            // Users flagged by isZbUser get the VIP fee tiers page and everyone else gets the
            // general pricing page. Both calls pass an empty third argument.
            if (isZbUser) {
                val vipUrl = "https://exchange.example/in/fees/vip-fee-tiers/"
                WebViewForLinksActivity.Launcher.launch(
                    this@NewAccountActivity,
                    vipUrl,
                    "",
                )
            } else {
                val currentUrl = "https://exchange.example/features/pricing"
                WebViewForLinksActivity.Launcher.launch(this@NewAccountActivity, currentUrl, "")
            }
        }

        override fun onSupportAction(action: ListItemAction) {
            // Each support action maps to an event name and a ticket type. The ticket type's value
            // is sent as the fromScreen extra, so the support screen can tell which entry was
            // chosen.
            val (tag, ticketType) = when (action) {
                ListItemAction.Chat -> "support-chat-bot" to TicketType.Chat
                ListItemAction.HelpCenter -> "support-help-center" to TicketType.Help
                ListItemAction.RaiseTicket -> "support-create-ticket" to TicketType.CreateTicket
                ListItemAction.MyTickets -> "support-view-my-tickets" to TicketType.MyTicket
            }
            EventManager.trackEvent(tag)
            startActivity(Intent(this@NewAccountActivity, FreshdeskActivity::class.java).apply {
                putExtra("fromScreen", ticketType.value)
            })
        }

        override fun onLogout() {
            // finish() removes this screen so it is not left open after logging out.
            ActivityRestarter.logout(this@NewAccountActivity)
            finish()
        }

        override fun onAccountAction(action: AccountAction) {
            when (action) {
                // Deactivate and export both open the confirmation screen and differ only in the
                // FromScreenType value sent as the "type" extra.
                AccountAction.AccountActionDeactivate -> {
                    val type = FromScreenType.DeactivateAccount.value
                    val intent = Intent(this@NewAccountActivity, ConfirmationActivity::class.java).apply {
                        putExtra("type", type)
                    }
                    startActivity(intent)
                }

                AccountAction.AccountActionExportData -> {
                    val type = FromScreenType.ExportData.value
                    val intent = Intent(this@NewAccountActivity, ConfirmationActivity::class.java).apply {
                        putExtra("type", type)
                    }
                    startActivity(intent)
                }

                AccountAction.AccountActionNone -> {
                    // The block flag's value decides (a PIN reset stores false there).
                    if (PreferenceStore.getBoolean("IsAccountBlock")) {
                        // A blocked account shows the block reason stored under prefblockreason
                        // instead of starting the PIN change.
                        ActivityRestarter.showAccountBlocked(this@NewAccountActivity, PreferenceStore.getString("prefblockreason"))
                    } else {
                        // Sets the shared change-PIN flag before the password screen opens.
                        // FromVerification is sent as the string "true" rather than a boolean,
                        // with the ChangePinRequest value as fromScreen.
                        StringUtils.isPinChangeFlow = true
                        EventManager.pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "change-pin"))

                        val intent = Intent(this@NewAccountActivity, PasswordActivity::class.java).apply {
                            putExtra("FromVerification", "true")
                            putExtra("fromScreen", PinRequestType.ChangePinRequest.value)
                        }
                        startActivity(intent)
                    }
                }

                is AccountAction.AccountActionFingerprint -> {
                    // Turning fingerprint off stores the UserCancelled status under the
                    // fingerprintpref key and tells the view model. Turning it on opens setup
                    // through fingerprintLauncher, whose callback reloads the account.
                    if (!action.enabled) {
                        PreferenceStore.putStringValue(FingerprintStatus.UserCancelled.value, "fingerprintpref")
                        accountViewModel.cancelFingerprint()
                    } else {
                        val intent = Intent(this@NewAccountActivity, SetUpFingerPrintActivity::class.java)
                        fingerprintLauncher.launch(intent)
                    }
                }
                is AccountAction.AccountActionWithValue -> {
                    when (action.target) {
                        // The blocked and default targets finish this screen after starting the
                        // next one, so back does not return here. The two attempt targets only
                        // change the stored counter.
                        ActionTarget.AccountBlocked -> {
                            startActivity(Intent(this@NewAccountActivity, AccountBlockActivity::class.java))
                            finish()
                        }
                        ActionTarget.PasswordAttempt -> {
                            // The count is stored as a string: if ComposeUtils reports 2, then "3"
                            // is written under prefPasswordAttemptCount.
                            PreferenceStore.putString("prefPasswordAttemptCount", (ComposeUtils.getPasswordAttemptCount() + 1).toString())
                        }
                        ActionTarget.ResetPasswordAttempts -> {
                            ComposeUtils.resetPasswordAttemptCount()
                        }
                        ActionTarget.ActionTargetDefault -> {
                            startActivity(Intent(this@NewAccountActivity, ForgetPinHelperActivity::class.java))
                            finish()
                        }
                    }
                }
            }
        }

        override fun onRefresh() {
            // One listener instance is passed to all four fetches: account details, bank details,
            // KYC status and profile.
            val listener = ApiResponseListener()
            ApiManager2.fetchAccountDetails(listener, this@NewAccountActivity, null)
            ApiManager2.fetchBankDetails(listener, this@NewAccountActivity)
            ApiManager2.fetchKycStatus(listener, this@NewAccountActivity)
            ApiManager2.fetchProfile(listener, this@NewAccountActivity)
            // The refresh event carries a single property whose key and value are both the screen
            // name.
            val evdata = HashMap<String, Any>()
            evdata["my-account-screen"] = "my-account-screen"
            EventManager.pushEvent(RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.value, "my-account-tap-refresh", evdata))
        }

        override fun onBack() {
            // Goes through the dispatcher, so the callback added in setUpContent handles it and
            // finishes the activity.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun setUpContent() {
        // Injects this activity and then starts loading the account, both before the screen is
        // composed.
        InjectionHelper.inject(this)
        accountViewModel.loadAccount()

        // Back presses that reach this callback finish the activity. onBack in actions sends its
        // presses through the same dispatcher.
        onBackPressedDispatcher.addCallback {
            finish()
        }

        // Null when no "Deeplink" extra was supplied; the value is handed to the screen unchanged.
        val accountPath = intent?.extras?.getString("Deeplink")

        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            NewAccountScreen(viewModel = accountViewModel, deeplink = accountPath, actions = actions)
        }
    }
}
