package launcher

import android.content.Context
import android.content.Intent
import ralrevik.application.ui.main.MainActivity

/** Opens the main screen on one of its tabs. */
object MainLauncher {

    /** The main screen on its quick trade tab, over a cleared task. */
    fun openInstantTab(context: Context) {
        val intent = Intent(context, MainActivity::class.java)
            .putExtra(MainActivity.EXTRA_SELECT_TAB, "mainActivityInstantTab")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }
}
