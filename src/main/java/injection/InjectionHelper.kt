package injection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.di3.KoinBootstrap
import org.koin.core.context.GlobalContext

/**
 * What the classic screens call first in onCreate: makes sure the app's dependency graph (Koin,
 * started by app.di3.KoinBootstrap) is up before the screen resolves anything from it. The
 * Application starts it at launch; a screen started on its own (a deep link into a new process,
 * a test) starts it here with the application context.
 */
object InjectionHelper {

    @JvmStatic
    fun inject(activity: Activity) {
        synchronized(this) {
            if (GlobalContext.getOrNull() == null) KoinBootstrap.start(activity.applicationContext)
        }
    }

    /** Opens [url] in the device's browser (a new task when [context] is not an activity). */
    @JvmStatic
    fun openUrl(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
