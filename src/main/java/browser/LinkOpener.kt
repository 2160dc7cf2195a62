package browser

import android.content.Context
import injection.InjectionHelper

/** Opens links in the browser from [context]. */
class LinkOpener(private val context: Context) {
    fun open(url: String) {
        InjectionHelper.openUrl(context, url)
    }
}
