package app.settings

import android.content.Context
import injection.InjectionHelper

/**
 * The settings page's click step that [SettingsSections][AboutSection] builds with [kind] 0: it opens the
 * exchange's API status page in the browser.
 */
class FApiClient(private val context: Context, private val kind: Int) : () -> Unit {
    init {
        require(kind == 0) { "FApiClient kind $kind: only the API status page (0) is known" }
    }

    override fun invoke() {
        InjectionHelper.openUrl(context, API_STATUS_URL)
    }

    private companion object {
        const val API_STATUS_URL = "https://status.app.example/"
    }
}
