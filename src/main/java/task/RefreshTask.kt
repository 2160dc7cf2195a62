package task

import android.content.Context
import ralrevik.application.data.remote.apimanager.InstantTradeApi

/**
 * Refreshes what a screen shows from the server in the background. Kind 0 (the quick trade
 * list): the coin list when it is missing and the user's favourite pairs.
 */
class RefreshTask(private val context: Context, private val kind: Int) {

    fun execute() {
        when (kind) {
            0 -> InstantTradeApi.start(context)
        }
    }
}
