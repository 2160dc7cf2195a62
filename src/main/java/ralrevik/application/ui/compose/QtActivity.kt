/*
 * Hosts the quick-trade screen. A caller starts it through start with a coin code, quote currency,
 * side and order type, and these arrive as intent extras that the lazy properties read.
 * initContent finishes at once if either currency is blank; otherwise it asks PriceViewModel to
 * load data and sets QtScreen as the content. The navigator object is the screen's way out: most
 * of its actions start another screen and then finish this activity, while openFiatPayment,
 * openNewAccount and openUpdateEmail leave it on the back stack.
 */
package ralrevik.application.ui.compose

import app.di4.AnalyticsTracker
import android.content.Context
import android.content.Intent
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import trade.BuySellSide
import trade.BuySellUiStatus
import launcher.MainLauncher
import navigation.ActivityRestarter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import jalterel.TradeNavigator
import base.BaseComposeActivity
import app.transfer.PriceViewModel
import app.ui.portfolio.LoginPromptBottomSheet
import ralrevik.application.ui.main.MainActivity
import ralrevik.application.ui.main.MainTab
import ralrevik.application.ui.main.ui.instant.QTChartScreenActivity
import ralrevik.application.ui.main.ui.orders.OrderHistoryActivity
import ralrevik.application.ui.support.SupportCenterActivity
import ralrevik.application.ui.webview.DraroTiaActivity
import ralrevik.application.ui.webview.FiatPaymentActivity
import ralrevik.application.ui.webview.RegistrationActivity

class QtActivity : BaseComposeActivity() {

     val analyticsPublisher: Lazy<AnalyticsTracker> = inject()

     /**
      * A Koin view model bound to this activity, created on the first access of value in
      * initContent.
      */
     val viewModel: Lazy<PriceViewModel> = viewModel<PriceViewModel>()

     /**
      * Handed to QtScreen, which passes it into the trade UI's dependencies. Its methods read
      * coinCode and quoteCurrency, which initContent has already checked as non-blank.
      */
     val navigator: TradeNavigator = object : TradeNavigator {
        override fun openKyc() {
            startActivity(Intent(this@QtActivity, KycMainActivity::class.java))
            finish()
        }
        override fun openMainInstantTab() {
            MainLauncher.openInstantTab(this@QtActivity)
            finish()
        }
        override fun openDraroTia() {
            DraroTiaActivity.launch(this@QtActivity)
            finish()
        }
        override fun close() {
            finish()
        }
        override fun restartActivity() {
            ActivityRestarter.restart(this@QtActivity)
            finish()
        }
        override fun openFiatPayment() {
            FiatPaymentActivity.launch(1, this@QtActivity)
        }
        override fun openSupportCenter() {
            startActivity(Intent(this@QtActivity, SupportCenterActivity::class.java))
            finish()
        }
        override fun openNewAccount() {
            NewAccountActivity.start(this@QtActivity)
        }

        override fun openChart() {
            val intent =
                Intent(
                    this@QtActivity,
                    QTChartScreenActivity::class.java,
                ).apply {
                    // Carries the pair as two separate extras, unlike openOrderHistory, which
                    // joins them into one string.
                    putExtra("EXTRA_CURRENCY_SYMBOL", coinCode.value)
                    putExtra("EXTRA_CURRENCY", quoteCurrency.value)
                }
            startActivity(intent)

            finish()
        }
        override fun relaunch() {
            ActivityRestarter.relaunch(this@QtActivity)
            finish()
        }
        override fun openUpdateEmail() {
            startActivity(
                Intent(
                    this@QtActivity,
                    NewAccountActivity::class.java,
                ).apply { putExtra("isUpdateEmail", true) },
            )
        }

        // Only a Market status passes a pair filter, joined with a slash: coinCode BTC and
        // quoteCurrency USD give the pairName BTC/USD. Other statuses open the history without
        // extras, and the activity finishes in both cases.
        override fun openOrderHistory(type: BuySellUiStatus) {
            when (type) {
                is BuySellUiStatus.Market -> {
                    val coinDetailsIntent =
                        Intent(
                            this@QtActivity,
                            OrderHistoryActivity::class.java,
                        ).apply { putExtra("pairName", "${coinCode.value}/${quoteCurrency.value}") }
                    startActivity(coinDetailsIntent)
                }
                else -> {
                    val coinDetailsIntent = Intent(
                        this@QtActivity,
                        OrderHistoryActivity::class.java,
                    )
                    startActivity(coinDetailsIntent)
                }
            }
            finish()
        }

        override fun openRegistration() {
            startActivity(Intent(this@QtActivity, RegistrationActivity::class.java))
            finish()
        }

        override fun openLogin() {
            LoginPromptBottomSheet.launchScreen(this@QtActivity)
            finish()
        }

        override fun openPortfolio() {
            startActivity(
                Intent(this@QtActivity, MainActivity::class.java)
                    .putExtra(MainActivity.EXTRA_SELECT_TAB, MainTab.PORTFOLIO.extraValue)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP),
            )
            finish()
        }

        override fun openSettings() {
            MainLauncher.openAccountSetup(this@QtActivity)
            finish()
        }
    }

     /**
      * A missing side or type extra falls back to 0 before it is mapped through fromType.
      */
     val orderSide: Lazy<BuySellSide> =
         lazy { BuySellSide.fromType(intent.getIntExtra("side", 0))
        }

     val orderType: Lazy<BuySellUiStatus> =
         lazy { BuySellUiStatus.fromType(intent.getIntExtra("type", 0))
        }
     /**
      * A missing extra becomes an empty string, which the blank check in initContent rejects.
      */
     val coinCode: Lazy<String> =
         lazy {
            intent.getStringExtra("coinCode").orEmpty()
        }
     val quoteCurrency: Lazy<String> =
         lazy {
            intent.getStringExtra("quoteCurrency").orEmpty()
        }
     /**
      * This is nullable only through the safe call on intent, and start always writes false here.
      */
     val limitEnabled: Lazy<Boolean?> =
         lazy {
            intent?.getBooleanExtra("isLimitEnabled", false)
        }

    public override fun initContent() {
        // Lets the content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // The screen needs both sides of the trading pair
        if (quoteCurrency.value.isBlank() || coinCode.value.isBlank()) {
            finish()
            return
        }
        (viewModel.value).loadData()

        // Loading starts before setContent, and only once both currencies pass the check, so no
        // load runs for an incomplete pair.
        setContent {
            QtScreen(this).Content()
        }
    }

    companion object {
        /**
         * Writes every extra that the lazy properties read. isLimitEnabled is fixed to false, so
         * this entry point always opens with limit mode off.
         */
        fun start(context: Context, coinCode: String, quoteCurrency: String, side: BuySellSide, type: BuySellUiStatus) {
            context.startActivity(
                Intent(context, QtActivity::class.java).apply {
                    putExtra("side", side.type)
                    putExtra("type", type.type)
                    putExtra("coinCode", coinCode)
                    putExtra("quoteCurrency", quoteCurrency)
                    putExtra("isLimitEnabled", false)
                },
            )
        }
    }
}
