package rewards

import android.content.Context
import android.content.Intent

/** Opens the rewards screen (BraveRewardsActivity, started by class name while it waits in src/pending). */
object RewardsLauncher {
    @JvmStatic
    fun open(context: Context) {
        context.startActivity(Intent().setClassName(context, "ralrevik.application.ui.user.account.BraveRewardsActivity"))
    }
}
