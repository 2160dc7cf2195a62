package futuresexplore

import android.content.Intent
import android.view.LayoutInflater
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import app.di4.AnalyticsTracker
import app.taldera.host.PacksActivity
import feature.future.FutureMainContainerWithDeeplink
import org.koin.android.ext.android.inject
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import ralrevik.application.ui.compose.BaseComposeFragment
import ralrevik.application.ui.kyc.kycGlobal.KycActivity
import app.ui.portfolio.LoginPromptBottomSheet
import ralrevik.application.ui.webview.WebViewForLinksActivity

/**
 * The main screen's futures tab (written, not first-commit; MainTabFactory opens it by class name):
 * the first commit's futures container (FutureMainContainerWithDeeplink: the pairs listing, a pair's
 * detail, chart, order form, transactions and wallet on the Route NavHost) in the stored theme.
 * [ARG_DEEPLINK] is the link that opened it (".../futures/detail/BTCUSDT"); its part after "futures/"
 * is the route the container opens first (app.buysell.ScreenAction case 14 reads it the same way).
 * BaseComposeFragment carries out the container's open* navigation; the navigateTo* ones are here.
 */
class FuturesExploreFragment : BaseComposeFragment() {

    private val analytics: AnalyticsTracker by inject()

    /** The route the deep link asks for ("detail/BTCUSDT", "trade/ETHUSDT", "wallet"), or "" without one. */
    val deeplinkRoute: String
        get() = Regex("futures/(.*)").find(arguments?.getString(ARG_DEEPLINK) ?: "")?.groupValues?.get(1) ?: ""

    override fun createComposeView(inflater: LayoutInflater): ComposeView = ComposeView(inflater.context).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        val route = deeplinkRoute
        setContent {
            // The container navigates to the route when deeplinkData changes, but its NavHost gets its graph in a
            // subcomposition laid out with the first frames, so the route is handed over two frames later.
            var handedRoute by remember { mutableStateOf("") }
            LaunchedEffect(route) {
                if (route.isNotEmpty()) {
                    withFrameNanos { }
                    withFrameNanos { }
                    handedRoute = route
                }
            }
            // The running Koin for the container's koinViewModel() calls (koin-compose keeps the first one's otherwise).
            KoinContext(GlobalContext.get()) {
                FutureMainContainerWithDeeplink(
                    uiTheme = uiState.value,
                    oldAppNavigation = this@FuturesExploreFragment,
                    analyticsPublisher = analytics,
                    deeplinkData = handedRoute,
                )
            }
        }
    }

    private fun loginPrompt() {
        if (childFragmentManager.findFragmentByTag(LOGIN_PROMPT) == null) LoginPromptBottomSheet().show(childFragmentManager, LOGIN_PROMPT)
    }

    private fun openLink(url: String) = WebViewForLinksActivity.openWebViewForLinksActivity(requireContext(), url, "")

    override fun navigateToMenu() = openAccountSetup()
    override fun navigateToLogin() = loginPrompt()
    override fun navigateToSignUp() = loginPrompt()
    override fun navigateToKyc() = startActivity(Intent(requireContext(), KycActivity::class.java))
    override fun navigateToKycDetail() = startActivity(Intent(requireContext(), KycActivity::class.java))
    override fun navigateToAddBank() = openFiatPayment()
    override fun navigateToDeposit() = openFiatPayment()
    override fun navigateToFeesTds() = openLink("https://exchange.example/fees")
    override fun navigateToRaiseTicket() = openSupportCenter()
    override fun navigateToContactUs() = openLink(PacksActivity.SUPPORT_PAGE)

    companion object {
        const val ARG_DEEPLINK = "deeplink"
        private const val LOGIN_PROMPT = "futuresLoginPrompt"

        /** The tab, opened at the route of [deeplink] when one is given. */
        @JvmStatic
        fun newInstance(deeplink: String? = null) = FuturesExploreFragment().apply {
            arguments = bundleOf(ARG_DEEPLINK to deeplink.orEmpty())
        }
    }
}
