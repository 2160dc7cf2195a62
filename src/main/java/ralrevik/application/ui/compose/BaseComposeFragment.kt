/*
 * Provides a base Fragment whose view is a Compose view supplied by subclasses, and implements the
 * AppNavigation callbacks by starting activities, posting events or calling launcher helpers. When
 * the view is created, it starts observing the stored dark-mode setting and writes each mapped
 * UiTheme into uiState, so composables that read that state follow the setting. Subclasses only
 * supply createComposeView, because onCreateView and openUpdateEmail are final. Methods that use
 * requireContext throw if the fragment is not attached, while those that use context or activity
 * with a safe call either do nothing or pass a possibly null context on.
 */
package ralrevik.application.ui.compose

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import datastore.PreferenceKeys
import datastore.ZSettings
import app.settings.navigation.AppNavigation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import launcher.MainLauncher
import navigation.ActivityRestarter
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import theme.UiTheme
import ralrevik.application.R
import ralrevik.application.Ralrevik
import ralrevik.application.data.models.MessageEvent
import ralrevik.application.data.remote.apimanager.MessageType
import ralrevik.application.ui.activity.AboutUsActivity
import ralrevik.application.ui.support.SupportCenterActivity
import ralrevik.application.ui.webview.DraroTiaActivity
import ralrevik.application.ui.webview.FiatPaymentActivity
import ralrevik.application.ui.webview.WebViewForLinksActivity
import ralrevik.application.utils.Utils

abstract class BaseComposeFragment :
    Fragment(),
    AppNavigation {

    /**
     * Koin resolves the store on the first access of value, which happens in onCreateView.
     */
    val settingsStore: Lazy<ZSettings> = inject()

    abstract fun createComposeView(inflater: LayoutInflater): ComposeView

    /**
     * This is final so the theme observation is always started before the subclass view is
     * returned.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Keep the theme state in sync with the stored theme setting
        settingsStore.value.observeData<Int>(PreferenceKeys.DarkMode)
            .flowOn(Dispatchers.IO)
            .map { UiTheme.fromValue(it) }
            .onEach { uiState.value = it }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // The flow above is tied to the view lifecycle scope, so it is cancelled when the view is
        // destroyed and started again on the next onCreateView. flowOn moves only the settings
        // read to IO, while map and onEach run on the scope's own dispatcher.
        return createComposeView(inflater)
    }

     /**
      * Starts as SystemThemeOption and keeps that value until the first stored setting arrives. As
      * a Compose MutableState, each write recomposes its readers.
      */
     val uiState: MutableState<UiTheme> = mutableStateOf(UiTheme.SystemThemeOption)

    override fun openNewAccount() {
        NewAccountActivity.start(requireContext())
    }
    /**
     * Passes an empty Bundle, so the started screen receives no extras.
     */
    override fun openNewAccountWithTransition() {
        val context = requireContext()
        val bundle = Bundle()
        val intent = Intent(context, NewAccountActivity::class.java)
        intent.putExtras(bundle)
        context.startActivity(intent)
        // This must follow startActivity to replace that start's transition, and it is skipped
        // when the fragment has no activity.
        activity
            ?.overridePendingTransition(R.anim.slide_fade_in_right, R.anim.slide_fade_out_right)
    }
    override fun openAccountSetup() {
        MainLauncher.openAccountSetup(requireContext())
    }

    override fun openPricingPage() {
        context?.let { c ->
            WebViewForLinksActivity.openWebViewForLinksActivity(c, "https://exchange.example/features/pricing", "")
        }
    }
    override fun setBottomNavVisible(visible: Boolean) {
        // Posted to the default EventBus with the visibility flag as its payload, so the reaction
        // depends on whichever subscribers are registered.
        EventBus.getDefault().post(MessageEvent(MessageType.EventToggleBottomNav.value, visible))
    }
    override fun openExternalLink() {
        ActivityRestarter.restart(context)
    }
    override fun openFiatPayment() {
        FiatPaymentActivity.launch(1, context)
    }
    override fun openSupportCenter() {
        startActivity(Intent(context, SupportCenterActivity::class.java))
    }
    override fun openAboutUs() {
        startActivity(Intent(context, AboutUsActivity::class.java))
    }
    /**
     * Opens the NewAccountActivity screen with the isUpdateEmail flag set, and does nothing when
     * there is no context.
     */
    final override fun openUpdateEmail() {
        context?.let { ctx ->
            val intent =
                Intent(
                    ctx,
                    NewAccountActivity::class.java,
                ).apply { putExtra("isUpdateEmail", true) }
            ctx.startActivity(intent)
        }
    }
    override fun openHelp() {
        ActivityRestarter.relaunch(context)
    }

    override fun openDraroTiaIfNeeded() {
        // Launches only when both the bank check and the user's verification pass; otherwise the
        // call does nothing.
        if (Utils.isBankEnabledAndVerified() && Ralrevik.getInstance().userInfo.isVerified()) {
            DraroTiaActivity.Launcher.launch(context)
        }
    }

}
