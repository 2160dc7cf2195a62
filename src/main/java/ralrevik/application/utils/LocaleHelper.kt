package ralrevik.application.utils

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/** Gives the app's contexts the app's locale, the device's default one. */
class LocaleHelper {
    companion object {
        /** A context whose configuration carries the locale; the one passed in when it already does. */
        @JvmStatic
        fun applyLocale(context: Context): Context {
            val locale = Locale.getDefault()
            val current = context.resources.configuration
            if (current.locales.get(0) == locale) return context
            val configuration = Configuration(current).apply { setLocale(locale) }
            return context.createConfigurationContext(configuration)
        }
    }
}
