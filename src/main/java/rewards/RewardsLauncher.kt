/*
 * Starts the rewards activity from a given context.
 */
package rewards

import android.content.Context
import android.content.Intent
import ralrevik.application.ui.user.account.BraveRewardsActivity

/** Opens the rewards screen (BraveRewardsActivity). */
object RewardsLauncher {
    @JvmStatic
    fun open(context: Context) {
        context.startActivity(Intent(context, BraveRewardsActivity::class.java))
    }
}
