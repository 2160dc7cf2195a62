package ralrevik.application.ui.compose

import android.content.Context
import ralrevik.application.ui.webview.DraroTiaActivity

/** Opens the bank page (the rewards page's way to add a bank account). */
fun DraroTiaActivity.Companion.show(context: Context) = DraroTiaActivity.Launcher.launch(context)

/** Opens the bank page (quick trade's bank step). */
fun DraroTiaActivity.Companion.launch(context: Context?) = DraroTiaActivity.Launcher.launch(context)
