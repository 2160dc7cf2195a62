package launcher

import android.content.Context
import android.content.Intent
import ralrevik.application.ui.main.MainActivity
import ralrevik.application.ui.main.MainTab

/** Opens the main screen on one of its tabs. */
object MainLauncher {

    /** The main screen on its quick trade tab, over a cleared task. */
    fun openInstantTab(context: Context) {
        val intent = Intent(context, MainActivity::class.java)
            .putExtra(MainActivity.EXTRA_SELECT_TAB, "mainActivityInstantTab")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    /** The main screen on its account tab (the account's menu and setup), over the screens below. */
    fun openAccountSetup(context: Context) {
        val intent = Intent(context, MainActivity::class.java)
            .putExtra(MainActivity.EXTRA_SELECT_TAB, MainTab.ACCOUNT.extraValue)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        context.startActivity(intent)
    }
}
