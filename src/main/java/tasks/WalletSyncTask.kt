package tasks

import android.app.Activity
import android.content.Context
import org.greenrobot.eventbus.EventBus
import ralrevik.application.data.models.MessageEvent
import ralrevik.application.data.remote.apimanager.MessageType
import services.PortfolioService

/**
 * Syncs the wallet after a failed request: [execute] reads the balances of every coin (GET
 * api/v1/wallet/balances) off the main thread and posts them as a BalanceUpdate MessageEvent on
 * the main thread, unless [activity] has finished meanwhile; a failed read posts nothing.
 */
class WalletSyncTask(private val context: Context, private val activity: Activity) {

    fun execute() {
        val main = android.os.Handler(context.mainLooper)
        Thread {
            val balances = runCatching { PortfolioService().fetchBalances() }.getOrNull() ?: return@Thread
            main.post {
                if (!activity.isFinishing) EventBus.getDefault().post(MessageEvent(MessageType.BalanceUpdate.value, balances))
            }
        }.start()
    }
}
