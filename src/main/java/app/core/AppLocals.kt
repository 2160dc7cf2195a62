package app.core

import android.content.Context
import androidx.compose.runtime.compositionLocalOf
import injection.InjectionHelper
import ralrevik.application.data.managers.CurrencyManager

/** What the composables below the app's screens read of its settings: the user's home [currency]. */
data class AppLocalConfig(val currency: CurrencyManager.Currency)

/** The app's settings for the screens below; by default the home currency the user chose. */
val LocalAppConfig = compositionLocalOf { AppLocalConfig(CurrencyManager.getInstance().defaultCurrency) }

/** Opens [url] in the device's browser. */
fun Context.openUrl(url: String) = InjectionHelper.openUrl(this, url)
