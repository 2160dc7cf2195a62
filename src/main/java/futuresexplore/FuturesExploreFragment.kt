package futuresexplore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.common.ConnectivityNetworkMonitor
import com.ralrevik.feature.future.listing.FPairVM
import repository.FPairRepository
import streaming.SocketManager
import theme.ThemeProvider
import theme.UiTheme

/**
 * The main screen's futures tab. [ARG_DEEPLINK] is the link that opened it (e.g.
 * "ralrevik://futures/detail/BTCUSDT"), whose part after "futures/" names the route to open.
 * It holds the futures pairs ViewModel ([FPairVM], on the futures API and socket of the
 * environment) for as long as the tab lives, and shows [FuturesExploreContent].
 */
class FuturesExploreFragment : Fragment() {

    /** The route the deep link asks for ("detail/BTCUSDT", "trade/ETHUSDT", "wallet"), or "" without one. */
    val deeplinkRoute: String
        get() = Regex("futures/(.*)").find(arguments?.getString(ARG_DEEPLINK) ?: "")?.groupValues?.get(1) ?: ""

    val pairVm: FPairVM by lazy {
        val appContext = requireContext().applicationContext
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                FPairVM(FPairRepository(), SocketManager(), ConnectivityNetworkMonitor(appContext)) as T
        })[FPairVM::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val vm = pairVm
        viewLifecycleOwner.lifecycle.addObserver(vm)
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ThemeProvider(UiTheme.DefaultUiTheme) {
                    FuturesExploreContent(pairVm = vm, initialRoute = deeplinkRoute)
                }
            }
        }
    }

    override fun onDestroyView() {
        viewLifecycleOwner.lifecycle.removeObserver(pairVm)
        super.onDestroyView()
    }

    companion object {
        const val ARG_DEEPLINK = "deeplink"

        /** The tab, opened at the route of [deeplink] when one is given. */
        @JvmStatic
        fun newInstance(deeplink: String? = null) = FuturesExploreFragment().apply {
            arguments = bundleOf(ARG_DEEPLINK to deeplink.orEmpty())
        }
    }
}
